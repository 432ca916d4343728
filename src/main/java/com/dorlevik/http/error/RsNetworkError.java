package com.dorlevik.http.error;

/**
 * Network failure built only from a cause, so statusCode stays -1.
 */
public class RsNetworkError extends RsHttpError {

    public RsNetworkError(Throwable cause) {
        super(cause);
    }
}
