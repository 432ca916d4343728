/*
 * Wraps a PhotoManageGridView as a ViewBinding, so getRoot returns that custom grid view typed
 * directly, with no cast needed.
 */
package com.dorlevik.vwork.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.PhotoManageGridView;

public final class PatrolSystemPhotoGridviewBinding implements ViewBinding {
  @NonNull public PhotoManageGridView root;

  @Override
  @NonNull
  public PhotoManageGridView getRoot() {
    return root;
  }
}
