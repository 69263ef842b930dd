/*
 * Declares the typed views of the policy screen for the data-binding library, which builds
 * instances through inflateInternal and bind rather than a public constructor. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads
 * that take one. Every path therefore ends in one of two library calls keyed by
 * R.layout.activity_policy. ActivityPolicyBindingImpl passes the root itself as activityImpressum.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.gardevio.glucosenotes.R;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Data-binding variant for activity_policy. A concrete subclass creates the instances.
 */
public abstract class ActivityPolicyBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityImpressum;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HtmlTextView tvImpressum;

  /**
   * The Impl passes 0 for _localFieldCount, as it tracks no observable fields.
   */
  protected ActivityPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityImpressum, Toolbar toolbar, HtmlTextView tvImpressum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityImpressum = activityImpressum;
    this.toolbar = toolbar;
    this.tvImpressum = tvImpressum;
  }

  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component so this overload ends in the same inflateInternal call as the
    // deprecated one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout into the given parent and returns the binding the
    // library builds for it.
    return ViewDataBinding.<ActivityPolicyBinding>inflateInternal(inflater, R.layout.activity_policy, parent, attachToParent, component);
  }

  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated root unattached.
    return ViewDataBinding.<ActivityPolicyBinding>inflateInternal(inflater, R.layout.activity_policy, null, false, component);
  }

  public static ActivityPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the given view.
    return (ActivityPolicyBinding)bind(component, view, R.layout.activity_policy);
  }
}
