/*
 * Binds the activity_average_bloodsugar_alt layout, including an included content section that
 * gets its own ContentAveragebloodsugarBinding. bind looks up the ad container, app bar, included
 * content and toolbar in that order. It stops at the first id not found and throws with that id's
 * name. The root RelativeLayout also serves as mainContent.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.gardevio.glucosenotes.R;

public final class ActivityAverageBloodsugarAltBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbarlayout;

  /**
   * Nested binding for the included layout, so its inner views are reached through this field
   * rather than directly.
   */
  @NonNull
  public final ContentAveragebloodsugarBinding contentaveragebloodsugar;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAverageBloodsugarAltBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbarlayout,
      @NonNull ContentAveragebloodsugarBinding contentaveragebloodsugar,
      @NonNull RelativeLayout mainContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbarlayout = appbarlayout;
    this.contentaveragebloodsugar = contentaveragebloodsugar;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAverageBloodsugarAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAverageBloodsugarAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so the returned view is the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_average_bloodsugar_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAverageBloodsugarAltBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, R.id.ad_view_container);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, R.id.appbarlayout);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.contentaveragebloodsugar;
      // Found as a plain View and then handed to the included layout's own bind, which checks that
      // layout's inner views.
      View contentaveragebloodsugar = ViewBindings.findChildViewById(rootView, R.id.contentaveragebloodsugar);
      if (contentaveragebloodsugar == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar lookup, so if the included layout lacks one of its
      // own views, that call throws first, before toolbar is checked.
      ContentAveragebloodsugarBinding binding_contentaveragebloodsugar = ContentAveragebloodsugarBinding.bind(contentaveragebloodsugar);

      // The root cast means bind needs a RelativeLayout root; mainContent and getRoot return the
      // same object.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAverageBloodsugarAltBinding((RelativeLayout) rootView, adViewContainer,
          appbarlayout, binding_contentaveragebloodsugar, mainContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
