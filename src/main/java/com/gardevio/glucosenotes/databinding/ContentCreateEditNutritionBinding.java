/*
 * Binds the views of the content_create_edit_nutrition layout into one object. inflate builds the
 * view tree from that layout and passes its root to bind. bind looks up every required child by id
 * and hands them to the private constructor. Callers then use the public final fields to reach the
 * text views, the edit fields and the button, and use getRoot to place the tree on screen. The
 * object holds nothing but these references. bind fails fast with a NullPointerException that
 * names the first id it cannot find.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

/**
 * Instances come only from bind, because the constructor is private. The fields are set once there
 * and are never reassigned.
 */
public final class ContentCreateEditNutritionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * RelativeLayout, so the layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view fields follow the alphabetical order of their ids, with TVStart first because
   * capitals sort ahead of lowercase. The constructor parameters, the lookups in bind and the
   * final constructor call all use this same order, so a new view must go into the same slot in
   * each of them.
   */
  @NonNull
  public final AppCompatTextView TVStart;

  @NonNull
  public final AppCompatTextView carbohydratestitle;

  @NonNull
  public final AppCompatEditText carbohydratesvalue;

  @NonNull
  public final AppCompatTextView energykcaltitle;

  @NonNull
  public final AppCompatEditText energykcalvalue;

  @NonNull
  public final AppCompatTextView energykjtitle;

  @NonNull
  public final AppCompatEditText energykjvalue;

  @NonNull
  public final AppCompatTextView fatttitle;

  @NonNull
  public final AppCompatEditText fattvalue;

  @NonNull
  public final AppCompatTextView productname;

  @NonNull
  public final AppCompatEditText productnamevalue;

  @NonNull
  public final AppCompatTextView productsynonym;

  @NonNull
  public final AppCompatEditText productsynonymvalue;

  @NonNull
  public final AppCompatTextView proteintitle;

  @NonNull
  public final AppCompatEditText proteinvalue;

  @NonNull
  public final AppCompatTextView salttitle;

  @NonNull
  public final AppCompatEditText saltvalue;

  /**
   * The only Button here. Every other field is an AppCompatTextView or an AppCompatEditText.
   */
  @NonNull
  public final Button saveproduct;

  @NonNull
  public final AppCompatTextView sodiumitle;

  @NonNull
  public final AppCompatEditText sodiumvalue;

  @NonNull
  public final AppCompatTextView sugartitle;

  @NonNull
  public final AppCompatEditText sugarvalue;

  @NonNull
  public final AppCompatTextView unittitle;

  @NonNull
  public final AppCompatEditText unitvalue;

  /**
   * Private so that every instance goes through bind, which has already checked that each argument
   * is non-null.
   */
  private ContentCreateEditNutritionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView TVStart, @NonNull AppCompatTextView carbohydratestitle,
      @NonNull AppCompatEditText carbohydratesvalue, @NonNull AppCompatTextView energykcaltitle,
      @NonNull AppCompatEditText energykcalvalue, @NonNull AppCompatTextView energykjtitle,
      @NonNull AppCompatEditText energykjvalue, @NonNull AppCompatTextView fatttitle,
      @NonNull AppCompatEditText fattvalue, @NonNull AppCompatTextView productname,
      @NonNull AppCompatEditText productnamevalue, @NonNull AppCompatTextView productsynonym,
      @NonNull AppCompatEditText productsynonymvalue, @NonNull AppCompatTextView proteintitle,
      @NonNull AppCompatEditText proteinvalue, @NonNull AppCompatTextView salttitle,
      @NonNull AppCompatEditText saltvalue, @NonNull Button saveproduct,
      @NonNull AppCompatTextView sodiumitle, @NonNull AppCompatEditText sodiumvalue,
      @NonNull AppCompatTextView sugartitle, @NonNull AppCompatEditText sugarvalue,
      @NonNull AppCompatTextView unittitle, @NonNull AppCompatEditText unitvalue) {
    this.rootView = rootView;
    this.TVStart = TVStart;
    this.carbohydratestitle = carbohydratestitle;
    this.carbohydratesvalue = carbohydratesvalue;
    this.energykcaltitle = energykcaltitle;
    this.energykcalvalue = energykcalvalue;
    this.energykjtitle = energykjtitle;
    this.energykjvalue = energykjvalue;
    this.fatttitle = fatttitle;
    this.fattvalue = fattvalue;
    this.productname = productname;
    this.productnamevalue = productnamevalue;
    this.productsynonym = productsynonym;
    this.productsynonymvalue = productsynonymvalue;
    this.proteintitle = proteintitle;
    this.proteinvalue = proteinvalue;
    this.salttitle = salttitle;
    this.saltvalue = saltvalue;
    this.saveproduct = saveproduct;
    this.sodiumitle = sodiumitle;
    this.sodiumvalue = sodiumvalue;
    this.sugartitle = sugartitle;
    this.sugarvalue = sugarvalue;
    this.unittitle = unittitle;
    this.unitvalue = unitvalue;
  }

  /**
   * Returns the same view that was passed to bind, not a child of it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ContentCreateEditNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCreateEditNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build layout params for the root. The
    // root is attached by hand below, so bind always receives the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.content_create_edit_nutrition, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks all 24 child views in a fixed order before building the binding. It either returns a
   * fully populated instance or throws, and never returns a partial one.
   */
  @NonNull
  public static ContentCreateEditNutritionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so after a break it still names the view that was not found.
    // Because the checks run in field order, a layout missing both carbohydratestitle and
    // unitvalue reports carbohydratestitle.
    missingId: {
      id = R.id.TV_Start;
      // If a view has this id but is not the declared class, the assignment throws
      // ClassCastException instead of producing the missing-view error.
      AppCompatTextView TVStart = ViewBindings.findChildViewById(rootView, id);
      if (TVStart == null) {
        break missingId;
      }

      id = R.id.carbohydratestitle;
      AppCompatTextView carbohydratestitle = ViewBindings.findChildViewById(rootView, id);
      if (carbohydratestitle == null) {
        break missingId;
      }

      id = R.id.carbohydratesvalue;
      AppCompatEditText carbohydratesvalue = ViewBindings.findChildViewById(rootView, id);
      if (carbohydratesvalue == null) {
        break missingId;
      }

      id = R.id.energykcaltitle;
      AppCompatTextView energykcaltitle = ViewBindings.findChildViewById(rootView, id);
      if (energykcaltitle == null) {
        break missingId;
      }

      id = R.id.energykcalvalue;
      AppCompatEditText energykcalvalue = ViewBindings.findChildViewById(rootView, id);
      if (energykcalvalue == null) {
        break missingId;
      }

      id = R.id.energykjtitle;
      AppCompatTextView energykjtitle = ViewBindings.findChildViewById(rootView, id);
      if (energykjtitle == null) {
        break missingId;
      }

      id = R.id.energykjvalue;
      AppCompatEditText energykjvalue = ViewBindings.findChildViewById(rootView, id);
      if (energykjvalue == null) {
        break missingId;
      }

      id = R.id.fatttitle;
      AppCompatTextView fatttitle = ViewBindings.findChildViewById(rootView, id);
      if (fatttitle == null) {
        break missingId;
      }

      id = R.id.fattvalue;
      AppCompatEditText fattvalue = ViewBindings.findChildViewById(rootView, id);
      if (fattvalue == null) {
        break missingId;
      }

      id = R.id.productname;
      AppCompatTextView productname = ViewBindings.findChildViewById(rootView, id);
      if (productname == null) {
        break missingId;
      }

      id = R.id.productnamevalue;
      AppCompatEditText productnamevalue = ViewBindings.findChildViewById(rootView, id);
      if (productnamevalue == null) {
        break missingId;
      }

      id = R.id.productsynonym;
      AppCompatTextView productsynonym = ViewBindings.findChildViewById(rootView, id);
      if (productsynonym == null) {
        break missingId;
      }

      id = R.id.productsynonymvalue;
      AppCompatEditText productsynonymvalue = ViewBindings.findChildViewById(rootView, id);
      if (productsynonymvalue == null) {
        break missingId;
      }

      id = R.id.proteintitle;
      AppCompatTextView proteintitle = ViewBindings.findChildViewById(rootView, id);
      if (proteintitle == null) {
        break missingId;
      }

      id = R.id.proteinvalue;
      AppCompatEditText proteinvalue = ViewBindings.findChildViewById(rootView, id);
      if (proteinvalue == null) {
        break missingId;
      }

      id = R.id.salttitle;
      AppCompatTextView salttitle = ViewBindings.findChildViewById(rootView, id);
      if (salttitle == null) {
        break missingId;
      }

      id = R.id.saltvalue;
      AppCompatEditText saltvalue = ViewBindings.findChildViewById(rootView, id);
      if (saltvalue == null) {
        break missingId;
      }

      // The button is checked between saltvalue and sodiumitle, which keeps the alphabetical order
      // of the ids.
      id = R.id.saveproduct;
      Button saveproduct = ViewBindings.findChildViewById(rootView, id);
      if (saveproduct == null) {
        break missingId;
      }

      id = R.id.sodiumitle;
      AppCompatTextView sodiumitle = ViewBindings.findChildViewById(rootView, id);
      if (sodiumitle == null) {
        break missingId;
      }

      id = R.id.sodiumvalue;
      AppCompatEditText sodiumvalue = ViewBindings.findChildViewById(rootView, id);
      if (sodiumvalue == null) {
        break missingId;
      }

      id = R.id.sugartitle;
      AppCompatTextView sugartitle = ViewBindings.findChildViewById(rootView, id);
      if (sugartitle == null) {
        break missingId;
      }

      id = R.id.sugarvalue;
      AppCompatEditText sugarvalue = ViewBindings.findChildViewById(rootView, id);
      if (sugarvalue == null) {
        break missingId;
      }

      id = R.id.unittitle;
      AppCompatTextView unittitle = ViewBindings.findChildViewById(rootView, id);
      if (unittitle == null) {
        break missingId;
      }

      id = R.id.unitvalue;
      AppCompatEditText unitvalue = ViewBindings.findChildViewById(rootView, id);
      if (unitvalue == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view. The RelativeLayout cast throws
      // ClassCastException if the layout root is some other kind of view.
      return new ContentCreateEditNutritionBinding((RelativeLayout) rootView, TVStart,
          carbohydratestitle, carbohydratesvalue, energykcaltitle, energykcalvalue, energykjtitle,
          energykjvalue, fatttitle, fattvalue, productname, productnamevalue, productsynonym,
          productsynonymvalue, proteintitle, proteinvalue, salttitle, saltvalue, saveproduct,
          sodiumitle, sodiumvalue, sugartitle, sugarvalue, unittitle, unitvalue);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full resource name
    // for the message, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
