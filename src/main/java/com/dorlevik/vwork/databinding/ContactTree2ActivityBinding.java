/*
 * Provides a ScrollView root through ViewBinding, returning the public rootLayout field from
 * getRoot.
 */
package com.dorlevik.vwork.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContactTree2ActivityBinding implements ViewBinding {
    @NonNull
    public ScrollView rootLayout;

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootLayout;
    }
}
