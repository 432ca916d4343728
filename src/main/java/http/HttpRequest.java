package http;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 网络请求参数（由 {@link RequestBuilder} 构建，交给 download.HttpClient 发送）
 */
public class HttpRequest {
    /*请求方式（旧接口）：0 GET 参数拼接到 url，2 POST json，3 POST 表单，4 POST 原始 body*/
    public static final int TYPE_GET = 0;
    public static final int TYPE_JSON = 2;
    public static final int TYPE_FORM = 3;
    public static final int TYPE_RAW = 4;
    private static final String JSON_MEDIA_TYPE = "application/json; charset=utf-8";

    /**
     * 请求头
     */
    public static class HeaderEntry {
        public final String name;
        public final String value;
        /*1 替换已有请求头，其他为追加*/
        public final int type;

        public HeaderEntry(String name, String value, int type) {
            this.name = name;
            this.value = value;
            this.type = type;
        }
    }

    /**
     * 上传文件
     */
    public static class FilePart {
        public final String name;
        public final String fileName;
        public final File file;

        public FilePart(String name, File file) {
            this.name = name;
            this.file = file;
            this.fileName = file.getName();
        }
    }

    private final String url;
    private final Map<String, Object> params;
    private final Map<String, ArrayList<String>> headers;
    private final List<HeaderEntry> headerEntries;
    private final List<FilePart> fileParts;
    private final String body;
    private final String mediaType;
    private final String tag;
    private final long timeout;
    private final int requestType;
    private final int retryTimes;
    private final String fallbackPath;

    public HttpRequest(RequestBuilder builder) {
        this.url = builder.url;
        this.params = new LinkedHashMap<>(builder.params);
        this.headers = new LinkedHashMap<>();
        for (Map.Entry<String, ArrayList<String>> entry : builder.headers.entrySet()) {
            this.headers.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        this.headerEntries = new ArrayList<>();
        this.fileParts = new ArrayList<>(builder.fileParts);
        this.body = builder.body;
        this.mediaType = builder.mediaType;
        this.tag = builder.tag;
        this.timeout = builder.timeout;
        this.requestType = builder.requestType;
        this.retryTimes = builder.retryTimes;
        this.fallbackPath = builder.fallbackPath;
    }

    public String url() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> params() {
        return params;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, ArrayList<String>> headers() {
        return headers;
    }

    public List<HeaderEntry> headerEntries() {
        return headerEntries;
    }

    public List<FilePart> fileParts() {
        return fileParts;
    }

    public String tag() {
        return tag;
    }

    public long timeoutMs() {
        return timeout;
    }

    public String rawBody() {
        return body;
    }

    public String getBody() {
        return body;
    }

    public String mediaType() {
        return mediaType;
    }

    public int legacyBodyType() {
        return requestType;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public String getFallbackPath() {
        return fallbackPath;
    }

    /*新接口（按 httpMethod/bodyType 组装）暂未使用，统一走 legacyBodyType*/
    public boolean useNewApi() {
        return false;
    }

    public int httpMethod() {
        return requestType == TYPE_GET ? 0 : 1;
    }

    public int bodyType() {
        switch (requestType) {
            case TYPE_GET:
                return 0;
            case TYPE_JSON:
                return 2;
            case TYPE_RAW:
                return 3;
            default:
                return 1;
        }
    }

    public boolean sortParams() {
        return false;
    }

    /*0 按请求方式，1 key=value，2 json*/
    public int paramsFormat() {
        return 0;
    }

    public Set<String> excludedKeys() {
        return new HashSet<>();
    }

    public boolean closeConnection() {
        return false;
    }

    public boolean appendParamsToUrl() {
        return false;
    }

    /**
     * 发送前补全默认请求头
     */
    public void prepareDefaults() {
        if (!headers.containsKey("Accept") && !hasHeaderEntry("Accept")) {
            headerEntries.add(new HeaderEntry("Accept", "*/*", 1));
        }
    }

    /**
     * 发送原始 body 时补全 Content-Type
     */
    public void prepareBody() {
        if (requestType == TYPE_RAW && !headers.containsKey("Content-Type") && !hasHeaderEntry("Content-Type")) {
            headerEntries.add(new HeaderEntry("Content-Type",
                    TextUtils.isEmpty(mediaType) ? JSON_MEDIA_TYPE : mediaType, 1));
        }
    }

    private boolean hasHeaderEntry(String name) {
        for (HeaderEntry entry : headerEntries) {
            if (name.equalsIgnoreCase(entry.name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "HttpRequest{url=" + url + ", params=" + params + ", body=" + body + ", tag=" + tag + '}';
    }

    /**
     * 请求构建器
     */
    public static class RequestBuilder {
        private String url;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final Map<String, ArrayList<String>> headers = new LinkedHashMap<>();
        private final List<FilePart> fileParts = new ArrayList<>();
        private String body;
        private String mediaType;
        private String tag;
        private long timeout = -1L;
        private int requestType = TYPE_FORM;
        private int retryTimes;
        private String fallbackPath;

        public RequestBuilder(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Map<String, Object> getParams() {
            return params;
        }

        public RequestBuilder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        /**
         * 表单字段，与请求参数一同提交
         */
        public RequestBuilder addField(String key, Object value) {
            return addParam(key, value);
        }

        public RequestBuilder addFile(String name, File file) {
            fileParts.add(new FilePart(name, file));
            return this;
        }

        public RequestBuilder addHeader(String name, String value) {
            ArrayList<String> values = headers.get(name);
            if (values == null) {
                values = new ArrayList<>();
                headers.put(name, values);
            }
            values.add(value);
            return this;
        }

        public String getBody() {
            return body;
        }

        public RequestBuilder setBody(String body) {
            this.body = body;
            return this;
        }

        public RequestBuilder setMediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public RequestBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public long getTimeout() {
            return timeout;
        }

        public RequestBuilder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public RequestBuilder setTimeoutMillis(long timeout) {
            return setTimeout(timeout);
        }

        /**
         * 请求方式：0 GET，2 POST json，3 POST 表单，4 POST 原始 body
         */
        public RequestBuilder setRequestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        public RequestBuilder setRequestMethod(int requestType) {
            return setRequestType(requestType);
        }

        public RequestBuilder setRetryTimes(int retryTimes) {
            this.retryTimes = retryTimes;
            return this;
        }

        public RequestBuilder setFallbackPath(String fallbackPath) {
            this.fallbackPath = fallbackPath;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
