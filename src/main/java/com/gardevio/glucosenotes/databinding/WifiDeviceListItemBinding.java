/*
 * Wraps one inflated wifi_device_list_item layout, a ConstraintLayout row with two image views, a
 * sync-status text view and a title text view. inflate builds the row, attaching it only when
 * asked, and bind resolves the four ids in field name order before calling the private
 * constructor. The first missing id stops bind with a NullPointerException naming it. Every call
 * to inflate produces a separate view tree and binding, so per-row state lives in the views this
 * binding returns.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class WifiDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivItemSyncStatus;

  @NonNull
  public final AppCompatTextView tvItemSyncing;

  @NonNull
  public final AppCompatTextView tvItemTitle;

  /**
   * Private and reached only from bind once all four lookups are non-null, so each field is safe
   * to dereference for the binding's lifetime.
   */
  private WifiDeviceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView ivItemSyncStatus,
      @NonNull AppCompatTextView tvItemSyncing, @NonNull AppCompatTextView tvItemTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivItemSyncStatus = ivItemSyncStatus;
    this.tvItemSyncing = tvItemSyncing;
    this.tvItemTitle = tvItemTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by a separate addView instead of through LayoutInflater, so the returned
    // root is always the row itself; attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.wifi_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiDeviceListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run imageView, ivItemSyncStatus, tvItemSyncing, tvItemTitle; if both
      // ivItemSyncStatus and tvItemTitle are absent, only ivItemSyncStatus is reported.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivItemSyncStatus;
      ImageView ivItemSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSyncStatus == null) {
        break missingId;
      }

      id = R.id.tvItemSyncing;
      AppCompatTextView tvItemSyncing = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSyncing == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      AppCompatTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a row root of another class throws
      // ClassCastException only after all four children were found.
      return new WifiDeviceListItemBinding((ConstraintLayout) rootView, imageView, ivItemSyncStatus,
          tvItemSyncing, tvItemTitle);
    }
    // For example "com.gardevio.glucosenotes:id/tvItemTitle" when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
