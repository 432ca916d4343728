/*
 * Severity levels in ascending order; Logger compares their ordinals, and NONE turns off all
 * output.
 */
package app.log2;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, NONE
}
