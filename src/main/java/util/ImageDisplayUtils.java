package util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 按地址显示图片
 */
public class ImageDisplayUtils {
    public static void showImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
