package app.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class ImageLoader {

    /**
     * 加载网络图片，加载中和失败时显示指定图片
     */
    public static void displayWithDefault(ImageView imageView, String url, int placeholderRes, int errorRes) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholderRes)
                .error(errorRes)
                .into(imageView);
    }
}
