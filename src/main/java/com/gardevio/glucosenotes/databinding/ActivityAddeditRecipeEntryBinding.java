/*
 * Holds typed references to the views of the activity_addedit_recipe_entry layout so callers can
 * reach them without calling findViewById. inflate builds the view tree and passes it to bind.
 * bind looks up each required child by id in a fixed order, and either returns a binding holding
 * all of them or throws naming the first id it could not find. The root view serves both as the
 * getRoot result and as the activityProfile field.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.gardevio.glucosenotes.R;

public final class ActivityAddeditRecipeEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityProfile;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final EditText carCarmodel;

  @NonNull
  public final EditText carLicenseplate;

  @NonNull
  public final Spinner catspinner;

  @NonNull
  public final EditText description;

  @NonNull
  public final LinearLayout diarymain;

  @NonNull
  public final LinearLayout heightSexLayout;

  @NonNull
  public final TextView heighttext;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final LinearLayout metric;

  @NonNull
  public final ImageView noteimage;

  @NonNull
  public final EditText recipetitle;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView weighttext;

  /**
   * Private, so instances come only from bind, which passes an argument only after its lookup
   * returned a non-null view.
   */
  private ActivityAddeditRecipeEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityProfile, @NonNull AppBarLayout appbarlayout,
      @NonNull LinearLayout buttonsLayout, @NonNull EditText carCarmodel,
      @NonNull EditText carLicenseplate, @NonNull Spinner catspinner, @NonNull EditText description,
      @NonNull LinearLayout diarymain, @NonNull LinearLayout heightSexLayout,
      @NonNull TextView heighttext, @NonNull LinearLayout imageLayout, @NonNull LinearLayout metric,
      @NonNull ImageView noteimage, @NonNull EditText recipetitle, @NonNull Button saveBtn,
      @NonNull Toolbar toolbar, @NonNull TextView weighttext) {
    this.rootView = rootView;
    this.activityProfile = activityProfile;
    this.appbarlayout = appbarlayout;
    this.buttonsLayout = buttonsLayout;
    this.carCarmodel = carCarmodel;
    this.carLicenseplate = carLicenseplate;
    this.catspinner = catspinner;
    this.description = description;
    this.diarymain = diarymain;
    this.heightSexLayout = heightSexLayout;
    this.heighttext = heighttext;
    this.imageLayout = imageLayout;
    this.metric = metric;
    this.noteimage = noteimage;
    this.recipetitle = recipetitle;
    this.saveBtn = saveBtn;
    this.toolbar = toolbar;
    this.weighttext = weighttext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddeditRecipeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddeditRecipeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the root is added by hand below when asked.
    // This keeps the inflated layout root, not the parent, as the view given to bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_addedit_recipe_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddeditRecipeEntryBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the view that was not found. For
    // example, if car_licenseplate is absent, appbarlayout through car_carmodel are found and the
    // exception reports car_licenseplate.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and only a complete set of
    // views reaches the return inside it.
    missingId: {
      // The root is cast directly rather than looked up, so bind needs a RelativeLayout root; any
      // other view type fails with ClassCastException before any id is checked.
      RelativeLayout activityProfile = (RelativeLayout) rootView;

      id = R.id.appbarlayout;
      // findChildViewById searches the children of rootView, not rootView itself, so each of these
      // ids must belong to a descendant.
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, R.id.appbarlayout);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, R.id.buttons_layout);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.car_carmodel;
      EditText carCarmodel = ViewBindings.findChildViewById(rootView, R.id.car_carmodel);
      if (carCarmodel == null) {
        break missingId;
      }

      id = R.id.car_licenseplate;
      EditText carLicenseplate = ViewBindings.findChildViewById(rootView, R.id.car_licenseplate);
      if (carLicenseplate == null) {
        break missingId;
      }

      id = R.id.catspinner;
      Spinner catspinner = ViewBindings.findChildViewById(rootView, R.id.catspinner);
      if (catspinner == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.diarymain;
      LinearLayout diarymain = ViewBindings.findChildViewById(rootView, R.id.diarymain);
      if (diarymain == null) {
        break missingId;
      }

      id = R.id.height_sex_layout;
      LinearLayout heightSexLayout = ViewBindings.findChildViewById(rootView, R.id.height_sex_layout);
      if (heightSexLayout == null) {
        break missingId;
      }

      id = R.id.heighttext;
      TextView heighttext = ViewBindings.findChildViewById(rootView, R.id.heighttext);
      if (heighttext == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, R.id.image_layout);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.metric;
      LinearLayout metric = ViewBindings.findChildViewById(rootView, R.id.metric);
      if (metric == null) {
        break missingId;
      }

      id = R.id.noteimage;
      ImageView noteimage = ViewBindings.findChildViewById(rootView, R.id.noteimage);
      if (noteimage == null) {
        break missingId;
      }

      id = R.id.recipetitle;
      EditText recipetitle = ViewBindings.findChildViewById(rootView, R.id.recipetitle);
      if (recipetitle == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, R.id.save_btn);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weighttext;
      TextView weighttext = ViewBindings.findChildViewById(rootView, R.id.weighttext);
      if (weighttext == null) {
        break missingId;
      }

      return new ActivityAddeditRecipeEntryBinding((RelativeLayout) rootView, activityProfile,
          appbarlayout, buttonsLayout, carCarmodel, carLicenseplate, catspinner, description,
          diarymain, heightSexLayout, heighttext, imageLayout, metric, noteimage, recipetitle,
          saveBtn, toolbar, weighttext);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException whose message carries the full resource name of the view
    // that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
