/*
 * Binds the network checking report screen, which has three required text views. inflate creates
 * the layout's root and passes it to bind, which finds the content, exit and save views by id. It
 * wraps them with the root, or throws naming the first id not found.
 */
package com.dorlevik.vwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.honghai.ehr.R;

public final class NetworkCheckingReportActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final TextView saveText;

  /**
   * Stores the views exactly as given, without checks; bind supplies them only after confirming
   * that each one was found.
   */
  public NetworkCheckingReportActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentText, @NonNull TextView exitText, @NonNull TextView saveText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.exitText = exitText;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkCheckingReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkCheckingReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root as the inflated layout root; attaching happens afterwards, and
    // throws NullPointerException if requested with a null parent.
    View root = inflater.inflate(R.layout.network_checking_report_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkCheckingReportActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so if both the exit and save views are missing, the exception
    // names the exit id.
    missingId: {
      id = R.id.network_checking_report_content_tv;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.network_checking_report_exit_tv;
      TextView exitText = ViewBindings.findChildViewById(rootView, id);
      if (exitText == null) {
        break missingId;
      }

      id = R.id.network_checking_report_save_tv;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // Casts the root, so bind throws ClassCastException when given a view that is not a
      // RelativeLayout.
      return new NetworkCheckingReportActivityBinding((RelativeLayout) rootView, contentText,
          exitText, saveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
