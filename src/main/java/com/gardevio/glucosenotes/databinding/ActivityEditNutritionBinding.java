/*
 * Binds the activity_edit_nutrition layout into typed fields: its CoordinatorLayout root, a nested
 * binding for the contentnutrition child, and the toolbar. inflate creates the view tree and
 * passes its root to bind. bind finds the two required children in order, contentnutrition first
 * and then the toolbar. The first one it cannot find stops binding with a NullPointerException.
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

public final class ActivityEditNutritionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentCreateEditNutritionBinding contentnutrition;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEditNutritionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentCreateEditNutritionBinding contentnutrition, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentnutrition = contentnutrition;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout root as the return value; a true attachToParent then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_edit_nutrition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNutritionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentnutrition;
      View contentnutrition = ViewBindings.findChildViewById(rootView, id);
      if (contentnutrition == null) {
        break missingId;
      }
      // The found view is handed to the nested content's own bind, which makes its own lookups and
      // can fail for its own missing views.
      ContentCreateEditNutritionBinding binding_contentnutrition = ContentCreateEditNutritionBinding.bind(contentnutrition);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEditNutritionBinding((CoordinatorLayout) rootView,
          binding_contentnutrition, toolbar);
    }
    // This is reached only through a break. id then holds the lookup that failed: for example, a
    // missing toolbar leaves id at R.id.toolbar. getResourceName turns that number into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
