/*
 * Wraps the calorie calculator screen, whose root is a ConstraintLayout, and holds typed
 * references to its toolbar, five spinners, two text inputs, two buttons and seven
 * AppCompatTextViews. Either inflate overload inflates the layout unattached, optionally adds it
 * to a parent, and then hands the root to bind. bind resolves seventeen children one at a time in
 * a fixed order. It keeps the current resource ID in id so that the first missing child can be
 * named in the thrown exception. All fields are final, so the references stay fixed for the life
 * of the binding.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class KalcMainCaloriesBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; unlike the list item bindings, no public field points to
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView activityLabel;

  @NonNull
  public final Spinner activitySpinner;

  @NonNull
  public final AppCompatTextView ageLabel;

  @NonNull
  public final Spinner ageSpinner;

  @NonNull
  public final Button calculateButton;

  @NonNull
  public final AppCompatTextView genderLabel;

  @NonNull
  public final Spinner genderSpinner;

  @NonNull
  public final AppCompatEditText heightInput;

  @NonNull
  public final AppCompatTextView heightLabel;

  @NonNull
  public final Button historyButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tryinTo;

  @NonNull
  public final Spinner tryingToSpinner;

  @NonNull
  public final AppCompatTextView unitLabel;

  @NonNull
  public final Spinner unitSpinner;

  @NonNull
  public final AppCompatEditText weightInput;

  @NonNull
  public final AppCompatTextView weightLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private KalcMainCaloriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView activityLabel, @NonNull Spinner activitySpinner,
      @NonNull AppCompatTextView ageLabel, @NonNull Spinner ageSpinner,
      @NonNull Button calculateButton, @NonNull AppCompatTextView genderLabel,
      @NonNull Spinner genderSpinner, @NonNull AppCompatEditText heightInput,
      @NonNull AppCompatTextView heightLabel, @NonNull Button historyButton,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tryinTo,
      @NonNull Spinner tryingToSpinner, @NonNull AppCompatTextView unitLabel,
      @NonNull Spinner unitSpinner, @NonNull AppCompatEditText weightInput,
      @NonNull AppCompatTextView weightLabel) {
    this.rootView = rootView;
    this.activityLabel = activityLabel;
    this.activitySpinner = activitySpinner;
    this.ageLabel = ageLabel;
    this.ageSpinner = ageSpinner;
    this.calculateButton = calculateButton;
    this.genderLabel = genderLabel;
    this.genderSpinner = genderSpinner;
    this.heightInput = heightInput;
    this.heightLabel = heightLabel;
    this.historyButton = historyButton;
    this.toolbar = toolbar;
    this.tryinTo = tryinTo;
    this.tryingToSpinner = tryingToSpinner;
    this.unitLabel = unitLabel;
    this.unitSpinner = unitSpinner;
    this.weightInput = weightInput;
    this.weightLabel = weightLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KalcMainCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the result is neither attached nor given layout params built for a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KalcMainCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done by hand below, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.kalc_main_calories, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the inflated view stays attached to
      // parent. A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KalcMainCaloriesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Lookups follow the order of the fields. When several views are missing, only the first in
      // this order is reported; for example, missing ageLabel and weightLabel reports ageLabel.
      id = R.id.activityLabel;
      AppCompatTextView activityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityLabel == null) {
        break missingId;
      }

      id = R.id.activitySpinner;
      Spinner activitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (activitySpinner == null) {
        break missingId;
      }

      id = R.id.ageLabel;
      AppCompatTextView ageLabel = ViewBindings.findChildViewById(rootView, id);
      if (ageLabel == null) {
        break missingId;
      }

      id = R.id.ageSpinner;
      Spinner ageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ageSpinner == null) {
        break missingId;
      }

      // The generic findChildViewById takes Button as its type from the assignment, so a view with
      // this ID of an unrelated type fails with ClassCastException rather than breaking out.
      id = R.id.calculateButton;
      Button calculateButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }

      id = R.id.genderLabel;
      AppCompatTextView genderLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.genderSpinner;
      Spinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.heightInput;
      AppCompatEditText heightInput = ViewBindings.findChildViewById(rootView, id);
      if (heightInput == null) {
        break missingId;
      }

      id = R.id.heightLabel;
      AppCompatTextView heightLabel = ViewBindings.findChildViewById(rootView, id);
      if (heightLabel == null) {
        break missingId;
      }

      id = R.id.historyButton;
      Button historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as the AppCompat Toolbar; a view with this ID of another Toolbar class fails with
      // ClassCastException at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tryinTo;
      AppCompatTextView tryinTo = ViewBindings.findChildViewById(rootView, id);
      if (tryinTo == null) {
        break missingId;
      }

      id = R.id.tryingToSpinner;
      Spinner tryingToSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tryingToSpinner == null) {
        break missingId;
      }

      id = R.id.unitLabel;
      AppCompatTextView unitLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitLabel == null) {
        break missingId;
      }

      id = R.id.unitSpinner;
      Spinner unitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (unitSpinner == null) {
        break missingId;
      }

      id = R.id.weightInput;
      // bind reads no text from either input and checks no values; it only confirms that the views
      // exist.
      AppCompatEditText weightInput = ViewBindings.findChildViewById(rootView, id);
      if (weightInput == null) {
        break missingId;
      }

      id = R.id.weightLabel;
      AppCompatTextView weightLabel = ViewBindings.findChildViewById(rootView, id);
      if (weightLabel == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new KalcMainCaloriesBinding((ConstraintLayout) rootView, activityLabel,
          activitySpinner, ageLabel, ageSpinner, calculateButton, genderLabel, genderSpinner,
          heightInput, heightLabel, historyButton, toolbar, tryinTo, tryingToSpinner, unitLabel,
          unitSpinner, weightInput, weightLabel);
    }
    // id still holds the lookup that failed. For example, a missing weightInput gives "Missing
    // required view with ID: com.gardevio.glucosenotes:id/weightInput".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
