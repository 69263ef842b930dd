/*
 * Wraps an inflated wifi_activity_send_file layout whose root is a RelativeLayout. The layout
 * holds an app bar, a toolbar, two buttons, three RecyclerViews, two text views and the top
 * navigation bar, which is kept as a nested binding. inflate produces the view tree and hands it
 * to bind, which resolves the ten ids in field name order and passes the results to the private
 * constructor. The first id that resolves to null ends the lookup with a NullPointerException, so
 * a partly filled binding is never returned. Unlike the alternate send-file binding, this one has
 * no bottom navigation field.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.gardevio.glucosenotes.R;

public final class WifiActivitySendFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final Button buttonhelp;

  @NonNull
  public final Button buttonsendbackup;

  @NonNull
  public final TopNavBinding layoutTopNav;

  @NonNull
  public final RecyclerView rvDevicesList;

  @NonNull
  public final RecyclerView rvReceivingFilesList;

  @NonNull
  public final RecyclerView rvSendingFilesList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAvailableDevices;

  @NonNull
  public final AppCompatTextView tvSendOrReceive;

  /**
   * The arguments follow the field declaration order; bind must keep that order, since three
   * RecyclerViews and two text views share types and a swap between them would still compile.
   */
  private WifiActivitySendFileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull Button buttonhelp,
      @NonNull Button buttonsendbackup, @NonNull TopNavBinding layoutTopNav,
      @NonNull RecyclerView rvDevicesList, @NonNull RecyclerView rvReceivingFilesList,
      @NonNull RecyclerView rvSendingFilesList, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvAvailableDevices, @NonNull AppCompatTextView tvSendOrReceive) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.buttonhelp = buttonhelp;
    this.buttonsendbackup = buttonsendbackup;
    this.layoutTopNav = layoutTopNav;
    this.rvDevicesList = rvDevicesList;
    this.rvReceivingFilesList = rvReceivingFilesList;
    this.rvSendingFilesList = rvSendingFilesList;
    this.toolbar = toolbar;
    this.tvAvailableDevices = tvAvailableDevices;
    this.tvSendOrReceive = tvSendOrReceive;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiActivitySendFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the root is left detached and its
    // layout parameters from the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiActivitySendFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false on purpose and the root is added below, so the method returns the
    // inflated root even when a parent is given; a true attachToParent with a null parent cannot
    // be honoured.
    View root = inflater.inflate(R.layout.wifi_activity_send_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiActivitySendFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.appbarlayout;
      // findChildViewById is generic, so the assignment casts the found view; a view under this id
      // that is not an AppBarLayout fails with ClassCastException here, not with the missing-view
      // message.
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.buttonhelp;
      Button buttonhelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonhelp == null) {
        break missingId;
      }

      id = R.id.buttonsendbackup;
      Button buttonsendbackup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsendbackup == null) {
        break missingId;
      }

      id = R.id.layoutTopNav;
      // The include is fetched as a plain View and only then wrapped by TopNavBinding.bind, so the
      // nested binding exists before the RecyclerView lookups start.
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

      id = R.id.toolbar;
      // The field type is the appcompat Toolbar, so the view found under this id must be that
      // class for the assignment's cast to pass.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // The RelativeLayout cast happens after every child is found, so it fails only when all ten
      // lookups succeeded but the root has another class.
      return new WifiActivitySendFileBinding((RelativeLayout) rootView, appbarlayout, buttonhelp,
          buttonsendbackup, binding_layoutTopNav, rvDevicesList, rvReceivingFilesList,
          rvSendingFilesList, toolbar, tvAvailableDevices, tvSendOrReceive);
    }
    // For example "com.gardevio.glucosenotes:id/buttonsendbackup" when that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
