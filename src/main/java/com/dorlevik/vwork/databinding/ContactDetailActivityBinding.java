/*
 * Implements ViewBinding with a CoordinatorLayout as the root view, which getRoot returns straight
 * from the public rootLayout field.
 */
package com.dorlevik.vwork.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ContactDetailActivityBinding implements ViewBinding {
    @NonNull
    public CoordinatorLayout rootLayout;

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
