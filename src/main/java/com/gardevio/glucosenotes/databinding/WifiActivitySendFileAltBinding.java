/*
 * Wraps an inflated wifi_activity_send_file_alt layout and exposes its child views as final
 * fields, with the top and bottom navigation bars held as nested bindings. Calls run from inflate
 * to bind to the private constructor. inflate builds the view tree and may add it to a parent.
 * bind looks up every child by id and stops at the first absent one with a NullPointerException
 * that names it. Once an instance exists it only holds references and does no further lookups.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class WifiActivitySendFileAltBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavBinding layoutBottomNav;

  @NonNull
  public final TopNavBinding layoutTopNav;

  @NonNull
  public final RecyclerView rvDevicesList;

  @NonNull
  public final RecyclerView rvReceivingFilesList;

  @NonNull
  public final RecyclerView rvSendingFilesList;

  @NonNull
  public final AppCompatTextView tvAvailableDevices;

  @NonNull
  public final AppCompatTextView tvSendOrReceive;

  private WifiActivitySendFileAltBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavBinding layoutBottomNav, @NonNull TopNavBinding layoutTopNav,
      @NonNull RecyclerView rvDevicesList, @NonNull RecyclerView rvReceivingFilesList,
      @NonNull RecyclerView rvSendingFilesList, @NonNull AppCompatTextView tvAvailableDevices,
      @NonNull AppCompatTextView tvSendOrReceive) {
    this.rootView = rootView;
    this.layoutBottomNav = layoutBottomNav;
    this.layoutTopNav = layoutTopNav;
    this.rvDevicesList = rvDevicesList;
    this.rvReceivingFilesList = rvReceivingFilesList;
    this.rvSendingFilesList = rvSendingFilesList;
    this.tvAvailableDevices = tvAvailableDevices;
    this.tvSendOrReceive = tvSendOrReceive;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiActivitySendFileAltBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater ignores the root's layout parameters, and the
    // returned root stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiActivitySendFileAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent so the root's layout parameters are resolved for it,
    // but never attached here, so the returned view is always the layout's own root rather than
    // the parent. The attach step follows separately, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.wifi_activity_send_file_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiActivitySendFileAltBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.layoutBottomNav;
      // Lookups run in field name order, so when several views are absent only the first in that
      // order is reported: with rvDevicesList and tvSendOrReceive both missing, the exception
      // names rvDevicesList.
      View layoutBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomNav == null) {
        break missingId;
      }
      // The included view is passed to BottomNavBinding.bind straight away, before the remaining
      // ids are looked up, so that nested binding is complete before any later lookup runs.
      BottomNavBinding binding_layoutBottomNav = BottomNavBinding.bind(layoutBottomNav);

      id = R.id.layoutTopNav;
      View layoutTopNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopNav == null) {
        break missingId;
      }
      TopNavBinding binding_layoutTopNav = TopNavBinding.bind(layoutTopNav);

      id = R.id.rvDevicesList;
      RecyclerView rvDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (rvDevicesList == null) {
        break missingId;
      }

      id = R.id.rvReceivingFilesList;
      RecyclerView rvReceivingFilesList = ViewBindings.findChildViewById(rootView, id);
      if (rvReceivingFilesList == null) {
        break missingId;
      }

      id = R.id.rvSendingFilesList;
      RecyclerView rvSendingFilesList = ViewBindings.findChildViewById(rootView, id);
      if (rvSendingFilesList == null) {
        break missingId;
      }

      id = R.id.tvAvailableDevices;
      AppCompatTextView tvAvailableDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableDevices == null) {
        break missingId;
      }

      id = R.id.tvSendOrReceive;
      AppCompatTextView tvSendOrReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvSendOrReceive == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups succeed, so a root of another
      // class fails here with ClassCastException rather than with the missing-view message.
      return new WifiActivitySendFileAltBinding((ConstraintLayout) rootView, binding_layoutBottomNav,
          binding_layoutTopNav, rvDevicesList, rvReceivingFilesList, rvSendingFilesList,
          tvAvailableDevices, tvSendOrReceive);
    }
    // getResourceName yields "package:type/entry", e.g.
    // "com.gardevio.glucosenotes:id/rvDevicesList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
