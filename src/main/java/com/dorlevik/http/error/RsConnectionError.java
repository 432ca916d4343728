/*
 * Connection-failure subtype of RsHttpError, built from a cause or from a message with a status
 * code.
 */
package com.dorlevik.http.error;

public class RsConnectionError extends RsHttpError {

    public RsConnectionError(Throwable cause) {
        super(cause);
    }

    public RsConnectionError(String msgStr, int statusCode) {
        super(msgStr, statusCode);
    }
}
