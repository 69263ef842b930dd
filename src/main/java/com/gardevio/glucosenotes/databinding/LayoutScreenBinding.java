/*
 * Binds the intro screen: a ConstraintLayout root with a guideline, an image, a title and a
 * description. Both inflate overloads end in bind. bind finds the four children in field order and
 * either builds the binding or throws, naming the first child that is absent. It matches
 * LayoutScreenAltBinding except for the layout it inflates and the guideline's ID, which is
 * R.id.guideline2 here and R.id.guideline there.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class LayoutScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.guideline2, so a layout that defines only guideline fails on this first lookup.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatTextView introDescription;

  @NonNull
  public final ImageView introImg;

  @NonNull
  public final AppCompatTextView introTitle;

  private LayoutScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline2,
      @NonNull AppCompatTextView introDescription, @NonNull ImageView introImg,
      @NonNull AppCompatTextView introTitle) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.introDescription = introDescription;
    this.introImg = introImg;
    this.introTitle = introTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params built for a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. If attachToParent is true, parent must be non-null, and the view
    // stays added even if bind then throws.
    View root = inflater.inflate(R.layout.layout_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Checked first, so a layout missing both the guideline and any intro view reports
      // guideline2.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.intro_description;
      AppCompatTextView introDescription = ViewBindings.findChildViewById(rootView, id);
      if (introDescription == null) {
        break missingId;
      }

      id = R.id.intro_img;
      ImageView introImg = ViewBindings.findChildViewById(rootView, id);
      if (introImg == null) {
        break missingId;
      }

      id = R.id.intro_title;
      AppCompatTextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of layout_screen is not a ConstraintLayout.
      return new LayoutScreenBinding((ConstraintLayout) rootView, guideline2, introDescription,
          introImg, introTitle);
    }
    // For example, a missing guideline2 gives "Missing required view with ID:
    // com.gardevio.glucosenotes:id/guideline2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
