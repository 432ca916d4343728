/*
 * ViewBinding over a FrameLayout root; the public rootView field is returned unchanged by getRoot,
 * the one required method.
 */
package com.dorlevik.rssdk.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RsImageSelectorImageItemLayoutBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    public FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
