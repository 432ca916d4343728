package com.dorlevik.http.error;

/**
 * Timeout built only from a cause, so statusCode stays -1.
 */
public class RsTimeoutError extends RsHttpError {

    public RsTimeoutError(Throwable cause) {
        super(cause);
    }
}
