/*
 * Wraps the activity_delete_by_days layout in typed view references. inflate builds the view tree
 * and passes its root to bind. bind looks up the nested content view and hands it to
 * ContentDeleteByDaysBinding.bind, then finds the toolbar, and builds the instance only after both
 * steps succeed. A missing child ends in a NullPointerException that names that id.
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

public final class ActivityDeleteByDaysBinding implements ViewBinding {
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final ContentDeleteByDaysBinding contentdeletebydays;

/**
 * Refers to the same object as rootView, because bind fills it by casting the root rather than by
 * a lookup.
 */
@NonNull
public final CoordinatorLayout mainContent;

@NonNull
public final Toolbar toolbar;

private ActivityDeleteByDaysBinding(@NonNull CoordinatorLayout rootView,
    @NonNull ContentDeleteByDaysBinding contentdeletebydays,
    @NonNull CoordinatorLayout mainContent, @NonNull Toolbar toolbar) {
  this.rootView = rootView;
  this.contentdeletebydays = contentdeletebydays;
  this.mainContent = mainContent;
  this.toolbar = toolbar;
}

@Override
@NonNull
public CoordinatorLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityDeleteByDaysBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityDeleteByDaysBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent lets the inflater give the root layout params from that container, while false
  // leaves it unattached. If attachToParent is true, parent must be non-null, because addView is
  // then called on it.
  View root = inflater.inflate(R.layout.activity_delete_by_days, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityDeleteByDaysBinding bind(@NonNull View rootView) {
  // A missing view leaves the block with its id set for the error message.
  int id;
  missingId: {
    View contentdeletebydays;
    id = R.id.contentdeletebydays;
    contentdeletebydays = ViewBindings.findChildViewById(rootView, id);
    if (contentdeletebydays != null) {
      // The nested binding runs its own lookups, so it can throw for one of its children before
      // the toolbar is checked.
      ContentDeleteByDaysBinding binding_contentdeletebydays = ContentDeleteByDaysBinding.bind(contentdeletebydays);
      // findChildViewById searches only below rootView, so the root itself is taken by cast. A
      // root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar != null) {
        return new ActivityDeleteByDaysBinding((CoordinatorLayout) rootView,
            binding_contentdeletebydays, mainContent, toolbar);
      }
      // Reached only when the toolbar is missing. A missing content view skips this inner branch
      // and falls out of the block with id still set to contentdeletebydays.
      break missingId;
    }
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
