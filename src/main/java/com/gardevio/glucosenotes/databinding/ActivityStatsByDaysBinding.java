/*
 * Binds activity_stats_by_days, whose CoordinatorLayout root holds a nested layout bound by
 * ContentStatsByDaysBinding and an appcompat Toolbar. bind finds the nested root by id, hands it
 * to ContentStatsByDaysBinding.bind so its own views are resolved, then finds the toolbar; the
 * inflate overloads feed a fresh root into the same path.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gardevio.glucosenotes.R;
import com.gardevio.glucosenotes.databinding.ContentStatsByDaysBinding;

/**
 * Holds typed references to the views of the activity_stats_by_days layout. Every field is non-null: bind either
 * finds every required view or throws.
 */
public final class ActivityStatsByDaysBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a child binding rather than a single view, so the nested views are reached through it.
   */
  @NonNull
  public final ContentStatsByDaysBinding contentstatsbydays;

  @NonNull
  public final Toolbar toolbar;

  private ActivityStatsByDaysBinding(@NonNull CoordinatorLayout rootView, @NonNull ContentStatsByDaysBinding contentstatsbydays, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentstatsbydays = contentstatsbydays;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatsByDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatsByDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens through addView so bind always
    // sees the layout root.
    View root = inflater.inflate(R.layout.activity_stats_by_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatsByDaysBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentstatsbydays;
      // Looked up as a plain View since only its presence is checked here; the result is passed to
      // ContentStatsByDaysBinding.bind below.
      View contentstatsbydays = ViewBindings.findChildViewById(rootView, id);
      if (contentstatsbydays == null) {
        break missingId;
      }
      // Runs before the toolbar check, so any exception the nested bind throws surfaces first,
      // even when the toolbar is also missing.
      ContentStatsByDaysBinding binding_contentstatsbydays = ContentStatsByDaysBinding.bind(contentstatsbydays);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast happens last; a root of another type throws ClassCastException.
      return new ActivityStatsByDaysBinding((CoordinatorLayout) rootView, binding_contentstatsbydays, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
