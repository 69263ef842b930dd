/*
 * Gives typed access to the views of the activity_dietdiary layout, whose root is a
 * RelativeLayout. inflate creates the tree and passes it to bind. bind aliases the root as
 * activityImpressum, then checks seven child ids in order. If every id resolves, bind returns a
 * new binding. Otherwise it raises a NullPointerException with the resource name of the first id
 * that did not.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.gardevio.glucosenotes.R;

public final class ActivityDietdiaryBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

/**
 * Same object as rootView. bind sets it by casting the root, not by searching for it.
 */
@NonNull
public final RelativeLayout activityImpressum;

@NonNull
public final AppBarLayout appbarlayout;

@NonNull
public final Button getfiledude;

/**
 * LottieAnimationView from the Lottie library. The binding only holds the reference and starts no
 * animation.
 */
@NonNull
public final LottieAnimationView lottie;

@NonNull
public final RatingBar ratingBar;

@NonNull
public final AppCompatTextView textView10;

@NonNull
public final AppCompatTextView textView7;

@NonNull
public final Toolbar toolbar;

private ActivityDietdiaryBinding(@NonNull RelativeLayout rootView,
    @NonNull RelativeLayout activityImpressum, @NonNull AppBarLayout appbarlayout,
    @NonNull Button getfiledude, @NonNull LottieAnimationView lottie,
    @NonNull RatingBar ratingBar, @NonNull AppCompatTextView textView10,
    @NonNull AppCompatTextView textView7, @NonNull Toolbar toolbar) {
  this.rootView = rootView;
  this.activityImpressum = activityImpressum;
  this.appbarlayout = appbarlayout;
  this.getfiledude = getfiledude;
  this.lottie = lottie;
  this.ratingBar = ratingBar;
  this.textView10 = textView10;
  this.textView7 = textView7;
  this.toolbar = toolbar;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityDietdiaryBinding inflate(@NonNull LayoutInflater inflater) {
  // A null parent and a false flag leave the returned root detached, for the caller to place.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityDietdiaryBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The root is attached by hand after inflation, so a true flag needs a non-null parent for
  // addView.
  View root = inflater.inflate(R.layout.activity_dietdiary, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityDietdiaryBinding bind(@NonNull View rootView) {
  // A missing view leaves the block with its id set for the error message.
  int id;
  missingId: {
    // The cast runs before any lookup. A root that is not a RelativeLayout therefore throws
    // ClassCastException before any id is checked.
    RelativeLayout activityImpressum = (RelativeLayout) rootView;

    id = R.id.appbarlayout;
    AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
    // id was set just before the lookup, so this break hands the appbarlayout id to the error path
    // below.
    if (appbarlayout == null) {
      break missingId;
    }

    id = R.id.getfiledude;
    Button getfiledude = ViewBindings.findChildViewById(rootView, id);
    if (getfiledude == null) {
      break missingId;
    }

    id = R.id.lottie;
    LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
    if (lottie == null) {
      break missingId;
    }

    id = R.id.rating_bar;
    // The local's type becomes the cast target of the generic lookup. A view with this id that is
    // not a RatingBar throws ClassCastException here.
    RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
    if (ratingBar == null) {
      break missingId;
    }

    id = R.id.textView10;
    AppCompatTextView textView10 = ViewBindings.findChildViewById(rootView, id);
    if (textView10 == null) {
      break missingId;
    }

    id = R.id.textView7;
    AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
    if (textView7 == null) {
      break missingId;
    }

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    // rootView and activityImpressum are passed as one object, so the two fields always match.
    return new ActivityDietdiaryBinding((RelativeLayout) rootView, activityImpressum, appbarlayout,
        getfiledude, lottie, ratingBar, textView10, textView7, toolbar);
  }
  // Only reached when a lookup returned null. For example, a missing toolbar gives a message
  // ending ":id/toolbar".
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
