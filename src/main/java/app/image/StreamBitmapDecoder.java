package app.image;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import engine.Resource;

import imageutil.ByteBufferUtils;

import load.Options;
import load.ResourceDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Decodes Bitmap objects from {@link InputStream}s. */
@RequiresApi(api = 28)
public final class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {

	public final ImageSourceDecoder decoder = new ImageSourceDecoder();

	@Nullable
	@Override
	public Resource<Bitmap> decode(@NonNull InputStream inputStream, int width, int height, @NonNull Options options) throws IOException {
		ByteBuffer buffer = ByteBufferUtils.fromStream(inputStream);
		ImageDecoder.Source source = ImageDecoder.createSource(buffer);
		return decoder.decode(source, width, height, options);
	}

	@Override
	public boolean handles(@NonNull InputStream inputStream, @NonNull Options options) throws IOException {
		return true;
	}
}
