/*
 * Declares the data-binding view fields for the activity_editwebsite layout: a RelativeLayout
 * root, form fields, buttons, an image, a WebView and the app bar. Concrete instances come from
 * ViewDataBinding, by layout ID, through the inflate and bind factories.
 * ActivityEditwebsiteBindingImpl is a subclass that fills every field from the view tree it maps.
 * Each overload without a component parameter passes DataBindingUtil.getDefaultComponent() to the
 * matching deprecated overload. As a result, both entry points inflate or bind through the same
 * call.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.gardevio.glucosenotes.R;

public abstract class ActivityEditwebsiteBinding extends ViewDataBinding {
  /**
   * Root view of the layout; the subclass takes it from slot 0 of its mapped view array.
   */
  @NonNull
  public final RelativeLayout activityWebsite;

  @NonNull
  public final LinearLayout ageWeightLayout;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout heightSexLayout;

  @NonNull
  public final AppCompatTextView heighttext;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final Button makescreenshot;

  @NonNull
  public final LinearLayout metric;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final WebView thewebview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatEditText websitedescription;

  @NonNull
  public final ImageView websiteimage;

  @NonNull
  public final AppCompatEditText websitelink;

  @NonNull
  public final AppCompatEditText websitetitle;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track;
   * ActivityEditwebsiteBindingImpl passes 0. Every view argument is stored unchanged in the
   * matching public final field.
   */
  protected ActivityEditwebsiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityWebsite, LinearLayout ageWeightLayout, AppBarLayout appbarlayout,
      LinearLayout buttonsLayout, LinearLayout heightSexLayout, AppCompatTextView heighttext,
      LinearLayout imageLayout, Button makescreenshot, LinearLayout metric, Button saveBtn,
      WebView thewebview, Toolbar toolbar, AppCompatEditText websitedescription,
      ImageView websiteimage, AppCompatEditText websitelink, AppCompatEditText websitetitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityWebsite = activityWebsite;
    this.ageWeightLayout = ageWeightLayout;
    this.appbarlayout = appbarlayout;
    this.buttonsLayout = buttonsLayout;
    this.heightSexLayout = heightSexLayout;
    this.heighttext = heighttext;
    this.imageLayout = imageLayout;
    this.makescreenshot = makescreenshot;
    this.metric = metric;
    this.saveBtn = saveBtn;
    this.thewebview = thewebview;
    this.toolbar = toolbar;
    this.websitedescription = websitedescription;
    this.websiteimage = websiteimage;
    this.websitelink = websitelink;
    this.websitetitle = websitetitle;
  }

  @NonNull
  public static ActivityEditwebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up at call time, so a component set later through
    // DataBindingUtil affects bindings created afterwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditwebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_editwebsite into root, attaching it when
    // attachToRoot is true, then binds the result. The generic argument types the return as this
    // class.
    return ViewDataBinding.<ActivityEditwebsiteBinding>inflateInternal(inflater, R.layout.activity_editwebsite, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditwebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditwebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view tree, which the caller must add to
    // a parent itself.
    return ViewDataBinding.<ActivityEditwebsiteBinding>inflateInternal(inflater, R.layout.activity_editwebsite, null, false, component);
  }

  @NonNull
  public static ActivityEditwebsiteBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated instead of creating one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditwebsiteBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind selects the binding class from the layout ID. The cast relies on that
    // ID mapping to a subclass of this class.
    return (ActivityEditwebsiteBinding)bind(component, view, R.layout.activity_editwebsite);
  }
}
