/*
 * Wraps an inflated wifi_file_list_item layout and exposes its ConstraintLayout root plus four
 * child views as fields. Both inflate overloads go through bind, which looks up each child by id
 * and builds the binding only when all four are present. Otherwise it throws with the resource
 * name of the missing id.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class WifiFileListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemStatus;

  @NonNull
  public final ImageView ivItemType;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvItemTitle;

  private WifiFileListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemStatus, @NonNull ImageView ivItemType,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvItemTitle) {
    this.rootView = rootView;
    this.ivItemStatus = ivItemStatus;
    this.ivItemType = ivItemType;
    this.progressBar = progressBar;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the view to the parent afterwards, so the returned root is
   * always the item view itself. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static WifiFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout parameters for the
    // root from the parent without adding it yet.
    View root = inflater.inflate(R.layout.wifi_file_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiFileListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing
    int id;
    // id is reassigned before every lookup, so after a break the code below the block can turn it
    // into a resource name for the message.
    missingId: {
      id = R.id.ivItemStatus;
      ImageView ivItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivItemStatus == null) {
        break missingId;
      }

      id = R.id.ivItemType;
      ImageView ivItemType = ViewBindings.findChildViewById(rootView, id);
      if (ivItemType == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      AppCompatTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type makes bind
      // fail with a ClassCastException.
      return new WifiFileListItemBinding((ConstraintLayout) rootView, ivItemStatus, ivItemType,
          progressBar, tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
