/*
 * Declares the data-binding type for the activity_create_edit_event layout, exposing its Toolbar
 * and the binding of an included content layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's ID, and every bind overload ends in
 * ViewDataBinding.bind. Overloads that take no component fill in DataBindingUtil's default one.
 * The concrete subclass supplies the field values through the protected constructor.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardevio.glucosenotes.R;

public abstract class ActivityCreateEditEventBinding extends ViewDataBinding {
  @NonNull
  public final ContentCreateEditEventBinding createeditcontent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is handed to ViewDataBinding and sets how many observed fields the binding
   * tracks; the subclass passes 1, for the included binding.
   */
  protected ActivityCreateEditEventBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentCreateEditEventBinding createeditcontent, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createeditcontent = createeditcontent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCreateEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the process-wide default DataBindingComponent, which is null unless one has been
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCreateEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; the result is still this
    // layout's binding.
    return ViewDataBinding.<ActivityCreateEditEventBinding>inflateInternal(inflater, R.layout.activity_create_edit_event, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateEditEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCreateEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and left detached.
    return ViewDataBinding.<ActivityCreateEditEventBinding>inflateInternal(inflater, R.layout.activity_create_edit_event, null, false, component);
  }

  public static ActivityCreateEditEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCreateEditEventBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_create_edit_event, since the
    // layout ID selects which binding class is created.
    return (ActivityCreateEditEventBinding)bind(component, view, R.layout.activity_create_edit_event);
  }
}
