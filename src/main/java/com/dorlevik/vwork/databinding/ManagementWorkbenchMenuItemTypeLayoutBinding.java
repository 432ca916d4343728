/*
 * Exposes a HorizontalScrollView as the binding root; getRoot returns the public rootView field
 * unchanged, which is null until code assigns it.
 */
package com.dorlevik.vwork.databinding;

import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ManagementWorkbenchMenuItemTypeLayoutBinding implements ViewBinding {
  @NonNull
  public HorizontalScrollView rootView;

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }
}
