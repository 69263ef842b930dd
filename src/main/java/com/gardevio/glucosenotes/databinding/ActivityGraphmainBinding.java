/*
 * Binds the activity_graphmain layout, whose root is a RelativeLayout, into typed fields. The
 * fields cover an ad container, the app bar, three buttons, a scroll view, a spinner with its
 * title, a title text, the toolbar and the underscroll layout. Both inflate overloads inflate the
 * layout detached and pass its root to bind. bind looks up all eleven children in the order of the
 * fields and treats each as required. The first lookup that returns null stops binding with a
 * NullPointerException naming that view's ID.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.gardevio.glucosenotes.R;

public final class ActivityGraphmainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final Button buttonninety;

  @NonNull
  public final Button buttonsixty;

  @NonNull
  public final Button buttonthirty;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerevents;

  @NonNull
  public final AppCompatTextView spinnertitle;

  @NonNull
  public final AppCompatTextView texttitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout underscroll;

  private ActivityGraphmainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbarlayout,
      @NonNull Button buttonninety, @NonNull Button buttonsixty, @NonNull Button buttonthirty,
      @NonNull ScrollView scrollView, @NonNull Spinner spinnerevents,
      @NonNull AppCompatTextView spinnertitle, @NonNull AppCompatTextView texttitle,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout underscroll) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbarlayout = appbarlayout;
    this.buttonninety = buttonninety;
    this.buttonsixty = buttonsixty;
    this.buttonthirty = buttonthirty;
    this.scrollView = scrollView;
    this.spinnerevents = spinnerevents;
    this.spinnertitle = spinnertitle;
    this.texttitle = texttitle;
    this.toolbar = toolbar;
    this.underscroll = underscroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGraphmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGraphmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_graphmain, parent, false);
    if (attachToParent) {
      // Attaching here dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGraphmainBinding bind(@NonNull View rootView) {
    // id is updated before each lookup; after a break it still holds the ID that failed, which the
    // exception message reports.
    int id;
    // Each failed lookup breaks out of this block, which skips the return and falls through to the
    // throw, so no binding is ever built with a null field.
    missingId: {
      id = R.id.ad_view_container;
      // The returned view is cast to the inferred type, so a view with this ID but another class
      // throws ClassCastException instead of being reported as missing.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      // The three buttons are checked ninety, sixty, thirty. If buttonsixty and buttonthirty are
      // both absent, the break happens at buttonsixty and only that ID appears in the message.
      id = R.id.buttonninety;
      Button buttonninety = ViewBindings.findChildViewById(rootView, id);
      if (buttonninety == null) {
        break missingId;
      }

      id = R.id.buttonsixty;
      Button buttonsixty = ViewBindings.findChildViewById(rootView, id);
      if (buttonsixty == null) {
        break missingId;
      }

      id = R.id.buttonthirty;
      Button buttonthirty = ViewBindings.findChildViewById(rootView, id);
      if (buttonthirty == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinnerevents;
      Spinner spinnerevents = ViewBindings.findChildViewById(rootView, id);
      if (spinnerevents == null) {
        break missingId;
      }

      id = R.id.spinnertitle;
      AppCompatTextView spinnertitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnertitle == null) {
        break missingId;
      }

      id = R.id.texttitle;
      AppCompatTextView texttitle = ViewBindings.findChildViewById(rootView, id);
      if (texttitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.underscroll;
      RelativeLayout underscroll = ViewBindings.findChildViewById(rootView, id);
      if (underscroll == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout fails with
      // ClassCastException after all eleven lookups have succeeded.
      return new ActivityGraphmainBinding((RelativeLayout) rootView, adViewContainer, appbarlayout,
          buttonninety, buttonsixty, buttonthirty, scrollView, spinnerevents, spinnertitle,
          texttitle, toolbar, underscroll);
    }
    // getResourceName turns the numeric ID into its full resource name; it is called only on the
    // failure path, so successful binds never read resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
