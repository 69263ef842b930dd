/*
 * Holds typed references to the views of the activity_convertglucose layout: a FrameLayout
 * container, a Toolbar, and an included content layout wrapped in its own binding, all under a
 * CoordinatorLayout root. Both inflate overloads inflate the layout without attaching it, add it
 * to the parent only when asked, and pass its top view to bind. bind resolves the children by ID
 * in a fixed order and builds the instance only when all of them are found. Otherwise it throws
 * with the name of the first missing ID.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class ActivityConvertglucoseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ContentGlucoseconvertBinding contentglucoseconvert;

  @NonNull
  public final Toolbar toolbar;

  private ActivityConvertglucoseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adViewContainer,
      @NonNull ContentGlucoseconvertBinding contentglucoseconvert, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.contentglucoseconvert = contentglucoseconvert;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvertglucoseBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated detached, so the caller attaches getRoot() itself, for example as an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvertglucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_convertglucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvertglucoseBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    // Lookups run in this order, so when several views are absent the message names the first one
    // missing: the ad container before the content, and the content before the toolbar.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.contentglucoseconvert;
      View contentglucoseconvert = ViewBindings.findChildViewById(rootView, id);
      if (contentglucoseconvert == null) {
        break missingId;
      }
      // The found child view is wrapped in ContentGlucoseconvertBinding, so callers reach its
      // inner views through contentglucoseconvert rather than by further lookups.
      ContentGlucoseconvertBinding binding_contentglucoseconvert = ContentGlucoseconvertBinding.bind(contentglucoseconvert);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityConvertglucoseBinding((CoordinatorLayout) rootView, adViewContainer,
          binding_contentglucoseconvert, toolbar);
    }
    // Only reached through a break, where id is the last ID tried; getResourceName yields a full
    // name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
