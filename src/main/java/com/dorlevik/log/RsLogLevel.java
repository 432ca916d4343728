/*
 * Log severity levels declared from VERBOSE up through ERROR, followed by NONE.
 */
package com.dorlevik.log;

public enum RsLogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, NONE
}
