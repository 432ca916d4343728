/*
 * A ViewBinding whose root is an IMGColorGroup; the public field is set from outside and getRoot
 * simply returns it.
 */
package com.dorlevik.rssdk.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlevik.rssdk.ui.imageedit.view.IMGColorGroup;

public final class ImageColorLayoutBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    public IMGColorGroup rootView;

    @NonNull
    @Override
    public IMGColorGroup getRoot() {
        return rootView;
    }
}
