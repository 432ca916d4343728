/*
 * Sends OkHttp requests, multipart uploads and resumable file downloads described by HttpRequest
 * objects, and reports outcomes to callbacks on the Android main thread. Each enqueue method
 * checks the URL with extractOrigin, builds the body and headers, derives a per-request client
 * with its own timeouts, registers the Call under the request tag and enqueues it. The OkHttp
 * callbacks unregister the call and post the result through one of the notify methods. The shared
 * maps activeCalls, cancelCallbacks and activeDownloads link tag cancellation and
 * duplicate-download rejection across threads. replaceFileSafely, reached through a static bridge,
 * moves a source file onto a target through a staging file and an atomic rename in FileRenamer.
 */
package download;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.Looper;
import android.system.ErrnoException;
import android.system.Os;
import android.text.TextUtils;

import error.DownloadErrorFactory;
import http.HttpError;

import network.DownloadResult;
import http.HttpRequest;
import network.HttpResponseCallback;
import http.HttpSender;
import http.TransferCallback;

import app.log.HttpLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * getInstance lazily creates one shared instance, but the constructor is public, so separate
 * instances with their own client and maps are also possible.
 */
public class HttpClient implements HttpSender {
    /**
     * Log tag for every HttpLog call here, including the one in FileRenamer.
     */
    private static final String TAG = "OkHttpClientImpl";
    /**
     * Appended to the target path to name a leftover copy, which restoreBackup either deletes or
     * moves back onto the target.
     */
    private static final String BACKUP_SUFFIX = ".backup";
    /**
     * Intermediate file beside the target: data is renamed or copied here, length-checked, then
     * renamed onto the target.
     */
    private static final String STAGING_SUFFIX = ".staging";
    /**
     * A part file is named as the target path plus this suffix, a dot and 32 hex characters of the
     * URL hash, e.g. a.zip.part.<hash>.
     */
    private static final String PART_SUFFIX = ".part";
    /**
     * Message of the HttpError passed to TaskQueue.cancel whenever a tag is cancelled, reused or
     * swept by cancelAll.
     */
    private static final String REQUEST_BUSY_MESSAGE = "Request canceled";
    private static final String DEFAULT_JSON_MEDIA_TYPE = "application/json; charset=utf-8";
    private static final String DEFAULT_STREAM_MEDIA_TYPE = "application/octet-stream";
    private static final String CONTENT_TYPE_HEADER = "Content-Type";
    private static final String CONTENT_LENGTH_HEADER = "Content-Length";
    private static final String RANGE_HEADER = "Range";
    private static final String CONNECTION_HEADER = "Connection";
    private static final String CONNECTION_CLOSE = "close";
    /**
     * Number of hex characters kept from the 64-character SHA-256 hex digest, which is the first
     * 16 digest bytes.
     */
    private static final int TAG_HASH_LENGTH = 32;
    /**
     * Lowercase nibble-to-character table used by sha256Hex.
     */
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();
    public static final Charset utf8Charset = Charset.forName("UTF-8");
    public static HttpClient instance;
    /**
     * Zero-length array used only as the monitor while creating instance.
     */
    public static final int[] instanceLock = new int[0];

    /**
     * Base client. Per-request clients are derived from it with newBuilder. setConnectionPool
     * replaces it, which affects only requests started afterwards.
     */
    public OkHttpClient httpClient;
    public Handler mainHandler;
    /**
     * Only read back through accessHelper; this class makes no other use of it.
     */
    public DownloadClient helper;
    /**
     * Maps a tag to the most recent Call registered under it, for cancelByTag. Calls with an empty
     * tag are never stored.
     */
    public final Map<String, Call> activeCalls = new ConcurrentHashMap<>();
    /**
     * Maps a tag to a TaskQueue that is cancelled when the tag is cancelled, reused or swept by
     * cancelAll. This class only reads and cancels entries; it adds none.
     */
    public final Map<String, TaskQueue> cancelCallbacks = new ConcurrentHashMap<>();
    /**
     * Maps a canonical target path to the token of the download writing it. putIfAbsent on this
     * map is what rejects a second download to the same file.
     */
    public final ConcurrentMap<String, Object> activeDownloads = new ConcurrentHashMap<String, Object>();

