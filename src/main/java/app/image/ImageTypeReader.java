package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import imageutil.Preconditions;

import pool.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Reads image type and orientation data from an image's header. */
public interface ImageTypeReader {
    void close();

    @Nullable
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    int getOrientation() throws IOException;

    @RequiresApi(api = 21)
    final class FileDescriptorTypeReader implements ImageTypeReader {

        public final ByteArrayPool byteArrayPool;

        public final List<ImageHeaderParser> parsers;

        public final ParcelFileDescriptorRewinder rewinder;

        public FileDescriptorTypeReader(ParcelFileDescriptor parcelFileDescriptor, List<ImageHeaderParser> list, ByteArrayPool byteArrayPool) {
            this.byteArrayPool = Preconditions.checkNotNull(byteArrayPool);
            this.parsers = Preconditions.checkNotNull(list);
            this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        public void close() {
        }

        @Override
        @Nullable
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            return BitmapFactory.decodeFileDescriptor(this.rewinder.rewindAndGet().getFileDescriptor(), null, options);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(this.parsers, this.rewinder, this.byteArrayPool);
        }

        @Override
        public int getOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(this.parsers, this.rewinder, this.byteArrayPool);
        }
    }

    final class StreamTypeReader implements ImageTypeReader {

        public final ByteArrayPool byteArrayPool;

        public final List<ImageHeaderParser> parsers;

        public final InputStreamRewinder rewinder;

        public StreamTypeReader(InputStream inputStream, List<ImageHeaderParser> list, ByteArrayPool byteArrayPool) {
            this.byteArrayPool = Preconditions.checkNotNull(byteArrayPool);
            this.parsers = Preconditions.checkNotNull(list);
            this.rewinder = new InputStreamRewinder(inputStream, byteArrayPool);
        }

        @Override
        public void close() {
            this.rewinder.a();
        }

        @Override
        @Nullable
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            return BitmapFactory.decodeStream(this.rewinder.rewindAndGet(), null, options);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(this.parsers, this.rewinder.rewindAndGet(), this.byteArrayPool);
        }

        @Override
        public int getOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(this.parsers, this.rewinder.rewindAndGet(), this.byteArrayPool);
        }
    }
}
