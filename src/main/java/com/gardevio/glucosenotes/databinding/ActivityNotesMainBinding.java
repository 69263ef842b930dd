/*
 * Declares the typed views of the notes list screen for the data-binding library, which builds
 * instances through inflateInternal and bind rather than through a public constructor. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads that take one. Every path therefore ends in one of two library calls keyed by
 * R.layout.activity_notes_main. ActivityNotesMainBindingImpl supplies the four views to the
 * constructor.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.gardevio.glucosenotes.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Data-binding variant for activity_notes_main. A concrete subclass creates the instances.
 */
public abstract class ActivityNotesMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The Impl passes 0 for _localFieldCount, as it tracks no observable fields.
   */
  protected ActivityNotesMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, FloatingActionButton fab, RecyclerView recycler, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.fab = fab;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  public static ActivityNotesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component so this overload ends in the same inflateInternal call as the
    // deprecated one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout into the given parent and returns the binding the
    // library builds for it; the type argument only fixes the return type.
    return ViewDataBinding.<ActivityNotesMainBinding>inflateInternal(inflater, R.layout.activity_notes_main, parent, attachToParent, component);
  }

  public static ActivityNotesMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is inflated without being attached anywhere.
    return ViewDataBinding.<ActivityNotesMainBinding>inflateInternal(inflater, R.layout.activity_notes_main, null, false, component);
  }

  public static ActivityNotesMainBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotesMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the given view.
    return (ActivityNotesMainBinding)bind(component, view, R.layout.activity_notes_main);
  }
}
