package com.dorlevik.http.error;

/**
 * Server failure, built from a cause or from a message plus status code.
 */
public class RsServerError extends RsHttpError {

    public RsServerError(Throwable cause) {
        super(cause);
    }

    public RsServerError(String msgStr, int statusCode) {
        super(msgStr, statusCode);
    }
}
