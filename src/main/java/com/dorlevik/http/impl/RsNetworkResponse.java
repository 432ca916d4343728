/*
 * Holds an HTTP response's status code, raw body bytes and header map, plus the originating
 * HttpRequest, which can be attached afterwards. The shorter constructors default the status to
 * HTTP_OK (200), and the one without headers uses an immutable empty map, so callers must not add
 * to that map.
 */
package com.dorlevik.http.impl;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import http.HttpRequest;

public class RsNetworkResponse implements Serializable {

    public final int                           statusCode;
    public final byte[]                        data;
    public final Map<String, List<String>>     headers;
    /**
     * Not final and set only through setHttpRequest, so it stays null until a caller attaches the
     * request.
     */
    private      HttpRequest                   mHttpRequest;

    public RsNetworkResponse(byte[] data) {
        this(HttpURLConnection.HTTP_OK, data, Collections.<String, List<String>>emptyMap());
    }

    public RsNetworkResponse(byte[] data, Map<String, List<String>> headers) {
        this(HttpURLConnection.HTTP_OK, data, headers);
    }

    public RsNetworkResponse(int statusCode, byte[] data, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }

    /**
     * Decodes with the platform default charset; a null data array throws NullPointerException
     * here and in toString.
     */
    public String getDataStr() {
        return new String(data);
    }

    public HttpRequest getHttpRequest() {
        return mHttpRequest;
    }

    public void setHttpRequest(HttpRequest httpRequest) {
        this.mHttpRequest = httpRequest;
    }

    @Override
    public String toString() {
        return "RsNetworkResponse{" +
                "statusCode=" + statusCode +
                ", data=" + new String(data) +
                ", headers=" + headers +
                '}';
    }
}
