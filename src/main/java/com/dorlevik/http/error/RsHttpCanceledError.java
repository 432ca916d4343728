/*
 * Cancellation subtype of RsHttpError, built from a cause or from a message with a status code.
 */
package com.dorlevik.http.error;

public class RsHttpCanceledError extends RsHttpError {

    public RsHttpCanceledError(Throwable cause) {
        super(cause);
    }

    public RsHttpCanceledError(String msgStr, int statusCode) {
        super(msgStr, statusCode);
    }
}
