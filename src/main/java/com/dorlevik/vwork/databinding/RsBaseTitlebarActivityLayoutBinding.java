/*
 * Wraps one LinearLayout as a ViewBinding; getRoot returns whatever was last stored in the public
 * root field.
 */
package com.dorlevik.vwork.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RsBaseTitlebarActivityLayoutBinding implements ViewBinding {
  @NonNull public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
