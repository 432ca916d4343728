/*
 * Routes image loads to ImageUtils.load and fills in defaults. loadImage passes no callback,
 * loadImageWithCallback passes 0 for both option ints, and the static loadImageWithOptions
 * forwards every argument unchanged.
 */
package app.adapter;

import android.widget.ImageView;

import app.util.ImageUtils;

/**
 * @param <T> 参数类型
 */
public class ImageLoader<T> extends BaseItemBinder<T> {

    public void loadImage(ImageView imageView, Object o) {
        this.loadImageWithCallback(imageView, o, null);
    }

    public void loadImageWithCallback(ImageView imageView, Object source,
                                      ImageUtils.LoadCallback callback) {
        this.loadImageWithOptions(imageView, source,
                callback, 0, 0);
    }

    public static void loadImageWithOptions(ImageView imageView, Object source,
                                            ImageUtils.LoadCallback callback,
                                            int Options, int errOptions) {
        ImageUtils.load(imageView, source, callback, Options, errOptions);
    }

}
