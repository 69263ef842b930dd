/*
 * Wraps the calories-results layout's root and its thirteen named child views as typed public
 * fields, so callers do not look them up by ID. Both inflate overloads inflate the layout and pass
 * the root to bind. bind can also be called directly on a view inflated elsewhere. It finds every
 * required child, fails on the first one absent, and otherwise hands them all to the private
 * constructor. All fields are final and set once, so a binding reflects the view tree as it was
 * when bind ran.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

/**
 * View binding for {@link R.layout#content_results_calories}.
 */
public final class ContentResultsCaloriesBinding implements ViewBinding {
  /**
   * Root of the layout, typed ConstraintLayout because bind casts the root to that type; getRoot
   * returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null by construction, because bind throws before the
   * constructor runs if any lookup returns null.
   */
  @NonNull
  public final AppCompatTextView bmiDetail;

  @NonNull
  public final AppCompatTextView bmiLabel;

  @NonNull
  public final AppCompatTextView bmiStatus;

  @NonNull
  public final AppCompatTextView bmiValue;

  @NonNull
  public final AppCompatTextView bmrLabel;

  @NonNull
  public final AppCompatTextView bmrValue;

  @NonNull
  public final Button historyButton2;

  @NonNull
  public final AppCompatTextView infotext;

  @NonNull
  public final Button logButton;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final AppCompatTextView tdeeLabel;

  @NonNull
  public final AppCompatTextView tdeeValue;

  @NonNull
  public final AppCompatTextView tryingToView;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument.
   */
  private ContentResultsCaloriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bmiDetail, @NonNull AppCompatTextView bmiLabel,
      @NonNull AppCompatTextView bmiStatus, @NonNull AppCompatTextView bmiValue,
      @NonNull AppCompatTextView bmrLabel, @NonNull AppCompatTextView bmrValue,
      @NonNull Button historyButton2, @NonNull AppCompatTextView infotext,
      @NonNull Button logButton, @NonNull TableLayout tableLayout,
      @NonNull AppCompatTextView tdeeLabel, @NonNull AppCompatTextView tdeeValue,
      @NonNull AppCompatTextView tryingToView) {
    this.rootView = rootView;
    this.bmiDetail = bmiDetail;
    this.bmiLabel = bmiLabel;
    this.bmiStatus = bmiStatus;
    this.bmiValue = bmiValue;
    this.bmrLabel = bmrLabel;
    this.bmrValue = bmrValue;
    this.historyButton2 = historyButton2;
    this.infotext = infotext;
    this.logButton = logButton;
    this.tableLayout = tableLayout;
    this.tdeeLabel = tdeeLabel;
    this.tdeeValue = tdeeValue;
    this.tryingToView = tryingToView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root has no parent to build layout params against and comes back
   * detached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ContentResultsCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentResultsCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes the root's layout params; the
    // addView below does any attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_results_calories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these IDs, but the root itself must be a
   * ConstraintLayout or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ContentResultsCaloriesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed; e.g. if
    // bmiStatus is absent, bmiDetail and bmiLabel pass, id is R.id.bmiStatus, and no later lookup
    // runs.
    missingId: {
      id = R.id.bmiDetail;
      AppCompatTextView bmiDetail = ViewBindings.findChildViewById(rootView, id);
      if (bmiDetail == null) {
        break missingId;
      }

      id = R.id.bmiLabel;
      AppCompatTextView bmiLabel = ViewBindings.findChildViewById(rootView, id);
      if (bmiLabel == null) {
        break missingId;
      }

      id = R.id.bmiStatus;
      AppCompatTextView bmiStatus = ViewBindings.findChildViewById(rootView, id);
      if (bmiStatus == null) {
        break missingId;
      }

      id = R.id.bmiValue;
      AppCompatTextView bmiValue = ViewBindings.findChildViewById(rootView, id);
      if (bmiValue == null) {
        break missingId;
      }

      id = R.id.bmrLabel;
      AppCompatTextView bmrLabel = ViewBindings.findChildViewById(rootView, id);
      if (bmrLabel == null) {
        break missingId;
      }

      id = R.id.bmrValue;
      AppCompatTextView bmrValue = ViewBindings.findChildViewById(rootView, id);
      if (bmrValue == null) {
        break missingId;
      }

      id = R.id.historyButton2;
      Button historyButton2 = ViewBindings.findChildViewById(rootView, id);
      if (historyButton2 == null) {
        break missingId;
      }

      id = R.id.infotext;
      AppCompatTextView infotext = ViewBindings.findChildViewById(rootView, id);
      if (infotext == null) {
        break missingId;
      }

      id = R.id.logButton;
      Button logButton = ViewBindings.findChildViewById(rootView, id);
      if (logButton == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.tdeeLabel;
      AppCompatTextView tdeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tdeeLabel == null) {
        break missingId;
      }

      id = R.id.tdeeValue;
      AppCompatTextView tdeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tdeeValue == null) {
        break missingId;
      }

      id = R.id.tryingToView;
      AppCompatTextView tryingToView = ViewBindings.findChildViewById(rootView, id);
      if (tryingToView == null) {
        break missingId;
      }

      return new ContentResultsCaloriesBinding((ConstraintLayout) rootView, bmiDetail, bmiLabel,
          bmiStatus, bmiValue, bmrLabel, bmrValue, historyButton2, infotext, logButton, tableLayout,
          tdeeLabel, tdeeValue, tryingToView);
    }
    // Converts the numeric ID into its resource name so the message names the view;
    // Resources.getResourceName throws NotFoundException instead if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing by exception rather than returning null means bind never yields a binding with
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
