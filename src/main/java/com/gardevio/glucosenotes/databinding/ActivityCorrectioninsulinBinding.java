/*
 * Holds typed references to the views of the activity_correctioninsulin layout: the
 * CoordinatorLayout root, exposed again as mainContent, a Toolbar, and an included layout bound
 * with ContentCorrectionfactorBinding. The inflate overloads inflate the layout detached, add it
 * to the parent only on request, and hand its top view to bind. bind looks up the included view
 * and then the toolbar, and returns an instance only when both exist.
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

public final class ActivityCorrectioninsulinBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Despite its name, this holds a ContentCorrectionfactorBinding, built from the child whose ID
   * is R.id.contentglucoseconvert.
   */
  @NonNull
  public final ContentCorrectionfactorBinding contentglucoseconvert;

  /**
   * This is the root view itself, taken by cast in bind without any lookup.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCorrectioninsulinBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentCorrectionfactorBinding contentglucoseconvert,
      @NonNull CoordinatorLayout mainContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentglucoseconvert = contentglucoseconvert;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCorrectioninsulinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCorrectioninsulinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_correctioninsulin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCorrectioninsulinBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    // Any break skips the constructor call and reaches the throw with id set to the failed lookup.
    missingId: {
      View contentglucoseconvert;
      id = R.id.contentglucoseconvert;
      contentglucoseconvert = ViewBindings.findChildViewById(rootView, id);
      if (contentglucoseconvert == null) {
        break missingId;
      }
      ContentCorrectionfactorBinding binding_contentglucoseconvert = ContentCorrectionfactorBinding.bind(contentglucoseconvert);

      // This cast and the one in the constructor call both require the layout's root to be a
      // CoordinatorLayout.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCorrectioninsulinBinding((CoordinatorLayout) rootView,
          binding_contentglucoseconvert, mainContent, toolbar);
    }
    // For example, if no toolbar is found, id is R.id.toolbar and the message ends with that ID's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
