/*
 * ViewBinding over a plain View root; getRoot returns the public rootView field exactly as
 * assigned.
 */
package com.dorlevik.rssdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PullToRefreshHeaderVerticalBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    public View rootView;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
