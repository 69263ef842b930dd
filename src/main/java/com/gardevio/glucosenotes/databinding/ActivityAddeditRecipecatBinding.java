/*
 * Declares typed fields for each identified view of the activity_addedit_recipecat layout, plus
 * static entry points for creating them through the data binding library. The inflate and bind
 * overloads without a component argument fetch DataBindingUtil's default component and delegate to
 * the deprecated overloads. Those call ViewDataBinding helpers with this layout's resource id, and
 * the helpers return a concrete subclass, so this class is abstract and only holds the fields.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.gardevio.glucosenotes.R;

public abstract class ActivityAddeditRecipecatBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityProfile;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final EditText carCarmodel;

  @NonNull
  public final EditText carDescription;

  @NonNull
  public final EditText carLicenseplate;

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
  public final LinearLayout recipemain;

  @NonNull
  public final EditText recipetitle;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView weighttext;

  /**
   * Receives views a subclass has already located, and passes the binding component, root view and
   * count of observed fields up to ViewDataBinding before storing the views.
   */
  protected ActivityAddeditRecipecatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityProfile, AppBarLayout appbarlayout, LinearLayout buttonsLayout,
      EditText carCarmodel, EditText carDescription, EditText carLicenseplate,
      LinearLayout heightSexLayout, TextView heighttext, LinearLayout imageLayout,
      LinearLayout metric, ImageView noteimage, LinearLayout recipemain, EditText recipetitle,
      Button saveBtn, Toolbar toolbar, TextView weighttext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityProfile = activityProfile;
    this.appbarlayout = appbarlayout;
    this.buttonsLayout = buttonsLayout;
    this.carCarmodel = carCarmodel;
    this.carDescription = carDescription;
    this.carLicenseplate = carLicenseplate;
    this.heightSexLayout = heightSexLayout;
    this.heighttext = heighttext;
    this.imageLayout = imageLayout;
    this.metric = metric;
    this.noteimage = noteimage;
    this.recipemain = recipemain;
    this.recipetitle = recipetitle;
    this.saveBtn = saveBtn;
    this.toolbar = toolbar;
    this.weighttext = weighttext;
  }

  /**
   * Delegates with the default component, so a DataBindingComponent set globally through
   * DataBindingUtil is applied here too.
   */
  @NonNull
  public static ActivityAddeditRecipecatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddeditRecipecatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_addedit_recipecat and binds it; the explicit type
    // argument makes its generic result this class.
    return ViewDataBinding.<ActivityAddeditRecipecatBinding>inflateInternal(inflater, R.layout.activity_addedit_recipecat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddeditRecipecatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddeditRecipecatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the inflated root is
    // left standalone.
    return ViewDataBinding.<ActivityAddeditRecipecatBinding>inflateInternal(inflater, R.layout.activity_addedit_recipecat, null, false, component);
  }

  public static ActivityAddeditRecipecatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddeditRecipecatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves to ViewDataBinding's static bind, which takes the component first and the layout id
    // last; the result is cast to this type.
    return (ActivityAddeditRecipecatBinding)bind(component, view, R.layout.activity_addedit_recipecat);
  }
}
