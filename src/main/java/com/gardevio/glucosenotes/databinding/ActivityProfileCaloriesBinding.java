/*
 * Gives typed access to the calorie profile screen's labels, spinners, text inputs, buttons and
 * toolbar. inflate builds the layout and hands its root to bind, and bind can also be called on a
 * tree that already exists. bind looks up thirteen child ids in order and constructs the binding
 * only if all are found; otherwise it throws a NullPointerException naming the first missing id.
 * Unlike the profile binding, no field refers to the root itself, so the root is reachable only
 * through getRoot.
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

public final class ActivityProfileCaloriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ageLabel;

  @NonNull
  public final Spinner ageSpinner;

  @NonNull
  public final AppCompatTextView genderLabel;

  @NonNull
  public final Spinner genderSpinner;

  @NonNull
  public final AppCompatEditText heightInput;

  @NonNull
  public final AppCompatTextView heightLabel;

  @NonNull
  public final Button loadButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView unitLabel;

  @NonNull
  public final Spinner unitSpinner;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final AppCompatEditText weightInput;

  @NonNull
  public final AppCompatTextView weightLabel;

  private ActivityProfileCaloriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ageLabel, @NonNull Spinner ageSpinner,
      @NonNull AppCompatTextView genderLabel, @NonNull Spinner genderSpinner,
      @NonNull AppCompatEditText heightInput, @NonNull AppCompatTextView heightLabel,
      @NonNull Button loadButton, @NonNull Toolbar toolbar, @NonNull AppCompatTextView unitLabel,
      @NonNull Spinner unitSpinner, @NonNull Button updateButton,
      @NonNull AppCompatEditText weightInput, @NonNull AppCompatTextView weightLabel) {
    this.rootView = rootView;
    this.ageLabel = ageLabel;
    this.ageSpinner = ageSpinner;
    this.genderLabel = genderLabel;
    this.genderSpinner = genderSpinner;
    this.heightInput = heightInput;
    this.heightLabel = heightLabel;
    this.loadButton = loadButton;
    this.toolbar = toolbar;
    this.unitLabel = unitLabel;
    this.unitSpinner = unitSpinner;
    this.updateButton = updateButton;
    this.weightInput = weightInput;
    this.weightLabel = weightLabel;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument; this is the only route to the
   * root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives no parent, so the inflated root has no container layout params until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ActivityProfileCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root that bind expects.
    // Attaching is done afterwards with addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_profile_calories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileCaloriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block is left either by the return at its end or by a break that leaves the failing id
    // in id for the message below.
    missingId: {
      // Ids are checked in this order and the first null ends the search, so with both loadButton
      // and weightLabel missing, only loadButton is reported. A view of the wrong class under an
      // id throws ClassCastException rather than counting as missing.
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

      id = R.id.loadButton;
      Button loadButton = ViewBindings.findChildViewById(rootView, id);
      if (loadButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.weightInput;
      AppCompatEditText weightInput = ViewBindings.findChildViewById(rootView, id);
      if (weightInput == null) {
        break missingId;
      }

      id = R.id.weightLabel;
      AppCompatTextView weightLabel = ViewBindings.findChildViewById(rootView, id);
      if (weightLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all thirteen lookups, so a missing
      // child is reported before a root of the wrong type would be.
      return new ActivityProfileCaloriesBinding((ConstraintLayout) rootView, ageLabel, ageSpinner,
          genderLabel, genderSpinner, heightInput, heightLabel, loadButton, toolbar, unitLabel,
          unitSpinner, updateButton, weightInput, weightLabel);
    }
    // Converts the numeric id into its full resource name, ending in id/ plus the view's entry
    // name, so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
