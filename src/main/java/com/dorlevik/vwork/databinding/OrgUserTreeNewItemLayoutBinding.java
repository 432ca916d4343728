/*
 * Declares the four row views and the bindable user that a concrete subclass renders; the
 * constructor lets the base class record the binding component, root and local field count, then
 * stores the department text, avatar image, name text and checkbox in final fields.
 */
package com.dorlevik.vwork.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import user.UserBean;

public abstract class OrgUserTreeNewItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView deptText;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CheckBox selectBox;

  @Bindable
  public UserBean mUser;

  public OrgUserTreeNewItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deptText, ImageView avatarView, TextView nameText, CheckBox selectBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deptText = deptText;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.selectBox = selectBox;
  }
}
