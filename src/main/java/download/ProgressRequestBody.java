package download;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Locale;

import http.TransferCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 上传进度：包装 RequestBody，写出时在主线程回调 onProgress
 */
public class ProgressRequestBody extends RequestBody {
    public final RequestBody delegate;
    public final TransferCallback callback;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(RequestBody delegate, TransferCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long written = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                notifyProgress(written, total);
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        delegate.writeTo(buffered);
        buffered.flush();
    }

    public final void notifyProgress(final long written, final long total) {
        if (callback == null) {
            return;
        }
        final String percent = total > 0
                ? String.format(Locale.getDefault(), "%.0f%%", 100.0 * written / total) : "";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(written, total, percent);
            }
        });
    }
}
