/*
 * Declares the base binding for the older create/edit event layout: twenty final view references
 * that a concrete subclass supplies through the protected constructor. The static inflate and bind
 * methods hand the layout id R.layout.content_create_edit_event_old to ViewDataBinding, which
 * creates the matching binding object. Overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent(). Callers reach the views only through the public fields
 * after one of these factory calls returns.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardevio.glucosenotes.R;

public abstract class ContentCreateEditEventOldBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor from the view with the matching id and is never
   * reassigned.
   */
  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final LinearLayout amountlayout;

  @NonNull
  public final AppCompatEditText amountvalue;

  @NonNull
  public final AppCompatTextView bloodsugar;

  @NonNull
  public final LinearLayout bloodsugarandinsulin;

  @NonNull
  public final AppCompatEditText bloodsugarvalue;

  @NonNull
  public final AutoCompleteTextView etDescription;

  @NonNull
  public final ImageView insulinTypes;

  @NonNull
  public final Spinner insulinUnitTypes;

  @NonNull
  public final LinearLayout insulinlayout;

  @NonNull
  public final AppCompatTextView insulinunits;

  @NonNull
  public final AppCompatEditText insulinunitsvalue;

  @NonNull
  public final ImageView ivTypes;

  @NonNull
  public final Button savebutton;

  @NonNull
  public final LinearLayout saveinsus;

  @NonNull
  public final Button saveinsuuinits;

  @NonNull
  public final LinearLayout savelayout;

  @NonNull
  public final Spinner spTypes;

  @NonNull
  public final AppCompatTextView tvDatePicker;

  @NonNull
  public final AppCompatTextView tvTimePicker;

  /**
   * The parameter order here fixes the order in which a subclass must pass the views.
   * _localFieldCount goes to ViewDataBinding to size its table of observed fields.
   */
  protected ContentCreateEditEventOldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView amount, LinearLayout amountlayout,
      AppCompatEditText amountvalue, AppCompatTextView bloodsugar, LinearLayout bloodsugarandinsulin,
      AppCompatEditText bloodsugarvalue, AutoCompleteTextView etDescription, ImageView insulinTypes,
      Spinner insulinUnitTypes, LinearLayout insulinlayout, AppCompatTextView insulinunits,
      AppCompatEditText insulinunitsvalue, ImageView ivTypes, Button savebutton,
      LinearLayout saveinsus, Button saveinsuuinits, LinearLayout savelayout, Spinner spTypes,
      AppCompatTextView tvDatePicker, AppCompatTextView tvTimePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.amountlayout = amountlayout;
    this.amountvalue = amountvalue;
    this.bloodsugar = bloodsugar;
    this.bloodsugarandinsulin = bloodsugarandinsulin;
    this.bloodsugarvalue = bloodsugarvalue;
    this.etDescription = etDescription;
    this.insulinTypes = insulinTypes;
    this.insulinUnitTypes = insulinUnitTypes;
    this.insulinlayout = insulinlayout;
    this.insulinunits = insulinunits;
    this.insulinunitsvalue = insulinunitsvalue;
    this.ivTypes = ivTypes;
    this.savebutton = savebutton;
    this.saveinsus = saveinsus;
    this.saveinsuuinits = saveinsuuinits;
    this.savelayout = savelayout;
    this.spTypes = spTypes;
    this.tvDatePicker = tvDatePicker;
    this.tvTimePicker = tvTimePicker;
  }

  @NonNull
  public static ContentCreateEditEventOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentCreateEditEventOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout params for the inflated tree, and attachToRoot
    // decides whether the tree is also added to it, as with LayoutInflater.inflate.
    return ViewDataBinding.<ContentCreateEditEventOldBinding>inflateInternal(inflater, R.layout.content_create_edit_event_old, root, attachToRoot, component);
  }

  @NonNull
  public static ContentCreateEditEventOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the views are not attached anywhere and get no layout params
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentCreateEditEventOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentCreateEditEventOldBinding>inflateInternal(inflater, R.layout.content_create_edit_event_old, null, false, component);
  }

  public static ContentCreateEditEventOldBinding bind(@NonNull View view) {
    // Binds an already inflated view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentCreateEditEventOldBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id, and the cast narrows its
    // ViewDataBinding result to this type.
    return (ContentCreateEditEventOldBinding)bind(component, view, R.layout.content_create_edit_event_old);
  }
}
