/*
 * Gives typed access to the correction factor screen's views. bind first finds the root of the
 * included content layout and wraps it in ContentNewcorrectionfactorBinding, then finds the
 * toolbar, and only when both exist builds the binding. inflate creates the layout detached and
 * then binds it. The root must be a CoordinatorLayout, and callers reach the included views
 * through contentnewcorrectionfactor.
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
import com.gardevio.glucosenotes.databinding.ContentNewcorrectionfactorBinding;

/**
 * Holds typed references to the views of the activity_newcorrectionfactor layout. Every field is non-null: bind either
 * finds every required view or throws.
 */
public final class ActivityNewcorrectionfactorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentNewcorrectionfactorBinding contentnewcorrectionfactor;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityNewcorrectionfactorBinding(@NonNull CoordinatorLayout rootView, @NonNull ContentNewcorrectionfactorBinding contentnewcorrectionfactor, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentnewcorrectionfactor = contentnewcorrectionfactor;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewcorrectionfactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewcorrectionfactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_newcorrectionfactor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewcorrectionfactorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentnewcorrectionfactor;
      // The include's id names the root of the included layout, so it is found as a plain View.
      View contentnewcorrectionfactor = ViewBindings.findChildViewById(rootView, id);
      if (contentnewcorrectionfactor == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar lookup, so an error it throws comes out before the
      // toolbar is checked.
      ContentNewcorrectionfactorBinding binding_contentnewcorrectionfactor = ContentNewcorrectionfactorBinding.bind(contentnewcorrectionfactor);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects a CoordinatorLayout root; any other type throws ClassCastException.
      return new ActivityNewcorrectionfactorBinding((CoordinatorLayout) rootView, binding_contentnewcorrectionfactor, toolbar);
    }
    // Reached only after a null lookup; id still holds the failing id, e.g. R.id.toolbar when the
    // toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
