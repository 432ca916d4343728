/*
 * A Glide rewinder for ByteBuffer data. The factory builds one rewinder per buffer, and
 * rewindAndGet resets the read position to 0, so a decoder that has already read part of the
 * buffer can start over from the beginning.
 */
package app.fetch;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Rewinds a {@link ByteBuffer} to its start before handing it out.
 */
public class ByteBufferFetcher implements DataRewinder<ByteBuffer> {

    public final ByteBuffer byteBuffer;

    public ByteBufferFetcher(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }

    /**
     * Only the position moves; the limit stays where it was. The cast to Buffer keeps the call on
     * the Buffer method across JDK versions where ByteBuffer overrides position.
     */
    @Override
    @NonNull
    public ByteBuffer rewindAndGet() {
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    /**
     * Glide uses getDataClass to match this factory to ByteBuffer data.
     */
    public static class ByteBufferFactory implements DataRewinder.Factory<ByteBuffer> {

        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferFetcher(data);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
