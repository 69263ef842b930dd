/*
 * Gives typed access to the nutrition screen's views. bind finds the floating button, the root of
 * the included content layout and the toolbar in that order, wrapping the include in
 * ContentNutritionBinding before the toolbar is checked. inflate creates the layout detached and
 * then binds it. The root must be a CoordinatorLayout, and callers reach the included views
 * through nutritioncontent.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for activity_nutrition: toolbar, FAB and the included content_nutrition.
 */
public final class ActivityNutritionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ContentNutritionBinding nutritioncontent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after each lookup succeeds.
   */
  private ActivityNutritionBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull ContentNutritionBinding nutritioncontent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.nutritioncontent = nutritioncontent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_nutrition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNutritionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.nutritioncontent;
      // The include's id names the root of the included layout, so it is found as a plain View.
      View nutritioncontent = ViewBindings.findChildViewById(rootView, id);
      if (nutritioncontent == null) {
        break missingId;
      }
      // Anything ContentNutritionBinding.bind throws passes straight out, before the toolbar is
      // checked.
      ContentNutritionBinding binding_nutritioncontent = ContentNutritionBinding.bind(nutritioncontent);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects a CoordinatorLayout root; any other type throws ClassCastException.
      return new ActivityNutritionBinding((CoordinatorLayout) rootView, fab, binding_nutritioncontent, toolbar);
    }
    // Reached only after a null lookup, e.g. with id still R.id.fab when the floating button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
