package network;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import http.HttpRequest;

/**
 * 网络请求结果（下载时 data 为文件路径）
 */
public class DownloadResult implements Serializable {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, List<String>> headers;
    private transient HttpRequest httpRequest;

    public DownloadResult(byte[] data) {
        this(HttpURLConnection.HTTP_OK, data, Collections.<String, List<String>>emptyMap());
    }

    public DownloadResult(byte[] data, Map<String, List<String>> headers) {
        this(HttpURLConnection.HTTP_OK, data, headers);
    }

    public DownloadResult(int statusCode, byte[] data, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }

    public String getDataStr() {
        return data == null ? "" : new String(data);
    }

    public HttpRequest getHttpRequest() {
        return httpRequest;
    }

    public void setHttpRequest(HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    @Override
    public String toString() {
        return "DownloadResult{statusCode=" + statusCode
                + ", data=" + getDataStr()
                + ", headers=" + headers
                + '}';
    }
}
