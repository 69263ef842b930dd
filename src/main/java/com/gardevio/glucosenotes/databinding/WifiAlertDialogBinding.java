/*
 * Wraps the wifi_alert_dialog layout, a LinearLayout root holding a single AppCompatEditText.
 * inflate builds the tree and bind resolves that one id before calling the private constructor.
 * bind has three ways to fail: a missing edit text gives a NullPointerException, a view of another
 * class under that id gives a ClassCastException, and so does a root that is not a LinearLayout.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class WifiAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText changeNameEdittext;

  private WifiAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText changeNameEdittext) {
    this.rootView = rootView;
    this.changeNameEdittext = changeNameEdittext;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout parameters applied, so whoever shows the
    // dialog supplies the view's container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiAlertDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The resource id uses underscores while the field is camel case; a missing view is reported
      // as "com.gardevio.glucosenotes:id/change_name_edittext".
      id = R.id.change_name_edittext;
      AppCompatEditText changeNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (changeNameEdittext == null) {
        break missingId;
      }

      // Reached only when the edit text was found; the LinearLayout cast is the last check, and
      // getRoot later returns this same view.
      return new WifiAlertDialogBinding((LinearLayout) rootView, changeNameEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
