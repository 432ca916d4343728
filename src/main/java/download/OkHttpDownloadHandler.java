/*
 * Writes an OkHttp download response body to a file and reports success, failure and throttled
 * progress to a TransferCallback on the Android main thread. writeToFile runs on the calling
 * thread: it may rename the target from Content-Disposition, chooses between appending to an
 * existing partial file and overwriting based on a 206 status and the Content-Range start, copies
 * the stream, and checks the byte count against the expected size. Each outcome is wrapped in an
 * Object[] and posted as a Message to a UiHandler on the main looper, which passes it to
 * handleMessage2 to call the callback.
 */
package download;

import http.TransferCallback;
import network.DownloadResult;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.log.HttpLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;
import okhttp3.ResponseBody;
import http.HttpError;

public class OkHttpDownloadHandler {
    private static final String TAG = "OkHttpDownloadHandler";
    /**
     * Message what codes; handleMessage2 switches on these three values, so a new code needs a
     * matching case there.
     */
    private static final int MESSAGE_SUCCESS = 0;
    private static final int MESSAGE_FAILURE = 1;
    private static final int MESSAGE_PROGRESS = 2;
    /**
     * Content-Range matcher used by matchHeader; parseRangeStart reads its first capture group and
     * parseRangeTotal its third.
     */
    public static final Pattern pattern = Pattern.compile(
            "", Pattern.CASE_INSENSITIVE);
    private static final int DEFAULT_BUFFER_SIZE = 4096;

    public TransferCallback mCallback;
    public Handler mHandler;
    /**
     * Set after the first progress callback exception so later ones are not logged again for this
     * handler instance.
     */
    public boolean mProgressErrorReported;

    public OkHttpDownloadHandler(TransferCallback downloadCallback) {
        mCallback = downloadCallback;
        Looper looper = Looper.getMainLooper();
        // Bound to the main looper, so every callback runs on the UI thread whichever thread
        // called writeToFile.
        mHandler = new UiHandler(this, looper);
    }

    public void sendFailure(Throwable throwable) {
        mHandler.sendMessage(obtainMessage(MESSAGE_FAILURE, new Object[] {throwable}));
    }

    /**
     * Skipped when the calling thread is interrupted, so a cancelled download stops posting
     * progress; success and failure are always posted.
     */
    public final void sendProgress(final long count, final long current, final String percent) {
        if (!Thread.currentThread().isInterrupted()) {
            mHandler.sendMessage(obtainMessage(MESSAGE_PROGRESS, new Object[] {count, current, percent}));
        }
    }

    public final void sendSuccess(final DownloadResult responseBody) {
        mHandler.sendMessage(obtainMessage(MESSAGE_SUCCESS, new Object[]{responseBody}));
    }

