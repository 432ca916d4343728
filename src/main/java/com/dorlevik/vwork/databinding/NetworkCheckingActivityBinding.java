/*
 * Ties the network checking screen's layout to typed view references. inflate builds the view tree
 * and hands its root to bind, which looks up eight required child views by id. It then either
 * wraps them with the root in a binding or throws, naming the first absent id. Every field is
 * final and set once in the constructor, so a binding always points at one tree.
 */
package com.dorlevik.vwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.honghai.ehr.R;

public final class NetworkCheckingActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button beginButton;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes views already found under the given root and checks nothing; bind is the path that
   * supplies them after its null checks.
   */
  public NetworkCheckingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button beginButton, @NonNull TextView exitText, @NonNull RecyclerView listView,
      @NonNull LinearLayout progressLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView reportText, @NonNull TextView resultText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.beginButton = beginButton;
    this.exitText = exitText;
    this.listView = listView;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.reportText = reportText;
    this.resultText = resultText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static NetworkCheckingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkCheckingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout's own root rather than
    // parent, then adds it by hand; parent is still used to build layout params. With
    // attachToParent true and parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.network_checking_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: a layout variant missing any of the eight ids throws at bind time instead of
   * leaving a null field.
   */
  @NonNull
  public static NetworkCheckingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.network_checking_begin_btn;
      Button beginButton = ViewBindings.findChildViewById(rootView, id);
      if (beginButton == null) {
        break missingId;
      }

      id = R.id.network_checking_exit_tv;
      TextView exitText = ViewBindings.findChildViewById(rootView, id);
      if (exitText == null) {
        break missingId;
      }

      id = R.id.network_checking_list_rv;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.network_checking_progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.network_checking_progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.network_checking_report_tv;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.network_checking_result_tv;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.network_checking_title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast, so passing a root view that is not a RelativeLayout throws
      // ClassCastException.
      return new NetworkCheckingActivityBinding((RelativeLayout) rootView, beginButton, exitText,
          listView, progressLayout, progressBar, reportText, resultText, titleText);
    }
    // Reached only through a break, when id holds the lookup that failed; for example, a missing
    // progress bar reports the progressbar id's resource name even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
