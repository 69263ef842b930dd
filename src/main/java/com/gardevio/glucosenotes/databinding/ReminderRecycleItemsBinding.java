/*
 * Binds the reminder_recycle_items layout to six typed views under a RelativeLayout root: a
 * CardView, two ImageViews and three TextViews. inflate creates the tree, optionally adds it to a
 * parent, and passes the root to bind. bind finds each id in turn and returns a complete binding,
 * or throws a NullPointerException with the name of the first missing id. Callers then reach the
 * views through the public final fields and the root through getRoot.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class ReminderRecycleItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activeImage;

  /**
   * Named after the id onClickItem as it stands. It is a CardView found below the root, not the
   * root itself, which stays a RelativeLayout.
   */
  @NonNull
  public final CardView onClickItem;

  @NonNull
  public final TextView recycleDateTime;

  @NonNull
  public final TextView recycleRepeatInfo;

  @NonNull
  public final TextView recycleTitle;

  @NonNull
  public final ImageView thumbnailImage;

  private ReminderRecycleItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activeImage, @NonNull CardView onClickItem,
      @NonNull TextView recycleDateTime, @NonNull TextView recycleRepeatInfo,
      @NonNull TextView recycleTitle, @NonNull ImageView thumbnailImage) {
    this.rootView = rootView;
    this.activeImage = activeImage;
    this.onClickItem = onClickItem;
    this.recycleDateTime = recycleDateTime;
    this.recycleRepeatInfo = recycleRepeatInfo;
    this.recycleTitle = recycleTitle;
    this.thumbnailImage = thumbnailImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderRecycleItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, the parent only shapes the root's layout
   * parameters, and the returned root is left unattached for the caller to place.
   */
  @NonNull
  public static ReminderRecycleItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reminder_recycle_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderRecycleItemsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The lookups run in field order, so if active_image and thumbnail_image are both missing,
      // the exception names active_image.
      id = R.id.active_image;
      ImageView activeImage = ViewBindings.findChildViewById(rootView, id);
      if (activeImage == null) {
        break missingId;
      }

      id = R.id.onClickItem;
      CardView onClickItem = ViewBindings.findChildViewById(rootView, id);
      if (onClickItem == null) {
        break missingId;
      }

      id = R.id.recycle_date_time;
      TextView recycleDateTime = ViewBindings.findChildViewById(rootView, id);
      if (recycleDateTime == null) {
        break missingId;
      }

      id = R.id.recycle_repeat_info;
      TextView recycleRepeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (recycleRepeatInfo == null) {
        break missingId;
      }

      id = R.id.recycle_title;
      TextView recycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (recycleTitle == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // Every argument is non-null here, because each lookup above broke out of the block on null.
      return new ReminderRecycleItemsBinding((RelativeLayout) rootView, activeImage, onClickItem,
          recycleDateTime, recycleRepeatInfo, recycleTitle, thumbnailImage);
    }
    // getResourceName resolves the id left by the failing lookup, so the message names the view
    // rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
