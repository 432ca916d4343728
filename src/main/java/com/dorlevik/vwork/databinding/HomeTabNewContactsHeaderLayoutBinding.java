package com.dorlevik.vwork.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeTabNewContactsHeaderLayoutBinding implements ViewBinding {
    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Hands back whatever layout was last assigned to rootLayout, with no lookup or inflation
        // of its own.
        return rootLayout;
    }

    @NonNull
    public LinearLayout rootLayout;
}
