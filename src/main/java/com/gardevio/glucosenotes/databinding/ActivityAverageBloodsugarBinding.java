/*
 * Binds the activity_average_bloodsugar layout, whose CoordinatorLayout root holds a toolbar and
 * an included content section wrapped in its own ContentAveragebloodsugarBinding. inflate creates
 * the tree and calls bind. bind resolves the included section and then the toolbar, and throws
 * with the name of the first id not found.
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

public final class ActivityAverageBloodsugarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Has the same binding type as the alt layout's included section, so code working on that
   * content can take either screen's field.
   */
  @NonNull
  public final ContentAveragebloodsugarBinding contentaveragebloodsugar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAverageBloodsugarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentAveragebloodsugarBinding contentaveragebloodsugar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentaveragebloodsugar = contentaveragebloodsugar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAverageBloodsugarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAverageBloodsugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_average_bloodsugar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAverageBloodsugarBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the id that failed, for example toolbar when
    // only the content section is present.
    int id;
    missingId: {
      id = R.id.contentaveragebloodsugar;
      View contentaveragebloodsugar = ViewBindings.findChildViewById(rootView, R.id.contentaveragebloodsugar);
      if (contentaveragebloodsugar == null) {
        break missingId;
      }
      ContentAveragebloodsugarBinding binding_contentaveragebloodsugar = ContentAveragebloodsugarBinding.bind(contentaveragebloodsugar);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a CoordinatorLayout fails with
      // ClassCastException after both lookups have succeeded.
      return new ActivityAverageBloodsugarBinding((CoordinatorLayout) rootView,
          binding_contentaveragebloodsugar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
