/*
 * Here the root is a single TextView; getRoot returns the public rootView field, null until it is
 * assigned.
 */
package com.dorlevik.vwork.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ManagementWorkbenchMenuItemTitleLayoutBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
