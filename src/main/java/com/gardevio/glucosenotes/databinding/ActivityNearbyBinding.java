/*
 * Gives typed access to the nearby screen's views. bind finds the ad container and the root of the
 * included layout, then wraps that include in its own ContentNearbyBinding, so callers reach the
 * included views through contentnearbylayout. inflate creates the layout detached and adds it to
 * the parent only on request. The root must be a LinearLayout.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gardevio.glucosenotes.R;

/**
 * Holds typed references to the views of the activity_nearby layout, with the included content_nearby
 * as its own binding. Every field is non-null: bind either finds every required view or throws.
 */
public final class ActivityNearbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ContentNearbyBinding contentnearbylayout;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private ActivityNearbyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adViewContainer, @NonNull ContentNearbyBinding contentnearbylayout) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.contentnearbylayout = contentnearbylayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearbyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.contentnearbylayout;
      // Found as a plain View because the include's id names the root of the included layout.
      View contentnearbylayout = ViewBindings.findChildViewById(rootView, id);
      if (contentnearbylayout == null) {
        break missingId;
      }
      // Anything ContentNearbyBinding.bind throws passes straight out; only a null lookup here
      // leads to the message below.
      ContentNearbyBinding binding_contentnearbylayout = ContentNearbyBinding.bind(contentnearbylayout);

      // The cast expects a LinearLayout root; any other type throws ClassCastException.
      return new ActivityNearbyBinding((LinearLayout) rootView, adViewContainer, binding_contentnearbylayout);
    }
    // Builds the message from the resource name of the id that failed, e.g. the ad container's id
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
