/*
 * Holds an RsImageSquareFrameLayout as the layout root, and getRoot returns it with that exact
 * type, so callers need no cast to use it.
 */
package com.dorlevik.rssdk.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlevik.rssdk.ui.imageselector.view.RsImageSquareFrameLayout;

public final class RsImageSelectorImageItemCameraLayoutBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    public RsImageSquareFrameLayout rootView;

    @NonNull
    @Override
    public RsImageSquareFrameLayout getRoot() {
        return rootView;
    }
}
