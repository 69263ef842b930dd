/*
 * Declares the typed view fields of the content_export layout on top of the data binding library's
 * ViewDataBinding. The binding logic is left to a concrete subclass that fills these fields. Every
 * inflate and bind overload ends in a ViewDataBinding helper given R.layout.content_export, and
 * that helper creates the implementation registered for the layout. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.gardevio.glucosenotes.R;

/**
 * Abstract so that instances come from the data binding helpers, which create the concrete
 * subclass for this layout.
 */
public abstract class ContentExportBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Button exportBtn;

  @NonNull
  public final GridLayout gridviev;

  @NonNull
  public final Spinner spFormats;

  @NonNull
  public final Spinner spinnerevents;

  @NonNull
  public final AppCompatTextView spinnertitle;

  @NonNull
  public final AppCompatTextView tvFrom;

  @NonNull
  public final AppCompatTextView tvFromDatePicker;

  @NonNull
  public final AppCompatTextView tvTo;

  @NonNull
  public final AppCompatTextView tvToDatePicker;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which uses it to size its tracking of
   * observable fields. The other arguments are views already found in the inflated tree.
   */
  protected ContentExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, LinearLayout buttonsLayout, Button exportBtn,
      GridLayout gridviev, Spinner spFormats, Spinner spinnerevents,
      AppCompatTextView spinnertitle, AppCompatTextView tvFrom, AppCompatTextView tvFromDatePicker,
      AppCompatTextView tvTo, AppCompatTextView tvToDatePicker, AppCompatTextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.buttonsLayout = buttonsLayout;
    this.exportBtn = exportBtn;
    this.gridviev = gridviev;
    this.spFormats = spFormats;
    this.spinnerevents = spinnerevents;
    this.spinnertitle = spinnertitle;
    this.tvFrom = tvFrom;
    this.tvFromDatePicker = tvFromDatePicker;
    this.tvTo = tvTo;
    this.tvToDatePicker = tvToDatePicker;
    this.tvType = tvType;
  }

  public static ContentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component, so the caller need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to parent when attachToParent is true, and
    // returns the binding created for the new root.
    return ViewDataBinding.<ContentExportBinding>inflateInternal(inflater, R.layout.content_export, parent, attachToParent, component);
  }

  public static ContentExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root stays detached.
    return ViewDataBinding.<ContentExportBinding>inflateInternal(inflater, R.layout.content_export, null, false, component);
  }

  public static ContentExportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentExportBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind returns the base type, so the result is cast. view must be the
    // root of a content_export layout.
    return (ContentExportBinding)bind(component, view, R.layout.content_export);
  }
}
