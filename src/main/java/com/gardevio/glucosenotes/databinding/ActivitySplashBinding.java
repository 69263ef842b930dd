/*
 * Gives typed access to the activity_splash layout: a RelativeLayout root, the appPremiumtitle
 * TextView, a RatingBar and a plain View named viewsplash. bind resolves the three ids in order
 * and builds the object or throws for the first that is missing; the inflate overloads only
 * produce the root view and pass it to bind.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gardevio.glucosenotes.R;

/**
 * Holds typed references to the views of the activity_splash layout. Every field is non-null: bind either
 * finds every required view or throws.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appPremiumtitle;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Declared as plain View, so any view class carrying the viewsplash id satisfies bind.
   */
  @NonNull
  public final View viewsplash;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView appPremiumtitle, @NonNull RatingBar ratingBar, @NonNull View viewsplash) {
    this.rootView = rootView;
    this.appPremiumtitle = appPremiumtitle;
    this.ratingBar = ratingBar;
    this.viewsplash = viewsplash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned unattached and without parent-built layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If this TextView is missing, the lookups for ratingBar and viewsplash never run.
      id = R.id.app_premiumtitle;
      TextView appPremiumtitle = ViewBindings.findChildViewById(rootView, id);
      if (appPremiumtitle == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.viewsplash;
      View viewsplash = ViewBindings.findChildViewById(rootView, id);
      if (viewsplash == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // lookups pass.
      return new ActivitySplashBinding((RelativeLayout) rootView, appPremiumtitle, ratingBar, viewsplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
