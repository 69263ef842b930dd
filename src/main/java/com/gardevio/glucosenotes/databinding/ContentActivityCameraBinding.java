/*
 * Wraps the camera content layout's ConstraintLayout root without binding any children, because
 * bind looks nothing up by id. inflate builds the tree from R.layout.content_activity_camera and
 * passes it to bind, which only checks for null and casts the root.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardevio.glucosenotes.R;

public final class ContentActivityCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentActivityCameraBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view passed on is the inflated layout root, never the parent, because the inflater was
    // told not to attach.
    return bind(root);
  }

  @NonNull
  public static ContentActivityCameraBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a null root from being
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ContentActivityCameraBinding((ConstraintLayout) rootView);
  }
}
