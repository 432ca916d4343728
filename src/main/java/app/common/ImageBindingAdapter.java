/*
 * Binds layouts that set imageUrl and userName on an ImageView to the shared ImageLoader for that
 * view's context.
 */
package app.common;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

public class ImageBindingAdapter {

    @BindingAdapter({"imageUrl", "userName"})
    public static void bindImage(ImageView imageView, String imageUrl, String userName) {
        ImageLoader.getInstance(imageView.getContext()).loadImage(imageView, imageUrl, userName);
    }
}