    /**
     * Drives one download from response to callback: exactly one of sendSuccess or sendFailure is
     * posted, since any Throwable is caught, and the finally block closes the input, output and
     * response in every case. The locals start at -1 or "unresolved" so the failure log shows how
     * far the write got.
     */
    public void writeToFile(Response response, String savePath, boolean append) {
        InputStream input = null;
        OutputStream output = null;
        File file = null;
        long current = 0L;
        long contentLength = -1L;
        long localFileLength = -1L;
        long totalBytes = -1L;
        long resumeStart = -1L;
        long resumeEnd = -1L;
        int responseCode = -1;
        String writeMode = "unresolved";
        String contentRange = null;
        String resolvedSavePath = null;
        try {
            if (response == null) {
                throw new IOException("Download response is null");
            }
            if (savePath == null || savePath.length() == 0) {
                throw new IOException("Download savePath is empty");
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("Download response body is null");
            }

            file = new File(savePath);
            // Only when append is true is the name taken from Content-Disposition; otherwise
            // savePath is used as given.
            if (append) {
                file = resolveFileName(response, file, savePath);
            }
            File parentFile = file.getParentFile();
            // exists is checked again after mkdirs fails so a directory that appeared in the
            // meantime does not count as a failure.
            if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs() && !parentFile.exists()) {
                throw new IOException("Create download directory failed: " + parentFile.getAbsolutePath());
            }
            responseCode = response.code();
            // A 206 status is the only signal that the body is a partial range; any other code is
            // written from the start.
            boolean resumed = responseCode == HttpURLConnection.HTTP_PARTIAL;
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            contentLength = body.contentLength();
            // Measured on the resolved file, so a renamed target is compared against its own
            // existing length.
            localFileLength = file.exists() ? file.length() : 0L;
            contentRange = response.header("Content-Range");

            if (resumed) {
                // Both parsers return -1 when the header is absent, does not match, or has an
                // unparsable number.
                resumeStart = parseRangeStart(contentRange);
            }
            if (resumed) {
                totalBytes = parseRangeTotal(contentRange);
            }

            HttpLog.debug(TAG, new StringBuilder()
                    .append("[DownloadHandler] start write, responseCode=").append(responseCode)
                    .append(", savePath=").append(savePath)
                    .append(", resolvedPath=").append(file.getAbsolutePath())
                    .append(", contentLength=").append(contentLength)
                    .append(", existingFileLength=").append(localFileLength)
                    .append(", contentRange=").append(contentRange)
                    .append(", resumeStart=").append(resumeStart)
                    .append(", contentRangeTotal=").append(totalBytes)
                    .toString());

            // Append only when the server resumes exactly where the local file ends. Example:
            // local file 1000 bytes, Content-Range start 1000 and total 5000 gives totalBytes 5000
            // and current 1000; with an unknown total and contentLength 4000, totalBytes is 1000 +
            // 4000 = 5000.
            if (resumed && localFileLength > 0 && resumeStart == localFileLength) {
                writeMode = "append";
                totalBytes = totalBytes > 0 ?
                        totalBytes :
                        contentLength >= 0 ? localFileLength + contentLength : -1;
                current = localFileLength;
                output = new BufferedOutputStream(new FileOutputStream(file, true));
            } else if (resumed && localFileLength == 0 && resumeStart == 0L) {
                writeMode = "overwrite-from-zero-range";
                totalBytes = totalBytes > 0 ? totalBytes : contentLength;
                output = new BufferedOutputStream(new FileOutputStream(file, false));
            } else if (!resumed) {
                writeMode = "overwrite";
                // May be -1 when the body length is unknown, which turns off progress and the
                // final size check.
                totalBytes = contentLength;
                output = new BufferedOutputStream(new FileOutputStream(file, false));
            } else {
                // A 206 whose start differs from the local length would corrupt the file either
                // way, so it fails instead.
                throw new IOException("Resume response mismatch: localLength=" + localFileLength
                        + ", contentRange=" + contentRange);
            }
            HttpLog.debug(TAG, new StringBuilder()
                    .append("[DownloadHandler] output ready, mode=").append(writeMode)
                    .append(", initialBytesWritten=").append(current)
                    .append(", expectedFileSize=").append(totalBytes)
                    .toString());
            input = body.byteStream();
            long lastProgressTime = 0L;
            for (; ; ) {
                int count = input.read(buffer);
                if (count == -1) {
                    break;
                }

                // Checked after each read; the flush keeps bytes already read in the file before
                // the failure is raised.
                if (Thread.currentThread().isInterrupted()) {
                    output.flush();
                    throw new IOException("Download interrupted");
                }

                output.write(buffer, 0, count);
                current += count;
                // Progress needs a known total. Example: current 2500 of totalBytes 5000 gives
                // value 50.0.
                if (totalBytes > 0) {
                    double value = 1.0 * current / totalBytes * 100.0;
                    // At most one progress message per 200 ms, except the chunk that reaches the
                    // total, which is always sent; lastProgressTime starting at 0 lets the first
                    // chunk through.
                    if (System.currentTimeMillis() - lastProgressTime < 200
                            && current != totalBytes) {
                        continue;
                    }
                    // Passes bytes so far, the expected total, and a string formatted from value
                    // with the default locale.
                    sendProgress(current, totalBytes, String.format(Locale.getDefault(), "", value));
                    lastProgressTime = System.currentTimeMillis();
                }
            }

            output.flush();
            long actualFileLength = file.length();
            // Both the counted bytes and the file length on disk must equal the expected size;
            // with an unknown total no check is made.
            if (totalBytes > 0 && (current != totalBytes || actualFileLength != totalBytes)) {
                throw new IOException("Download incomplete: expected " + totalBytes
                        + " bytes, wrote " + current + " bytes, file length " + actualFileLength + " bytes");
            }
            HttpLog.debug(TAG, new StringBuilder()
                    .append("[DownloadHandler] write success, resolvedPath=").append(file.getAbsolutePath())
                    .append(", mode=").append(writeMode)
                    .append(", bytesWritten=").append(current)
                    .append(", expectedFileSize=").append(totalBytes)
                    .append(", actualFileLength=").append(actualFileLength)
                    .toString());
            // The result carries the absolute path as bytes in the platform default charset plus
            // all response headers.
            sendSuccess(new DownloadResult(
                    file.getAbsolutePath().getBytes(),
                    response.headers().toMultimap()
            ));
        } catch (Throwable throwable) {
            // file is still null if the failure came before it was built, so the log shows a null
            // path then.
            if (file != null) {
                resolvedSavePath = file.getAbsolutePath();
            }
            HttpLog.errorWithThrowable(TAG, new StringBuilder()
                    .append("[DownloadHandler] write failed, responseCode=").append(responseCode)
                    .append(", savePath=").append(savePath)
                    .append(", resolvedPath=").append(resolvedSavePath)
                    .append(", mode=").append(writeMode)
                    .append(", contentLength=").append(contentLength)
                    .append(", existingFileLength=").append(localFileLength)
                    .append(", contentRange=").append(contentRange)
                    .append(", resumeStart=").append(resumeStart)
                    .append(", contentRangeTotal=").append(totalBytes)
                    .append(", bytesWritten=").append(current)
                    .append(", expectedFileSize=").append(totalBytes)
                    .append(", actualFileLength=").append(file != null && file.exists() ? file.length() : -1L)
                    .toString(), throwable);
            // The Throwable is handed on unchanged; handleMessage2 wraps it in an HttpError on the
            // main thread.
            sendFailure(throwable);
        } finally {
            closeInputStream(input);
            closeOutputStream(output);
            closeResponse(response);
        }
    }

    /**
     * Returns the input file unless a Content-Disposition value yields a usable name. Every
     * matching header value is tried in order, so the last valid one wins; any exception is logged
     * and the current file is returned.
     */
    public final File resolveFileName(Response response, File file, String savePath) {
        try {
            Map<String, List<String>> headers = response.headers().toMultimap();
            if (headers.containsKey("content-disposition")) {
                List<String> names = headers.get("content-disposition");
                if (names != null) {
                    for (String name : names) {
                        int index = name.indexOf("filename=");
                        // index > 0 requires text before filename=, so a value that starts with it
                        // is skipped.
                        if (index > 0) {
                            // Everything after filename= is taken with quotes removed, URL-decoded
                            // as UTF-8, and cut to its last path segment, so a name like
                            // a/../b.zip becomes b.zip.
                            String fileName = baseName(URLDecoder.decode(name.substring(index + 9).replaceAll("\"", ""), "UTF-8"));
                            // Empty, "." and ".." names would point at a directory, so they are
                            // skipped.
                            if (fileName.length() == 0 || ".".equals(fileName) || "..".equals(fileName)) {
                                continue;
                            }
                            // Keeps a .temp suffix of savePath on the new name, e.g. report.pdf
                            // becomes report.pdf.temp.
                            if (savePath.endsWith(".temp")) {
                                fileName = fileName + ".temp";
                            }
                            File parent = file.getParentFile();
                            // With no parent directory the name is not applied and the original
                            // file is kept.
                            if (parent != null) {
                                file = new File(parent, fileName);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            HttpLog.warnWithThrowable(TAG, "Resolve filename from response headers failed", ex);
        }
        return file;
    }

    private static String baseName(String name) {
        // Takes the later of the last '/' and '\\' so either separator style is stripped; -1 from
        // both means no separator.
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return cut >= 0 ? name.substring(cut + 1) : name;
    }

    /**
     * The three close helpers ignore null and only log close failures, so cleanup in writeToFile
     * never throws.
     */
    public final void closeInputStream(InputStream input) {
        if (input == null) {
            return;
        }
        try {
            input.close();
        } catch (IOException ex) {
            HttpLog.warnWithThrowable(TAG, "Close download input stream failed", ex);
        }
    }

    public final void closeOutputStream(OutputStream output) {
        if (output == null) {
            return;
        }
        try {
            output.close();
        } catch (IOException ex) {
            HttpLog.warnWithThrowable(TAG, "Close download output stream failed", ex);
        }
    }

    public final void closeResponse(Response response) {
        if (response == null) {
            return;
        }
        try {
            response.close();
        } catch (Exception ex) {
            HttpLog.warnWithThrowable(TAG, "Close download response failed", ex);
        }
    }

    public final Message obtainMessage(int responseMessage, Object response) {
        // Takes a pooled Message targeted at mHandler, so sendMessage delivers it to UiHandler.
        return Message.obtain(this.mHandler, responseMessage, response);
    }

    public final long parseRangeStart(String headerValue) {
        Matcher matcher = matchHeader(headerValue);
        if (matcher == null) {
            return -1L;
        }
        try {
            return Long.parseLong(matcher.group(1));
        } catch (NumberFormatException ex) {
            return -1L;
        }
    }

    public final long parseRangeTotal(String headerValue) {
        Matcher matcher = matchHeader(headerValue);
        // A "*" total means the size is unknown and is reported as -1 like a missing header.
        if (matcher == null || "*".equals(matcher.group(3))) {
            return -1L;
        }
        try {
            return Long.parseLong(matcher.group(3));
        } catch (NumberFormatException ex) {
            return -1L;
        }
    }

    public final Matcher matchHeader(String headerValue) {
        if (headerValue == null) {
            return null;
        }
        // The header is trimmed and must match the whole pattern; a partial match returns null.
        Matcher matcher = pattern.matcher(headerValue.trim());
        return matcher.matches() ? matcher : null;
    }

    /**
     * Shared by the success and failure paths; a throwing onFinish is only logged.
     */
    public final void notifyFinish() {
        try {
            mCallback.onFinish();
        } catch (Exception ex) {
            HttpLog.warnWithThrowable(TAG, "Download finish callback failed", ex);
        }
    }

    public final void handleMessage2(Message message) {
        // With no callback every message is dropped, including success and failure.
        if (mCallback == null) return;
        switch (message.what) {
            case MESSAGE_SUCCESS:
                Object[] successResponse = (Object[]) message.obj;
                try {
                    mCallback.onSuccess((DownloadResult) successResponse[0]);
                } catch (Exception ex) {
                    HttpLog.warnWithThrowable(TAG, "Download success callback failed", ex);
                } finally {
                    // onFinish runs even when onSuccess throws, so callers always see the end of a
                    // download.
                    notifyFinish();
                }
                break;
            case MESSAGE_FAILURE:
                Object[] failureResponse = (Object[]) message.obj;
                try {
                    mCallback.onError(new HttpError((Throwable) failureResponse[0]));
                } catch (Exception ex) {
                    HttpLog.warnWithThrowable(TAG, "Download failure callback failed", ex);
                } finally {
                    notifyFinish();
                }
                break;
            // Progress has no finish step, and its exceptions are logged only once per handler.
            case MESSAGE_PROGRESS:
                Object[] progressResponse = (Object[]) message.obj;
                try {
                    mCallback.onProgress((Long) progressResponse[0], (Long) progressResponse[1], (String) progressResponse[2]);
                } catch (Exception ex) {
                    if (!mProgressErrorReported) {
                        mProgressErrorReported = true;
                        HttpLog.warnWithThrowable(TAG, "Download progress callback failed; suppressing repeated errors", ex);
                    }
                }
        }
    }

    /**
     * Main-thread Handler that forwards each Message to the owning OkHttpDownloadHandler.
     */
    public static class UiHandler extends Handler {
        public final OkHttpDownloadHandler mHandler;

        public UiHandler(OkHttpDownloadHandler handler, Looper looper) {
            super(looper);
            mHandler = handler;
        }

        @Override
        public void handleMessage(final Message msg) {
            mHandler.handleMessage2(msg);
        }
    }
}
