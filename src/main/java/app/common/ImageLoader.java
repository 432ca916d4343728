/*
 * Loads person avatars into ImageViews, with an in-memory bitmap cache in front of Glide.
 * loadImage resolves the URL and looks up a key made of the URL, the person name and the
 * image-processing flag. On a miss it either draws a local name avatar or fetches the image with
 * the session cookie. Fetched bitmaps pass through DateFormatter.processBitmap before display and
 * caching. A failed load falls back to a cached bitmap or the local avatar. displayImage and
 * displayResource load directly without this cache.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import app.session.CookieHeartbeat;
import update.AppUpdater;
import app.util.AppContextHolder;
import app.util.ImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ImageLoader {
	public static final Object[] LOCK = new Object[0];
	public static ImageLoader instance;
	public LruCache<String, Bitmap> memoryCache;

	public ImageLoader(Context context) {
		// The cache budget is one eighth of the maximum heap in kilobytes; a 256 MB heap gives
		// 262,144 KB and a 32,768 KB cache. sizeOf also counts kilobytes, so the units match.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024);

        int memoClass = cacheSize;
		memoClass = memoClass / 8;
		memoryCache = new LruCache<String, Bitmap>(memoClass) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount() / 1024;
			}
		};
	}

	/**
	 * The context argument is not used; the instance is built from the context held by
	 * AppContextHolder.
	 */
	public static ImageLoader getInstance(Context context) {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new ImageLoader(AppContextHolder.getInstance().getContext());
				}
			}
		}
		return instance;
	}

    public final void loadLocal(ImageView imageView, String personName, String cacheKey) {
        // Uses the last two characters of the name, so a three-character name yields its final
        // two; names shorter than two characters yield an empty label.
        String lastName = TextUtils.isEmpty(personName) || personName.length() < 2
                ? ""
                : personName.substring(personName.length() - 2);
        Bitmap bitmap = BitmapHelper.createAvatarBitmap(imageView.getContext(), lastName);

        imageView.setImageBitmap(bitmap);
        // The generated avatar is cached under the same key a remote image would use, so a later
        // call with that key shows it without a request.
        memoryCache.put(cacheKey, bitmap);
    }

    public void loadImage(final ImageView imageView, String url, String personName) {
        url = TextUtils.isEmpty(url) ? "" : url;
        personName = TextUtils.isEmpty(personName) ? "" : personName;
        boolean process = AppUpdater.shouldProcessImages();
        url = UrlUtils.resolveFileUrl(url);
        // The processing flag is part of the key, so changing it forces a fresh load instead of
        // reusing a bitmap processed the other way.
        final String cacheName = url + personName + process;
        Bitmap bitmap = memoryCache.get(cacheName);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            if (TextUtils.isEmpty(url)) {
                loadLocal(imageView, personName, cacheName);
                return;
            }
            String headerString = CookieHeartbeat.Companion.getInstance().getCookies();
            LazyHeaders.Builder builder = new LazyHeaders.Builder()
                    .addHeader("Cookie", headerString);
            GlideUrl glideUrl = new GlideUrl(url, builder.build());
            RequestOptions requestOptions = new RequestOptions()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            final String finalPersonName = personName;
            Glide.with(imageView.getContext())
                    .load(glideUrl)
                    .apply(requestOptions)
                    .listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							Bitmap cachedBmp = memoryCache.get(cacheName);
							if (cachedBmp == null) {
								loadLocal(imageView, finalPersonName, cacheName);
							} else {
								imageView.setImageBitmap(cachedBmp);
							}
							// Returning true tells Glide this listener handled the event, so Glide
							// does not set its own result on the view; the view is set here
							// instead.
							return true;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
							if (bitmap!=null) {
								Bitmap watermark = DateFormatter.processBitmap(bitmap, process);
								imageView.setImageBitmap(watermark);
								// Only the processed bitmap is cached, so a later cache hit skips
								// processing.
								memoryCache.put(cacheName, watermark);
							}else {
								Bitmap cachedBmp = memoryCache.get(cacheName);
								if (cachedBmp == null) {
									loadLocal(imageView, finalPersonName, cacheName);
								} else {
									imageView.setImageBitmap(cachedBmp);
								}
							}
							return true;
						}
					})
                    .into(imageView);
        }
    }

    /**
     * 加载网络图片（带占位图、失败图）
     */
    public static void displayImage(ImageView imageView, String url, int placeholderResId, int errorResId) {
        // Unlike loadImage, there is no memory-cache lookup or fallback avatar; Glide shows the
        // placeholder while loading and errorResId on failure.
        String headerString = CookieHeartbeat.Companion.getInstance().getCookies();
        GlideUrl glideUrl = new GlideUrl(UrlUtils.resolveFileUrl(url), new LazyHeaders.Builder()
                .addHeader("Cookie", headerString).build());
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderResId)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(imageView.getContext())
                .load(glideUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 加载本地图片资源
     */
    public static void displayResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