    /**
     * Double-checked creation. The outer check skips locking once instance is set. The inner check
     * stops two threads that both saw null from building two clients.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the base 10-second timeouts. Each enqueue method replaces them with the request's own
     * timeout on a client derived by newBuilder, which shares this client's pool and dispatcher.
     */
    public HttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)  // 连接失败后是否重试
                .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)  // 连接超时设置为10秒
                .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)  // 读取超时设置为10秒
                .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS);  // 写入超时设置为10秒

        httpClient = builder.build();  // 构建OkHttpClient

        // Callbacks are posted through this handler so they run on the main thread, whichever
        // OkHttp thread finished the call.
        mainHandler = new Handler(Looper.getMainLooper());  // 初始化主线程Handler

        helper = new DownloadClient();
    }

    /**
     * Replaces the base client with one whose pool keeps up to maxIdle idle connections for
     * keepDuring minutes. A maxIdle of zero or less leaves the client unchanged. Calls already
     * enqueued keep the client they were built from.
     */
    public void setConnectionPool(int maxIdle, long keepDuring) {
        if (maxIdle <= 0) return;
        httpClient = httpClient.newBuilder()
                .connectionPool(new ConnectionPool(maxIdle, keepDuring, TimeUnit.MINUTES))
                .build();
    }

    @Override
    public void cancelByTag(Object tag) {
        // Tags are registered as Strings, so a tag of any other type cannot match and is ignored.
        if (!(tag instanceof String)) return;
        String key = (String) tag;
        Call call = activeCalls.get(key);
        if (call != null) {
            // A cancelled in-flight call ends in its onFailure, where call.isCanceled() selects
            // the debug log. The entry is removed here at once instead of waiting for that.
            call.cancel();
            removeCallByTag(key);
        }
        // The TaskQueue for the tag is cancelled even when no Call was found, e.g. when the call
        // already finished.
        TaskQueue callbacks = cancelCallbacks.get(key);
        if (callbacks != null) {
            callbacks.cancel(new HttpError(REQUEST_BUSY_MESSAGE));
        }
    }

    @Override
    public void enqueueRequest(HttpRequest httpRequest, HttpResponseCallback callback) {
        // Start time for the elapsedMs values written to the logs.
        final long startTime = System.currentTimeMillis();
        final String originalUrl = httpRequest != null ? httpRequest.url() : null;
        String url = originalUrl;
        try {
            // extractOrigin throws HttpError for a missing or non-HTTP scheme, or when no '/'
            // follows the host. A null request or URL throws NullPointerException instead. Both
            // reach the outer catch, which reports through notifyFailure, so these failures go to
            // the callback rather than to the caller.
            if (TextUtils.isEmpty(extractOrigin(url))) {
                throw new HttpError("Url is illegal.");
            }

            final Request.Builder requestBuilder = new Request.Builder();
            // useNewApi picks the bodyType/httpMethod handling of applyRequestBody or the
            // legacyBodyType handling of applyLegacyBody. Both set the URL and the method on the
            // builder.
            if (httpRequest.useNewApi()) {
                applyRequestBody(requestBuilder, httpRequest, url);
            } else {
                applyLegacyBody(requestBuilder, httpRequest, url);
            }

            httpRequest.prepareDefaults();
            httpRequest.prepareBody();

            // Map headers are added first and headerEntries second, so a type-1 entry replaces a
            // same-named value that came from the map.
            applyHeaders(requestBuilder, httpRequest.headers(), httpRequest.headerEntries());

            // Zero or negative means unset. 10 seconds is then used for connect, read and write.
            long timeoutMs = httpRequest.timeoutMs();
            if (timeoutMs <= 0) {
                timeoutMs = 10 * 1000;
            }
            OkHttpClient requestClient = httpClient.newBuilder()
                    .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .build();

            final Request request = requestBuilder.build();
            final String tag = httpRequest.tag();
            final Call call = requestClient.newCall(request);
            // Registering cancels any earlier call still stored under the same tag, so only the
            // newest request per tag stays active.
            registerCall(tag, call);
            HttpLog.debug(TAG, "[Request] start, method=" + request.method()
                    + ", originalUrl=" + originalUrl
                    + ", params=" + httpRequest.params().toString()
                    + ", url=" + stripQueryAndFragment(request.url().toString())
                    + ", tag=" + tag
                    + ", timeoutMs=" + timeoutMs
                    + ", useNewApi=" + httpRequest.useNewApi());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Removes the entry only if it still maps to this call, so a newer call
                    // registered under the same tag is not dropped.
                    removeCallIfSame(tag, call);
                    long costMs = elapsedSinceMillis(startTime);
                    // A cancel from cancelByTag, registerCall or cancelAll is logged at debug
                    // level only, but the callback still receives an error.
                    if (call.isCanceled()) {
                        HttpLog.debug(TAG, "[Request] canceled, originalUrl=" + originalUrl
                                + ", tag=" + tag
                                + ", elapsedMs=" + costMs);
                    } else {
                        HttpLog.errorWithThrowable(TAG, "[Request] failed, method=" + request.method()
                                + ", originalUrl=" + originalUrl
                                + ", url=" + stripQueryAndFragment(request.url().toString())
                                + ", tag=" + tag
                                + ", elapsedMs=" + costMs, e);
                    }
                    HttpError error = DownloadErrorFactory.fromThrowable(e);
                    error.setHttpRequest(httpRequest);
                    notifyFailure(error, callback);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    removeCallIfSame(tag, call);
                    long costMs = elapsedSinceMillis(startTime);
                    try {
                        // isSuccessful is true for status codes 200 through 299.
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            if (body == null) {
                                throw new IOException("Response body is null");
                            }
                            // Reads the whole body into memory before the callback. The same array
                            // feeds the log and the DownloadResult.
                            byte[] responseBytes = body.bytes();
                            HttpLog.debug(TAG, "[Request] success, originalUrl=" + originalUrl
                                    + ", code=" + response.code()
                                    + ", tag=" + tag
                                    + ", elapsedMs=" + costMs
                                    + ", response=" + new String(responseBytes));
                            // Headers are converted to a name-to-list map, so a repeated header
                            // keeps all of its values.
                            DownloadResult result = new DownloadResult(response.code(), responseBytes, response.headers().toMultimap());
                            result.setHttpRequest(httpRequest);
                            notifySuccess(result, callback);
                        } else {
                            HttpLog.error(TAG, "[Request] response unsuccessful, method=" + request.method()
                                    + ", originalUrl=" + originalUrl
                                    + ", url=" + stripQueryAndFragment(request.url().toString())
                                    + ", tag=" + tag
                                    + ", code=" + response.code()
                                    + ", message=" + response.message()
                                    + ", contentType=" + response.header(CONTENT_TYPE_HEADER)
                                    + ", contentLength=" + response.header(CONTENT_LENGTH_HEADER)
                                    + ", elapsedMs=" + costMs);
                            // the reply's own text (the server's message) when it has one
                            String text = response.body() == null ? "" : response.body().string();
                            // An empty body falls back to the status message. For example, a 404
                            // with an empty body becomes fromResponse(response.message(), 404).
                            HttpError error = DownloadErrorFactory.fromResponse(text.isEmpty() ? response.message() : text, response.code());
                            error.setHttpRequest(httpRequest);
                            notifyFailure(error, callback);
                        }
                    } catch (Exception e) {
                        HttpLog.errorWithThrowable(TAG, "[Request] read response failed, originalUrl=" + originalUrl
                                + ", code=" + response.code()
                                + ", tag=" + tag
                                + ", elapsedMs=" + costMs, e);
                        HttpError error = DownloadErrorFactory.fromThrowable(e);
                        error.setHttpRequest(httpRequest);
                        notifyFailure(error, callback);
                    } finally {
                        // Closes the response and releases its connection on success, on error
                        // status and on exception alike.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            HttpLog.errorWithThrowable(TAG, "[Request] prepare/enqueue failed, originalUrl=" + originalUrl
                    + ", url=" + stripQueryAndFragment(url)
                    + ", elapsedMs=" + elapsedSinceMillis(startTime), e);
            HttpError error;
            // An HttpError thrown above, such as the illegal-URL one, is passed through unchanged.
            // Other exceptions are converted by DownloadErrorFactory.
            if (e instanceof HttpError) {
                error = (HttpError) e;
            } else {
                error = DownloadErrorFactory.fromThrowable(e);
            }
            // httpRequest can be null here, because a null request reaches this catch through the
            // NullPointerException in extractOrigin.
            if (httpRequest != null) {
                error.setHttpRequest(httpRequest);
            }
            notifyFailure(error, callback);
        }
    }

    @Override
    public void enqueueDownload(final HttpRequest httpRequest, String path,
                               final TransferCallback callback) {
        String originalUrl = null;
        if (httpRequest != null) {
            originalUrl = httpRequest.url();
        }
        String requestUrl = null;
        String filePath = null;
        String partFilePath = null;
        File file = null;
        File partFile = null;
        Object downloadToken = null;
        try {
            // The request URL carries params as an encoded query, and this full string is hashed
            // for the part file name. Changing any param therefore starts a new part file instead
            // of resuming an old one.
            requestUrl = appendQuery(originalUrl, httpRequest.params(), httpRequest.sortParams());
            // The origin is checked on originalUrl, the URL before params were appended.
            if (TextUtils.isEmpty(extractOrigin(originalUrl))) {
                throw new HttpError("Url is illegal.");
            }
            if (TextUtils.isEmpty(path)) {
                throw new HttpError("savePath is illegal.");
            }
            file = new File(path);
            // When path is a directory, the file name is the text after the last '/' of
            // originalUrl. For example, directory /d and a URL ending in /files/a.zip give
            // /d/a.zip.
            if (file.isDirectory()) {
                String name = originalUrl.substring(originalUrl.lastIndexOf('/') + 1);
                file = new File(path, name);
            }
            // Canonicalizing resolves '.', '..' and symbolic links, so two spellings of the same
            // target share one activeDownloads key.
            file = file.getCanonicalFile();
            // SHA-256 of requestUrl as 64 hex characters, cut to the first 32.
            String urlKey = sha256Hex(requestUrl).substring(0, TAG_HASH_LENGTH);
            partFile = new File(file.getAbsolutePath() + PART_SUFFIX + "." + urlKey);
            filePath = file.getAbsolutePath();
            partFilePath = partFile.getAbsolutePath();
            // A fresh object for each call, so releaseDownloadToken removes only the entry this
            // call created, never one put by a later download of the same path.
            final Object downloadToken0 = new Object();
            downloadToken = downloadToken0;
            Object existing = activeDownloads.putIfAbsent(filePath, downloadToken0);
            // Another download already owns this target, so this one is rejected with an error and
            // nothing is enqueued. Returning here skips the catch, so the other task's entry stays
            // in place.
            if (existing != null) {
                HttpLog.warn(TAG, "[Download] duplicate task rejected, originalUrl=" + originalUrl
                        + ", targetPath=" + filePath
                        + ", tag=" + httpRequest.tag());
                HttpError error = new HttpError("Download already running: " + filePath);
                error.setHttpRequest(httpRequest);
                notifyError(error, callback);
                return;
            }

            // The bytes already in the part file set the resume point. A missing part file, or a
            // directory at that path, counts as 0 and the download starts from the beginning.
            final long existingLength = partFile.isFile() ? partFile.length() : 0L;
            final File targetFile = file;
            final String targetPath = filePath;
            final String targetPartPath = partFilePath;
            final String tag = httpRequest.tag();
            HttpLog.debug(TAG, "[Download] start, originalUrl=" + originalUrl
                    + ", params=" + httpRequest.params().toString()
                    + ", url=" + stripQueryAndFragment(originalUrl)
                    + ", targetPath=" + targetPath
                    + ", partPath=" + targetPartPath
                    + ", existingBytes=" + existingLength
                    + ", tag=" + tag);

            Request.Builder requestBuilder = new Request.Builder().url(requestUrl);
            applyHeaders(requestBuilder, httpRequest.headers(), httpRequest.headerEntries());
            // For example, 1048576 bytes already on disk sends Range: bytes=1048576-, which asks
            // for the rest of the file.
            if (existingLength > 0) {
                requestBuilder.header(RANGE_HEADER, "bytes=" + existingLength + "-");
            }

            // Downloads default to 60 seconds when no timeout is set, where plain requests default
            // to 10.
            long timeoutMs = httpRequest.timeoutMs();
            if (timeoutMs <= 0) {
                timeoutMs = 60 * 1000;
            }
            boolean closeConnection = httpRequest.closeConnection();
            OkHttpClient.Builder clientBuilder = httpClient.newBuilder()
                    .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS);
            // Along with the header, this request's client gets a pool that keeps zero idle
            // connections for 1 ns, so its connection is not kept for reuse after the call.
            if (closeConnection) {
                requestBuilder.header(CONNECTION_HEADER, CONNECTION_CLOSE);
                clientBuilder.connectionPool(new ConnectionPool(0, 1, TimeUnit.NANOSECONDS));
            }
            OkHttpClient requestClient = clientBuilder.build();

            final Request request = requestBuilder.build();
            Call call = requestClient.newCall(request);
            // Registered under the tag like plain requests, so cancelByTag and registerCall reach
            // downloads too.
            registerCall(tag, call);
            // DownloadCallback receives the token, the target and part files, the request and the
            // callback. From this point on, this method no longer releases the token itself.
            call.enqueue(new DownloadCallback(this, tag, targetPath, downloadToken, originalUrl, partFile,
                    httpRequest, callback, targetPartPath, targetFile, targetPath));
        } catch (Exception e) {
            // A failure after the token was created releases it, so the target path is not left
            // blocked. releaseDownloadToken uses a conditional remove, so an entry owned by
            // another task is left alone.
            if (downloadToken != null) {
                releaseDownloadToken(filePath, downloadToken);
            }
            HttpLog.errorWithThrowable(TAG, "[Download] prepare/enqueue failed, originalUrl=" + originalUrl
                    + ", url=" + stripQueryAndFragment(requestUrl != null ? requestUrl : originalUrl)
                    + ", path=" + filePath
                    + ", partPath=" + partFilePath, e);
            HttpError error;
            if (e instanceof HttpError) {
                error = (HttpError) e;
            } else {
                error = DownloadErrorFactory.fromThrowable(e);
            }
            if (httpRequest != null) {
                error.setHttpRequest(httpRequest);
            }
            notifyError(error, callback);
        }
    }

    @Override
    public void enqueueUpload(final HttpRequest httpRequest, final TransferCallback callback) {
        final long startTime = System.currentTimeMillis();
        final String url = httpRequest != null ? httpRequest.url() : null;
        try {
            if (TextUtils.isEmpty(extractOrigin(url))) {
                throw new HttpError("Url is illegal.");
            }
            Request.Builder requestBuilder = new Request.Builder();

            int fileCount = 0;
            long totalFileBytes = 0L;
            // All parts go into one multipart/form-data body: text params first, then files.
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Params are sorted and value-normalized only when sortParams() is set. Otherwise the
            // request's own map and its order are used.
            Map<String, Object> sortedParams = sortParams(httpRequest.params(), httpRequest.sortParams());
            for (Map.Entry<String, Object> entry : sortedParams.entrySet()) {
                Object value = entry.getValue();
                // Null values are left out of the form rather than sent as the text "null".
                if (value != null) {
                    multipartBuilder.addFormDataPart(entry.getKey(), String.valueOf(value));
                }
            }
            if (httpRequest.fileParts() != null) {
                for (HttpRequest.FilePart part : httpRequest.fileParts()) {
                    // Null parts and parts without a file are skipped and do not count toward
                    // fileCount. The count and the byte total only feed the log lines.
                    if (part != null && part.file != null) {
                        fileCount++;
                        totalFileBytes += Math.max(0L, part.file.length());
                        RequestBody fileBody = RequestBody.create(MediaType.parse(DEFAULT_STREAM_MEDIA_TYPE), part.file);
                        // Each file body is wrapped, together with the transfer callback, in
                        // ProgressRequestBody before being added.
                        RequestBody progressBody = new ProgressRequestBody(fileBody, callback);
                        multipartBuilder.addFormDataPart(part.name, part.fileName, progressBody);
                    }
                }
            }

            // applyDefaults runs the request's prepareDefaults and prepareBody before the headers
            // are read.
            applyDefaults(requestBuilder, httpRequest, sortedParams);
            applyHeaders(requestBuilder, httpRequest.headers(), httpRequest.headerEntries());

            // Update Url and Method
            if (httpRequest.appendParamsToUrl()) {
                // With appendParamsToUrl, the params are sent twice: as a URL query and as form
                // parts. The method is POST in both branches.
                requestBuilder.url(appendQuery(url, httpRequest.params(), httpRequest.sortParams())).post(multipartBuilder.build());
            } else {
                requestBuilder.url(url).post(multipartBuilder.build());
            }

            // Uploads default to 60 seconds when no timeout is set.
            long timeoutMs = httpRequest.timeoutMs();
            if (timeoutMs <= 0) {
                timeoutMs = 60 * 1000;
            }
            OkHttpClient requestClient = httpClient.newBuilder()
                    .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .build();

            final Request request = requestBuilder.build();
            final String tag = httpRequest.tag();
            final int uploadFileCount = fileCount;
            final long uploadFileBytes = totalFileBytes;
            Call call = requestClient.newCall(request);
            registerCall(tag, call);
            HttpLog.debug(TAG, "[Upload] start, originalUrl=" + url
                    + ", params=" + httpRequest.params().toString()
                    + ", url=" + stripQueryAndFragment(request.url().toString())
                    + ", tag=" + tag
                    + ", fileCount=" + uploadFileCount
                    + ", totalFileBytes=" + uploadFileBytes
                    + ", paramCount=" + sortedParams.size()
                    + ", timeoutMs=" + timeoutMs);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Removes whatever call the tag maps to. Plain requests, by contrast, check
                    // the call identity first.
                    removeCallByTag(tag);
                    long costMs = elapsedSinceMillis(startTime);
                    if (call.isCanceled()) {
                        HttpLog.debug(TAG, "[Upload] canceled, originalUrl=" + url
                                + ", tag=" + tag
                                + ", elapsedMs=" + costMs);
                    } else {
                        HttpLog.errorWithThrowable(TAG, "[Upload] failed, originalUrl=" + url
                                + ", url=" + stripQueryAndFragment(request.url().toString())
                                + ", tag=" + tag
                                + ", fileCount=" + uploadFileCount
                                + ", totalFileBytes=" + uploadFileBytes
                                + ", elapsedMs=" + costMs, e);
                    }
                    HttpError error = DownloadErrorFactory.fromThrowable(e);
                    error.setHttpRequest(httpRequest);
                    notifyError(error, callback);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    removeCallByTag(tag);
                    long costMs = elapsedSinceMillis(startTime);
                    try {
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            if (body == null) {
                                throw new IOException("Upload response body is null");
                            }
                            byte[] responseBytes = body.bytes();
                            HttpLog.debug(TAG, "[Upload] success, originalUrl=" + url
                                    + ", code=" + response.code()
                                    + ", tag=" + tag
                                    + ", elapsedMs=" + costMs
                                    + ", response=" + new String(responseBytes));
                            DownloadResult result = new DownloadResult(response.code(), responseBytes, response.headers().toMultimap());
                            result.setHttpRequest(httpRequest);
                            // Success goes through notifyResponse, which calls the
                            // TransferCallback's onSuccess and then onFinish.
                            notifyResponse(result, callback);
                        } else {
                            HttpLog.error(TAG, "[Upload] response unsuccessful, originalUrl=" + url
                                    + ", url=" + stripQueryAndFragment(request.url().toString())
                                    + ", tag=" + tag
                                    + ", code=" + response.code()
                                    + ", message=" + response.message()
                                    + ", elapsedMs=" + costMs);
                            // Unlike enqueueRequest, the error text here is only the status
                            // message; the response body is not read.
                            HttpError error = DownloadErrorFactory.fromResponse(response.message(), response.code());
                            error.setHttpRequest(httpRequest);
                            notifyError(error, callback);
                        }
                    } catch (Exception e) {
                        HttpLog.errorWithThrowable(TAG, "[Upload] read response failed, originalUrl=" + url
                                + ", code=" + response.code()
                                + ", tag=" + tag
                                + ", elapsedMs=" + costMs, e);
                        HttpError error = DownloadErrorFactory.fromThrowable(e);
                        error.setHttpRequest(httpRequest);
                        notifyError(error, callback);
                    } finally {
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            HttpLog.errorWithThrowable(TAG, "[Upload] prepare/enqueue failed, originalUrl=" + url
                    + ", url=" + stripQueryAndFragment(url)
                    + ", elapsedMs=" + elapsedSinceMillis(startTime), e);
            HttpError error;
            if (e instanceof HttpError) {
                error = (HttpError) e;
            } else {
                error = DownloadErrorFactory.fromThrowable(e);
            }
            if (httpRequest != null) {
                error.setHttpRequest(httpRequest);
            }
            notifyError(error, callback);
        }
    }

    @Override
    public void cancelAll() {
        if (httpClient != null) {
            // Per-request clients built with newBuilder share this dispatcher, so their calls are
            // cancelled too. activeCalls is not cleared here; the request and upload callbacks
            // remove their entries when the cancelled calls fail.
            httpClient.dispatcher().cancelAll();
        }
        // Every registered TaskQueue is cancelled, whatever its tag.
        for (TaskQueue callbacks : cancelCallbacks.values()) {
            callbacks.cancel(new HttpError(REQUEST_BUSY_MESSAGE));
        }
    }

    /**
     * Returns an immutable empty map for null or empty input, and the very same map with untouched
     * values when sort is false. Otherwise it builds a new insertion-ordered map with keys in
     * ascending String order and each value passed through normalizeValue. For example, {b=2, a=1}
     * becomes {a=1, b=2}.
     */
    public static Map<String, Object> sortParams(Map<String, Object> params, boolean sort) {
        if (params == null || params.isEmpty()) return Collections.emptyMap();
        if (!sort) return params;

        Map<String, Object> sorted = new LinkedHashMap<>();
        for (String key : new TreeSet<>(params.keySet())) {
            Object value = params.get(key);
            sorted.put(key, value == null ? null : normalizeValue(value));
        }
        return sorted;
    }

    /**
     * Returns the input map itself when there is nothing to filter; null input stays null.
     * Otherwise it returns a new map without the excluded keys, keeping the original order.
     */
    public static Map<String, Object> excludeKeys(Map<String, Object> params, Set<String> excludedKeys) {
        if (params == null || params.isEmpty()) return params;
        if (excludedKeys == null || excludedKeys.isEmpty()) return params;

        Map<String, Object> filtered = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (excludedKeys.contains(entry.getKey())) continue;
            filtered.put(entry.getKey(), entry.getValue());
        }
        return filtered;
    }

    /**
     * Rebuilds the object, inserting keys in ascending order. It recurses into nested objects and
     * arrays and normalizes string values. Null or empty input comes back as is, and any exception
     * returns the original object.
     */
    public static JSONObject normalizeJsonObject(JSONObject object) {
        if (object == null || object.length() == 0) return object;
        try {
            JSONObject normalized = new JSONObject();
            TreeSet<String> keys = new TreeSet<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            for (String key : keys) {
                Object value = object.get(key);
                if (value instanceof JSONObject) {
                    value = normalizeJsonObject((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = normalizeJsonArray((JSONArray) value);
                } else if (value instanceof String) {
                    value = normalizeValue((String) value);
                }
                normalized.put(key, value);
            }
            return normalized;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Keeps element order, since position matters in arrays, and normalizes each element.
     */
    public static JSONArray normalizeJsonArray(JSONArray array) {
        if (array == null || array.length() == 0) return array;
        try {
            JSONArray normalized = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                if (item instanceof JSONObject) {
                    item = normalizeJsonObject((JSONObject) item);
                } else if (item instanceof JSONArray) {
                    item = normalizeJsonArray((JSONArray) item);
                } else if (item instanceof String) {
                    item = normalizeValue((String) item);
                }
                normalized.put(item);
            }
            return normalized;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Strings are trimmed only to detect JSON. Text starting with '{' or '[' that parses comes
     * back as normalized JSON text. Anything else, including text that fails to parse, is returned
     * unchanged with its original whitespace. Non-JSON, non-string values also pass through
     * unchanged.
     */
    public static Object normalizeValue(Object value) {
        if (value == null) return null;

        if (value instanceof JSONObject) {
            return normalizeJsonObject((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return normalizeJsonArray((JSONArray) value);
        }
        if (value instanceof String) {
            String str = ((String) value).trim();
            if (str.isEmpty()) return value;
            if (str.startsWith("{")) {
                try {
                    return normalizeJsonObject(new JSONObject(str)).toString();
                } catch (Exception ignored) {
                }
            } else if (str.startsWith("[")) {
                try {
                    return normalizeJsonArray(new JSONArray(str)).toString();
                } catch (Exception ignored) {
                }
            }
            return value;
        }
        return value;
    }

    /**
     * Each digest byte becomes two lowercase hex characters, high nibble first. For example, byte
     * 0x3C gives '3' then 'c', so the 32-byte digest becomes 64 characters.
     */
    public final String sha256Hex(String value) throws IOException {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-256")
                    .digest(value.getBytes(utf8Charset));
            char[] chars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Masking removes sign extension, so a negative byte such as -1 becomes 255 and
                // yields "ff" instead of indexing out of range.
                int unsignedByte = bytes[i] & 0xFF;
                chars[i * 2] = hexDigits[unsignedByte >>> 4];
                chars[i * 2 + 1] = hexDigits[unsignedByte & 0x0F];
            }
            return new String(chars);
        } catch (NoSuchAlgorithmException e) {
            // Wrapped as IOException so that enqueueDownload's single catch handles it.
            throw new IOException("SHA-256 is unavailable", e);
        }
    }

    /**
     * Appends URL-encoded params after '?', or after '&' when the URL already has a query. For
     * example, /list?p=1 with {q=a b} gives /list?p=1&q=a+b. Null or empty params return url
     * unchanged.
     */
    public static String appendQuery(String url, Map<String, Object> params, boolean sort) {
        if (params == null || params.isEmpty()) return url;

        StringBuffer sb = new StringBuffer(url);
        if (sb.toString().contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        sb.append(buildQueryString(sortParams(params, sort), true));
        return sb.toString();
    }

    /**
     * Map values for one name are joined with ';' into a single header, and null values are
     * dropped. For example, ["a", null, "b"] sends a;b. Names whose list is empty or all null are
     * skipped. Entries with a null name or value are skipped.
     */
    public static void applyHeaders(
            Request.Builder requestBuilder,
            Map<String, ArrayList<String>> headers,
            List<HttpRequest.HeaderEntry> headerEntries
    ) {
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, ArrayList<String>> entry : headers.entrySet()) {
                List<String> values = entry.getValue();
                if (values == null || values.isEmpty()) {
                    continue;
                }
                StringBuilder combined = new StringBuilder();
                for (String value : values) {
                    if (value == null) {
                        continue;
                    }
                    if (combined.length() > 0) {
                        combined.append(';');
                    }
                    combined.append(value);
                }
                if (combined.length() > 0) {
                    requestBuilder.addHeader(entry.getKey(), combined.toString());
                }
            }
        }

        if (headerEntries != null && !headerEntries.isEmpty()) {
            for (HttpRequest.HeaderEntry entry : headerEntries) {
                if (entry == null || entry.name == null || entry.value == null) {
                    continue;
                }
                // Type 1 replaces any existing header, others are appended
                if (entry.type == 1) {
                    requestBuilder.header(entry.name, entry.value);
                } else {
                    requestBuilder.addHeader(entry.name, entry.value);
                }
            }
        }
    }

    public final void applyDefaults(Request.Builder requestBuilder, HttpRequest httpRequest,
                                    Map<String, Object> sortedParams) {
        httpRequest.prepareDefaults();
        httpRequest.prepareBody();
    }

    /**
     * Builds the body from bodyType: 1 form, 2 JSON object of the params, 3 raw text, 0 and any
     * other value no body. It then sets the URL and method from httpMethod. It returns the raw
     * text for type 3, the encodeParams output for types 0 to 2, and null for any other type.
     */
    public final String applyRequestBody(Request.Builder requestBuilder, HttpRequest httpRequest,
                                         String url) {
        int format;
        String body = null;
        Map<String, Object> sortedParams = null;
        Set<String> excludedKeys = httpRequest.excludedKeys();
        RequestBody requestBody = null;
        int bodyType = httpRequest.bodyType();
        switch (bodyType) {
            case 1:
                sortedParams = sortParams(httpRequest.params(), httpRequest.sortParams());
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (Map.Entry<String, Object> entry : sortedParams.entrySet()) {
                    Object value = entry.getValue();
                    if (value != null) {
                        formBuilder.add(entry.getKey(), String.valueOf(value));
                    }
                }
                requestBody = formBuilder.build();
                break;
            case 2:
                sortedParams = sortParams(httpRequest.params(), httpRequest.sortParams());
                JSONObject jsonObject = new JSONObject();
                for (Map.Entry<String, Object> entry : sortedParams.entrySet()) {
                    try {
                        // putOpt does nothing when the key or value is null, so null params are
                        // left out of the JSON.
                        jsonObject.putOpt(entry.getKey(), entry.getValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A missing or empty mediaType falls back to JSON with UTF-8.
                MediaType jsonMediaType = TextUtils.isEmpty(httpRequest.mediaType())
                        ? MediaType.parse(DEFAULT_JSON_MEDIA_TYPE)
                        : MediaType.parse(httpRequest.mediaType());
                requestBody = RequestBody.create(jsonMediaType, jsonObject.toString());
                break;
            case 3:
                body = httpRequest.rawBody();
                if (body == null) body = "";
                // With sortParams set, JSON text in the raw body has its keys reordered by
                // normalizeValue; other text passes through unchanged.
                if (httpRequest.sortParams() && !TextUtils.isEmpty(body)) {
                    Object normalized = normalizeValue(body);
                    if (normalized != null) {
                        body = normalized.toString();
                    }
                }
                MediaType rawMediaType = TextUtils.isEmpty(httpRequest.mediaType())
                        ? MediaType.parse(DEFAULT_JSON_MEDIA_TYPE)
                        : MediaType.parse(httpRequest.mediaType());
                requestBody = RequestBody.create(rawMediaType, body);
                break;
            case 0:
                sortedParams = sortParams(httpRequest.params(), httpRequest.sortParams());
                break;
            default:
                break;
        }

        // Type 3 already holds its raw text in body, so encodeParams is skipped for it.
        if (bodyType != 3 && sortedParams != null) {
            format = httpRequest.paramsFormat();
            body = encodeParams(sortedParams, excludedKeys, bodyType, format);
        }

        int method = httpRequest.httpMethod();
        switch (method) {
            case 0:
                // GET sends params only as the query string, so a body built above for a GET is
                // not attached.
                requestBuilder.url(appendQuery(url, httpRequest.params(), httpRequest.sortParams())).get();
                break;
            case 1:
                // OkHttp requires a body for POST, PUT and PATCH, so an empty body with no media
                // type is used when none was built.
                requestBuilder.url(url).post(requestBody == null ? RequestBody.create(null, "") : requestBody);
                break;
            case 2:
                requestBuilder.url(url).put(requestBody == null ? RequestBody.create(null, "") : requestBody);
                break;
            case 3:
                requestBuilder.url(url);
                if (requestBody != null) {
                    // DELETE is sent with a body when one was built and without one otherwise.
                    requestBuilder.delete(requestBody);
                } else {
                    requestBuilder.delete();
                }
                break;
            case 4:
                requestBuilder.url(url).patch(requestBody == null ? RequestBody.create(null, "") : requestBody);
                break;
            default:
                // Unknown method codes are sent as POST.
                requestBuilder.url(url).post(requestBody == null ? RequestBody.create(null, "") : requestBody);
                break;
        }
        return body;
    }

    /**
     * Maps legacyBodyType to a request: 0 puts params in the URL query; 2 posts a JSON object; 3
     * and any unknown value post a form; 4 posts raw text. It returns the encoded params (JSON
     * text or unencoded key=value pairs), or the raw text for type 4.
     */
    public final String applyLegacyBody(Request.Builder requestBuilder, HttpRequest httpRequest,
                                        String url) {
        String requestUrl = null;
        Set<String> excludedKeys = httpRequest.excludedKeys();
        int format = httpRequest.paramsFormat();
        if (httpRequest.legacyBodyType() == 0) {
            Map<String, Object> sortedParams = sortParams(httpRequest.params(), httpRequest.sortParams());
            requestUrl = encodeParams(sortedParams, excludedKeys, 0, format);
            // No method is set for type 0, so Request.Builder's default GET is used.
            requestBuilder.url(appendQuery(url, httpRequest.params(), httpRequest.sortParams()));
        } else if (2 == httpRequest.legacyBodyType()) {
            Map<String, Object> sortedParams = sortParams(httpRequest.params(), httpRequest.sortParams());
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, Object> entry : sortedParams.entrySet()) {
                try {
                    jsonObject.putOpt(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MediaType mediaType = TextUtils.isEmpty(httpRequest.mediaType())
                    ? MediaType.parse(DEFAULT_JSON_MEDIA_TYPE)
                    : MediaType.parse(httpRequest.mediaType());
            requestUrl = encodeParams(sortedParams, excludedKeys, 2, format);
            RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
            requestBuilder.url(url).post(body);
        } else if (3 == httpRequest.legacyBodyType()) {
            Map<String, Object> sortedParams = sortParams(httpRequest.params(), httpRequest.sortParams());
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : sortedParams.entrySet()) {
                Object value = entry.getValue();
                if (value != null) {
                    formBuilder.add(entry.getKey(), String.valueOf(value));
                }
            }
            // Form bodies are described to encodeParams as bodyType 1, so their returned text is
            // key=value unless paramsFormat is 2.
            requestUrl = encodeParams(sortedParams, excludedKeys, 1, format);
            FormBody body = formBuilder.build();
            requestBuilder.url(url).post(body);
        } else if (4 == httpRequest.legacyBodyType()) {
            MediaType mediaType = TextUtils.isEmpty(httpRequest.mediaType())
                    ? MediaType.parse(DEFAULT_JSON_MEDIA_TYPE)
                    : MediaType.parse(httpRequest.mediaType());
            String rawBody = httpRequest.rawBody();
            if (rawBody == null) rawBody = "";
            if (httpRequest.sortParams() && !TextUtils.isEmpty(rawBody)) {
                Object normalized = normalizeValue(rawBody);
                if (normalized != null) {
                    rawBody = normalized.toString();
                }
            }
            requestUrl = rawBody;
            RequestBody body = RequestBody.create(mediaType, rawBody);
            requestBuilder.url(url).post(body);
        } else {
            Map<String, Object> sortedParams = sortParams(httpRequest.params(), httpRequest.sortParams());
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : sortedParams.entrySet()) {
                Object value = entry.getValue();
                if (value != null) {
                    formBuilder.add(entry.getKey(), String.valueOf(value));
                }
            }
            requestUrl = encodeParams(sortedParams, excludedKeys, 1, format);
            FormBody body = formBuilder.build();
            requestBuilder.url(url).post(body);
        }
        return requestUrl;
    }

    /**
     * Uses JSON when paramsFormat is 2, or when it is not 1 and bodyType is 2. For example, format
     * 0 with body 2 gives JSON, format 1 with body 2 gives key=value text, and format 2 with body
     * 0 gives JSON. Excluded keys are left out in both forms, and the key=value text is not
     * URL-encoded.
     */
    public final String encodeParams(Map<String, Object> params, Set<String> excludedKeys, int bodyType, int paramsFormat) {
        boolean useJson = paramsFormat == 2 || (paramsFormat != 1 && bodyType == 2);
        if (useJson) {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (excludedKeys != null && excludedKeys.contains(entry.getKey())) {
                    continue;
                }
                try {
                    jsonObject.putOpt(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return jsonObject.toString();
        }
        return buildQueryString(excludeKeys(params, excludedKeys), false);
    }

    /**
     * Joins non-null entries as key=value with '&' in the map's order. When isGet is true, keys
     * and values are URL-encoded as UTF-8; otherwise they are written raw. Null or empty input
     * gives an empty string, and an exception stops the loop and returns what was built so far.
     */
    public static String buildQueryString(Map<String, Object> params, boolean isGet) {
        if (params == null || params.isEmpty()) return "";

        StringBuilder sb = new StringBuilder();
        try {
            boolean isFirst = true;
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value == null) {
                    continue;
                }
                if (!isFirst) {
                    sb.append("&");
                }
                if (isGet) {
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                    sb.append("=");
                    sb.append(URLEncoder.encode(value.toString(), "UTF-8"));
                } else {
                    sb.append(entry.getKey());
                    sb.append("=");
                    sb.append(value.toString());
                }
                isFirst = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * An empty tag means the call is never tracked, so only cancelAll can stop it.
     */
    public final void registerCall(String tag, Call call) {
        if (TextUtils.isEmpty(tag)) return;
        synchronized (activeCalls) {
            // put returns the call it displaced, and that call is cancelled, so only the newest
            // call per tag stays stored and running.
            Call previous = activeCalls.put(tag, call);
            if (previous != null && previous != call) {
                previous.cancel();
            }
        }

        // Any TaskQueue for the tag is cancelled as well, on every registration, even when no
        // earlier call existed.
        TaskQueue tasks = cancelCallbacks.get(tag);
        if (tasks != null) {
            tasks.cancel(new HttpError(REQUEST_BUSY_MESSAGE));
        }
    }

    public final void removeCallByTag(String tag) {
        if (TextUtils.isEmpty(tag)) return;
        activeCalls.remove(tag);
    }

    /**
     * The two-argument remove deletes only when the tag still maps to this exact call, so a
     * finished older call cannot unregister a newer one with the same tag.
     */
    public final void removeCallIfSame(String tag, Call call) {
        if (TextUtils.isEmpty(tag)) return;
        activeCalls.remove(tag, call);
    }

    public final String extractOrigin(String url) throws HttpError {
        int schemeEnd = findSchemeEnd(url, 0, url.length());
        if (-1 == schemeEnd) {
            throw new HttpError("Without an HTTP scheme");
        }
        int offset;
        if (url.regionMatches(true, 0, "https:", 0, 6)) {
            offset = 6;
        } else if (url.regionMatches(true, 0, "http:", 0, 5)) {
            offset = 5;
        } else {
            throw new HttpError("Not an HTTP scheme");
        }
        int start = offset + 2;
        int end = 0;
        // The scan starts one past start, which skips the '//' after the colon and the host's
        // first character.
        for (int i = start + 1; i < url.length(); i++) {
            if (url.charAt(i) == '/') {
                end = i;
                break;
            }
        }
        if (0 == end || end > url.length()) {
            throw new HttpError("Url is illegal.");
        }
        return String.format("%s/", url.substring(0, end));
    }

    /**
     * Cuts at whichever of '?' and '#' comes first; for example, a/b#f?x gives a/b. It is used on
     * logged URLs so the logged text omits the query.
     */
    public final String stripQueryAndFragment(String url) {
        if (url == null) return null;
        int queryIndex = url.indexOf('?');
        int fragmentIndex = url.indexOf('#');
        int end = url.length();
        if (queryIndex >= 0) {
            end = Math.min(end, queryIndex);
        }
        if (fragmentIndex >= 0) {
            end = Math.min(end, fragmentIndex);
        }
        return url.substring(0, end);
    }

    /**
     * Wall-clock time can move backwards, so a negative difference is reported as 0.
     */
    public final long elapsedSinceMillis(long startTime) {
        return Math.max(0L, System.currentTimeMillis() - startTime);
    }

    public final int findSchemeEnd(String s, int pos, int limit) {
        if (limit - pos < 2) {
            return -1;
        }

        char c = s.charAt(pos);
        if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z')) {
            return -1;
        }

        for (int index = pos + 1; index < limit; index++) {
            c = s.charAt(index);
            if (('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z')
                    || ('0' <= c && c <= '9') || c == '+' || c == '-' || c == '.') {
                continue;
            } else if (c == ':') {
                return index;
            } else {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Walks the cause chain, so the marker is found even when the error wraps it. Matching is by
     * message prefix only.
     */
    public final boolean hasResumeMismatch(HttpError error) {
        Throwable current = error;
        while (current != null) {
            String message = current.getMessage();
            if (message != null && message.startsWith("Resume response mismatch:")) {
                return true;
            }
            current = current.getCause();
        }
        return false;
    }

    /**
     * A null or missing file is a no-op. A failed delete is only logged, never thrown.
     */
    public final void deleteFileLogged(File file, String description) {
        if (file != null && file.exists() && !file.delete()) {
            HttpLog.warn(TAG, "[Download] " + description + " delete failed: " + file.getAbsolutePath());
        }
    }

    /**
     * Moves sourceFile onto targetFile through a staging file next to the target and returns
     * whether it succeeded. Failures are logged and return false instead of throwing. The last
     * step is a single rename onto the target, so readers see either the old file or the complete
     * new one.
     */
    public final boolean replaceFileSafely(File sourceFile, File targetFile) {
        if (!sourceFile.isFile()) {
            return false;
        }
        File parentFile = targetFile.getParentFile();
        // mkdirs can fail because another thread created the directory first, so existence is
        // checked again before giving up.
        if (parentFile != null && !parentFile.exists()
                && !parentFile.mkdirs() && !parentFile.exists()) {
            HttpLog.error(TAG, "[Download] create target directory failed: " + parentFile.getAbsolutePath());
            return false;
        }

        File backupFile = new File(targetFile.getAbsolutePath() + BACKUP_SUFFIX);
        // A backup left beside the target is resolved first: it is dropped when the target exists
        // and moved back when the target is missing.
        if (!restoreBackup(targetFile, backupFile)) {
            return false;
        }

        // Recorded before the move, because a successful rename leaves sourceFile absent and its
        // length would then read 0.
        long expectedLength = sourceFile.length();
        File stagingFile = new File(targetFile.getAbsolutePath() + STAGING_SUFFIX);
        // A staging file left by an earlier attempt is removed first, so this attempt starts from
        // an empty name.
        if (stagingFile.exists() && !stagingFile.delete()) {
            HttpLog.error(TAG, "[Download] stale staging file delete failed: " + stagingFile.getAbsolutePath());
            return false;
        }

        // Rename is tried first because it moves no data. It can fail, for example across
        // filesystems, and then the bytes are copied instead.
        boolean stagingCreated = sourceFile.renameTo(stagingFile);
        try {
            if (!stagingCreated) {
                copyFile(sourceFile, stagingFile);
            }

            // The staging file must hold exactly the source's byte count before it may replace the
            // target.
            if (!stagingFile.isFile() || stagingFile.length() != expectedLength) {
                throw new IOException("Staging file length mismatch, expected="
                        + expectedLength + ", actual=" + getFileLength(stagingFile));
            }
            if (!renameStagingFile(stagingFile, targetFile, backupFile)) {
                throw new IOException("Replace staging file failed");
            }
            // After a copy the source still exists and is deleted here; after a rename it is
            // already gone.
            if (!stagingCreated && !sourceFile.delete() && sourceFile.exists()) {
                HttpLog.warn(TAG, "[Download] temporary request file delete failed: " + sourceFile.getAbsolutePath());
            }
            return true;
        } catch (IOException | RuntimeException e) {
            HttpLog.errorWithThrowable(TAG, "[Download] replace file failed, source="
                    + sourceFile + ", staging=" + stagingFile + ", target=" + targetFile, e);
            cleanupStagingFile(sourceFile, stagingFile, stagingCreated);
            return false;
        }
    }

    /**
     * When the staging file came from renaming the source and the source name is free, it is
     * renamed back so the data survives for another try. Otherwise the staging file is deleted,
     * and a failed delete is only logged.
     */
    public final void cleanupStagingFile(File sourceFile, File stagingFile, boolean stagingCreated) {
        if (!stagingFile.exists()) {
            return;
        }
        if (stagingCreated && !sourceFile.exists() && stagingFile.renameTo(sourceFile)) {
            return;
        }
        if (!stagingFile.delete() && stagingFile.exists()) {
            HttpLog.warn(TAG, "[Download] staging file cleanup failed: " + stagingFile.getAbsolutePath());
        }
    }

    /**
     * Returns true when no backup exists, when a stale backup beside an existing target was
     * deleted, or when the backup was renamed back to a missing target. Returns false when that
     * delete or rename fails.
     */
    public final boolean restoreBackup(File targetFile, File backupFile) {
        if (!backupFile.exists()) {
            return true;
        }
        if (targetFile.exists()) {
            if (backupFile.delete()) {
                return true;
            }
            HttpLog.error(TAG, "[Download] stale backup file delete failed: " + backupFile.getAbsolutePath());
            return false;
        }
        if (!backupFile.renameTo(targetFile)) {
            HttpLog.error(TAG, "[Download] restore backup file failed: " + backupFile.getAbsolutePath());
            return false;
        }
        return true;
    }

    public final boolean renameStagingFile(File stagingFile, File targetFile, File backupFile) {
        return FileRenamer.renameFile(stagingFile, targetFile);
    }

    /**
     * Overwrites targetFile using 8 KB reads and writes, then flushes and fsyncs before the
     * streams close, so the bytes are on disk before a later rename publishes them.
     */
    public final void copyFile(File sourceFile, File targetFile) throws IOException {
        File parentFile = targetFile.getParentFile();
        if (parentFile != null && !parentFile.exists()
                && !parentFile.mkdirs() && !parentFile.exists()) {
            throw new IOException("Create directory failed: " + parentFile.getAbsolutePath());
        }

        byte[] buffer = new byte[8192];
        try (FileInputStream in = new FileInputStream(sourceFile);
             FileOutputStream out = new FileOutputStream(targetFile, false)) {
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
            out.getFD().sync();
        }
    }

    /**
     * Returns 0 for null, for a directory and for a missing file.
     */
    public final long getFileLength(File file) {
        return file != null && file.isFile() ? file.length() : 0L;
    }

    /**
     * Posts to the main thread, where onSuccess then onFinish run. With a null callback the posted
     * task does nothing.
     */
    public final void notifyResponse(final DownloadResult result, final TransferCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onSuccess(result);
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * Like notifyResponse, but calls onError before onFinish.
     */
    public final void notifyError(final HttpError error, final TransferCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onError(error);
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * HttpResponseCallback counterpart of notifyResponse, used by enqueueRequest.
     */
    public final void notifySuccess(final DownloadResult result, final HttpResponseCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onSuccess(result);
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * HttpResponseCallback counterpart of notifyError.
     */
    public final void notifyFailure(final HttpError error, final HttpResponseCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onError(error);
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * Conditional remove: only an entry still holding this token is removed, so a release by an
     * old task cannot free a path now owned by a new one.
     */
    public final void releaseDownloadToken(String path, Object token) {
        activeDownloads.remove(path, token);
    }

    // Static bridges to the instance helpers
    public static void accessRemoveCallIfSame(HttpClient client, String tag, Call call) {
        client.removeCallIfSame(tag, call);
    }

    public static long accessElapsedSinceMillis(HttpClient client, long startTime) {
        return client.elapsedSinceMillis(startTime);
    }

    public static long accessGetFileLength(HttpClient client, File file) {
        return client.getFileLength(file);
    }

    public static void accessDeleteFileLogged(HttpClient client, File file, String description) {
        client.deleteFileLogged(file, description);
    }

    public static boolean accessReplaceFileSafely(HttpClient client, File sourceFile, File targetFile) {
        return client.replaceFileSafely(sourceFile, targetFile);
    }

    public static boolean accessHasResumeMismatch(HttpClient client, HttpError error) {
        return client.hasResumeMismatch(error);
    }

    /**
     * Exposes the helper created in the constructor.
     */
    public static DownloadClient accessHelper(HttpClient client) {
        return client.helper;
    }

    public static String accessStripQueryAndFragment(HttpClient client, String url) {
        return client.stripQueryAndFragment(url);
    }

    public static void accessNotifyFailure(HttpClient client, HttpError error, HttpResponseCallback callback) {
        client.notifyFailure(error, callback);
    }

    public static void accessNotifySuccess(HttpClient client, DownloadResult result, HttpResponseCallback callback) {
        client.notifySuccess(result, callback);
    }

    public static void accessRemoveCallByTag(HttpClient client, String tag) {
        client.removeCallByTag(tag);
    }

    public static void accessNotifyError(HttpClient client, HttpError error, TransferCallback callback) {
        client.notifyError(error, callback);
    }

    public static void accessNotifyResponse(HttpClient client, DownloadResult result, TransferCallback callback) {
        client.notifyResponse(result, callback);
    }

    public static void accessReleaseDownloadToken(HttpClient client, String path, Object token) {
        client.releaseDownloadToken(path, token);
    }

    @TargetApi(21)
    public static final class FileRenamer {
        public static boolean renameFile(File sourceFile, File targetFile) {
            return renameAtomically(sourceFile, targetFile);
        }

        /**
         * Os.rename calls rename(2), which replaces an existing target in one step on the same
         * filesystem. Any ErrnoException, such as a move across filesystems, is logged and
         * reported as false.
         */
        public static boolean renameAtomically(File sourceFile, File targetFile) {
            try {
                Os.rename(sourceFile.getAbsolutePath(), targetFile.getAbsolutePath());
                return true;
            } catch (ErrnoException e) {
                HttpLog.warn(TAG, "[Download] atomic rename failed: " + e.getMessage());
                return false;
            }
        }
    }
}
