/*
 * Wraps a LinearLayout root and returns it from getRoot, which is the whole of this ViewBinding's
 * behaviour.
 */
package com.dorlevik.rssdk.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RsImageSelectorActivityBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
