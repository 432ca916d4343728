/*
 * Wraps one plain View as a ViewBinding; getRoot returns the public root field as last assigned.
 */
package com.dorlevik.vwork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RvItemSplitLineWhiteLayoutBinding implements ViewBinding {
  @NonNull public View root;

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
