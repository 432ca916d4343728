/*
 * Exposes a ScrollView root: getRoot returns the public rootView field, which is null until some
 * code sets it.
 */
package com.dorlevik.vwork.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MeInfoActivityBinding implements ViewBinding {
  @NonNull
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
