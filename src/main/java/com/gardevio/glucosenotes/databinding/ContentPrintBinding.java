/*
 * Abstract data binding for the content_print layout, extending ViewDataBinding instead of the
 * plain view-binding holder. Its fields hold the layout's ten child views and are set once by a
 * subclass through the protected constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the content_print layout id. Every bind overload ends in
 * ViewDataBinding's bind with that same id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent, and the ones that take a component explicitly are marked
 * deprecated.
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

public abstract class ContentPrintBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Button exportBtn;

  @NonNull
  public final GridLayout gridviev;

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

  /**
   * _localFieldCount tells the base class how many observable local fields this binding tracks.
   * The base constructor must run before the view fields are assigned.
   */
  protected ContentPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, LinearLayout buttonsLayout, Button exportBtn,
      GridLayout gridviev, Spinner spinnerevents, AppCompatTextView spinnertitle,
      AppCompatTextView tvFrom, AppCompatTextView tvFromDatePicker, AppCompatTextView tvTo,
      AppCompatTextView tvToDatePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.buttonsLayout = buttonsLayout;
    this.exportBtn = exportBtn;
    this.gridviev = gridviev;
    this.spinnerevents = spinnerevents;
    this.spinnertitle = spinnertitle;
    this.tvFrom = tvFrom;
    this.tvFromDatePicker = tvFromDatePicker;
    this.tvTo = tvTo;
    this.tvToDatePicker = tvToDatePicker;
  }

  @NonNull
  public static ContentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated component overload with the default component, so both paths
    // share one inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is typed as ContentPrintBinding, but the concrete object is whichever binding the
    // data binding mapper creates for the content_print id.
    return ViewDataBinding.<ContentPrintBinding>inflateInternal(inflater, R.layout.content_print, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, matching the single-argument inflate above.
    return ViewDataBinding.<ContentPrintBinding>inflateInternal(inflater, R.layout.content_print, null, false, component);
  }

  public static ContentPrintBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding chosen for the layout id, so the cast relies on
    // content_print mapping to a subclass of this type.
    return (ContentPrintBinding)bind(component, view, R.layout.content_print);
  }
}
