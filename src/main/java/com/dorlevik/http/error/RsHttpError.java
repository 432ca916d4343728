/*
 * A checked exception for HTTP failures. It carries a numeric status code, a message copied at
 * construction and, optionally, the failed HttpRequest, which is attached after construction
 * through setHttpRequest. getMsgStr returns the stored message, or falls back to toString when
 * none was stored.
 */
package com.dorlevik.http.error;

import android.text.TextUtils;

import http.HttpRequest;

public class RsHttpError extends Exception {
    /**
     * Stays -1 unless a constructor taking statusCode sets it; nothing in this class ever assigns
     * status, so it keeps "-1" unless set from outside.
     */
    public int    statusCode = -1;
    public String status     = "-1";

    private String mMsgStr;
    private HttpRequest mHttpRequest;

    public String getMsgStr() {
        if (!TextUtils.isEmpty(mMsgStr)) {
            return mMsgStr;
        }
        return toString();
    }

    @Override
    public String toString() {
        // For the cause constructors the superclass message is cause.toString(), so this text can
        // differ from mMsgStr, which holds cause.getMessage().
        String exToStr      = getLocalizedMessage();
        String exToStrParam = (exToStr != null) ? (", " + exToStr) : "";
        return "RsHttpError{" +
               "statusCode=" + statusCode +
               ", status=" + status +
               ", msg=" + mMsgStr +
               exToStrParam +
               '}';
    }

    public RsHttpError(Throwable cause) {
        super(cause);
        // cause must be non-null, because getMessage is called on it directly; a cause without a
        // message leaves mMsgStr null, and getMsgStr then falls back to toString.
        mMsgStr = cause.getMessage();
    }

    public RsHttpError(String msgStr) {
        super(msgStr);
        mMsgStr = msgStr;
    }

    public RsHttpError(String msgStr, int statusCode) {
        super(msgStr);
        this.statusCode = statusCode;
        mMsgStr = msgStr;
    }

    public RsHttpError(Throwable cause, int statusCode) {
        super(cause);
        this.statusCode = statusCode;
        mMsgStr = cause.getMessage();
    }

    public HttpRequest getHttpRequest() {
        return mHttpRequest;
    }

    public void setHttpRequest(HttpRequest httpRequest) {
        mHttpRequest = httpRequest;
    }

    public String getMsg() {
        return mMsgStr;
    }
}
