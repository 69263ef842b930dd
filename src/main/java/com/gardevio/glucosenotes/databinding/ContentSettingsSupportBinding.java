/*
 * Wraps a layout whose root view is itself the list container. bind casts the given view to
 * FrameLayout and stores that one object as both the root and listContainer, so there are no child
 * lookups and no missing-ID error path. inflate inflates the layout and passes the root to bind.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardevio.glucosenotes.R;

/**
 * View binding for {@link R.layout#content_settings_support}.
 */
public final class ContentSettingsSupportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout listContainer;

  private ContentSettingsSupportBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout listContainer) {
    this.rootView = rootView;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSettingsSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_settings_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSettingsSupportBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no child lookup runs that would fail first; a null view
    // raises NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout listContainer = (FrameLayout) rootView;

    return new ContentSettingsSupportBinding((FrameLayout) rootView, listContainer);
  }
}
