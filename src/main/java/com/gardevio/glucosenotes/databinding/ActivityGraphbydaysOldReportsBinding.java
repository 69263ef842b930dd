/*
 * Binds the activity_graphbydays_old_reports layout, whose root is a RelativeLayout, into typed
 * view fields. inflate creates the tree and passes its root to bind. bind then looks up five
 * required children in a fixed order: appbarlayout, infotext, insulinstats, linear and toolbar.
 * The first lookup that fails ends binding with a NullPointerException. relview is not searched
 * for; it is the root view, so relview and getRoot() refer to the same object.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.gardevio.glucosenotes.R;

public final class ActivityGraphbydaysOldReportsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final AppCompatTextView infotext;

  @NonNull
  public final LinearLayout insulinstats;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout relview;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGraphbydaysOldReportsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull AppCompatTextView infotext,
      @NonNull LinearLayout insulinstats, @NonNull LinearLayout linear,
      @NonNull RelativeLayout relview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.infotext = infotext;
    this.insulinstats = insulinstats;
    this.linear = linear;
    this.relview = relview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGraphbydaysOldReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGraphbydaysOldReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching to parent is
    // handled next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_graphbydays_old_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGraphbydaysOldReportsBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up; a break leaves it on the failed lookup so the message below
    // names that view.
    int id;
    missingId: {
      id = R.id.appbarlayout;
      // The target type is inferred from the variable, so a view with this ID but a different
      // class fails with ClassCastException rather than being skipped.
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.infotext;
      AppCompatTextView infotext = ViewBindings.findChildViewById(rootView, id);
      if (infotext == null) {
        break missingId;
      }

      id = R.id.insulinstats;
      LinearLayout insulinstats = ViewBindings.findChildViewById(rootView, id);
      if (insulinstats == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root is cast directly and used as
      // relview.
      RelativeLayout relview = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as relview.
      return new ActivityGraphbydaysOldReportsBinding((RelativeLayout) rootView, appbarlayout,
          infotext, insulinstats, linear, relview, toolbar);
    }
    // Reached only by a break. For example, if infotext and toolbar are both absent, the infotext
    // lookup fails first, so only infotext is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
