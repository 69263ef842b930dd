/*
 * Holds typed references to the views of the activity_complete_reports layout: its
 * CoordinatorLayout root, a Toolbar, and an included content layout wrapped in its own binding.
 * Both inflate overloads inflate the layout and pass its top view to bind. bind finds each child
 * by ID and builds the instance, and it can also be called on a view that is already inflated. A
 * missing child stops construction with a NullPointerException, so a returned binding has every
 * field set.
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

public final class ActivityCompleteReportsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is a nested binding built from the included child view, not the view itself, so its inner
   * views are reached through it.
   */
  @NonNull
  public final ContentCompleteByDaysBinding contentcompletereports;

  /**
   * This is the same object as the root, because bind casts rootView itself rather than looking up
   * a child.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCompleteReportsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentCompleteByDaysBinding contentcompletereports,
      @NonNull CoordinatorLayout mainContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentcompletereports = contentcompletereports;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must put getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own top view and not the parent;
    // with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_complete_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteReportsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    // A break from this block skips the return and falls through to the throw, with id still
    // holding the ID of the lookup that failed.
    missingId: {
      View contentcompletereports;
      id = R.id.contentcompletereports;
      contentcompletereports = ViewBindings.findChildViewById(rootView, id);
      if (contentcompletereports == null) {
        break missingId;
      }
      ContentCompleteByDaysBinding binding_contentcompletereports = ContentCompleteByDaysBinding.bind(contentcompletereports);

      // A root that is not a CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCompleteReportsBinding((CoordinatorLayout) rootView,
          binding_contentcompletereports, mainContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
