/*
 * ViewBinding with a RelativeLayout root held in a public field; getRoot returns that field and
 * does no lookup or inflation.
 */
package com.dorlevik.rssdk.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RsImagePhotoDialogFragmentBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
