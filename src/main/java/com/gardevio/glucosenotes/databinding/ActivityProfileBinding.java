/*
 * Holds typed references to the profile screen's views so callers read them as fields instead of
 * looking each one up by id. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or passes an existing view tree straight to bind. bind
 * looks up each required child id in a fixed order and calls the private constructor only when
 * every one is present. A missing child stops the lookup and raises a NullPointerException naming
 * that id, so a partly filled binding is never returned.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.gardevio.glucosenotes.R;

/**
 * All public fields except activityImpressum are views found below the root; activityImpressum is
 * the root itself, and rootView stays private behind getRoot.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root by cast instead of by id lookup.
   */
  @NonNull
  public final RelativeLayout activityImpressum;

  @NonNull
  public final LinearLayout ageWeightLayout;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final RadioButton btnImperial;

  @NonNull
  public final RadioButton btnMetric;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout heightSexLayout;

  @NonNull
  public final AppCompatTextView heighttext;

  @NonNull
  public final LinearLayout metric;

  @NonNull
  public final RadioButton radioFemaleSetting;

  @NonNull
  public final RadioButton radioMaleSetting;

  @NonNull
  public final Button saveprofile;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatEditText userAgeSetting;

  @NonNull
  public final AppCompatEditText userHeightSetting;

  @NonNull
  public final AppCompatEditText userNameSetting;

  @NonNull
  public final AppCompatEditText userWeightSetting;

  @NonNull
  public final AppCompatTextView weighttext;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * it only assigns and does no lookups of its own.
   */
  private ActivityProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityImpressum, @NonNull LinearLayout ageWeightLayout,
      @NonNull AppBarLayout appbarlayout, @NonNull RadioButton btnImperial,
      @NonNull RadioButton btnMetric, @NonNull LinearLayout buttonsLayout,
      @NonNull LinearLayout heightSexLayout, @NonNull AppCompatTextView heighttext,
      @NonNull LinearLayout metric, @NonNull RadioButton radioFemaleSetting,
      @NonNull RadioButton radioMaleSetting, @NonNull Button saveprofile, @NonNull Toolbar toolbar,
      @NonNull AppCompatEditText userAgeSetting, @NonNull AppCompatEditText userHeightSetting,
      @NonNull AppCompatEditText userNameSetting, @NonNull AppCompatEditText userWeightSetting,
      @NonNull AppCompatTextView weighttext) {
    this.rootView = rootView;
    this.activityImpressum = activityImpressum;
    this.ageWeightLayout = ageWeightLayout;
    this.appbarlayout = appbarlayout;
    this.btnImperial = btnImperial;
    this.btnMetric = btnMetric;
    this.buttonsLayout = buttonsLayout;
    this.heightSexLayout = heightSexLayout;
    this.heighttext = heighttext;
    this.metric = metric;
    this.radioFemaleSetting = radioFemaleSetting;
    this.radioMaleSetting = radioMaleSetting;
    this.saveprofile = saveprofile;
    this.toolbar = toolbar;
    this.userAgeSetting = userAgeSetting;
    this.userHeightSetting = userHeightSetting;
    this.userNameSetting = userNameSetting;
    this.userWeightSetting = userWeightSetting;
    this.weighttext = weighttext;
  }

  /**
   * Returns the RelativeLayout given to bind, the same object held in activityImpressum.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new tree stays detached and its root gets no layout params
   * from a container until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so LayoutInflater returns the layout's own root; with true it would return the
    // parent, and bind would search the wrong tree. The parent, when given, still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // Attaching happens here by hand after inflation, so passing true requires a non-null parent,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump to the shared error code below with id still
    // holding the id that failed; the normal path leaves only through the return at its end.
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child exists.
      RelativeLayout activityImpressum = (RelativeLayout) rootView;

      // Lookups run in this fixed order and stop at the first null, so if both toolbar and
      // weighttext were missing, only toolbar would be named. A view found under an id but of
      // another class fails the cast with ClassCastException instead of returning null.
      id = R.id.age_weight_layout;
      LinearLayout ageWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageWeightLayout == null) {
        break missingId;
      }

      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.btn_imperial;
      RadioButton btnImperial = ViewBindings.findChildViewById(rootView, id);
      if (btnImperial == null) {
        break missingId;
      }

      id = R.id.btn_metric;
      RadioButton btnMetric = ViewBindings.findChildViewById(rootView, id);
      if (btnMetric == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.height_sex_layout;
      LinearLayout heightSexLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightSexLayout == null) {
        break missingId;
      }

      id = R.id.heighttext;
      AppCompatTextView heighttext = ViewBindings.findChildViewById(rootView, id);
      if (heighttext == null) {
        break missingId;
      }

      id = R.id.metric;
      LinearLayout metric = ViewBindings.findChildViewById(rootView, id);
      if (metric == null) {
        break missingId;
      }

      id = R.id.radio_female_setting;
      RadioButton radioFemaleSetting = ViewBindings.findChildViewById(rootView, id);
      if (radioFemaleSetting == null) {
        break missingId;
      }

      id = R.id.radio_male_setting;
      RadioButton radioMaleSetting = ViewBindings.findChildViewById(rootView, id);
      if (radioMaleSetting == null) {
        break missingId;
      }

      id = R.id.saveprofile;
      Button saveprofile = ViewBindings.findChildViewById(rootView, id);
      if (saveprofile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_age_setting;
      AppCompatEditText userAgeSetting = ViewBindings.findChildViewById(rootView, id);
      if (userAgeSetting == null) {
        break missingId;
      }

      id = R.id.user_height_setting;
      AppCompatEditText userHeightSetting = ViewBindings.findChildViewById(rootView, id);
      if (userHeightSetting == null) {
        break missingId;
      }

      id = R.id.user_name_setting;
      AppCompatEditText userNameSetting = ViewBindings.findChildViewById(rootView, id);
      if (userNameSetting == null) {
        break missingId;
      }

      id = R.id.user_weight_setting;
      AppCompatEditText userWeightSetting = ViewBindings.findChildViewById(rootView, id);
      if (userWeightSetting == null) {
        break missingId;
      }

      id = R.id.weighttext;
      AppCompatTextView weighttext = ViewBindings.findChildViewById(rootView, id);
      if (weighttext == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view; rootView is passed twice, once as
      // the root and once as activityImpressum.
      return new ActivityProfileBinding((RelativeLayout) rootView, activityImpressum,
          ageWeightLayout, appbarlayout, btnImperial, btnMetric, buttonsLayout, heightSexLayout,
          heighttext, metric, radioFemaleSetting, radioMaleSetting, saveprofile, toolbar,
          userAgeSetting, userHeightSetting, userNameSetting, userWeightSetting, weighttext);
    }
    // Turns the failing numeric id into its full resource name, in the form package:id/entry, so
    // the message names the view; throwing here keeps callers from ever receiving a binding with a
    // null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
