/*
 * Turns the activity_details_places_alt layout into an object that holds typed references to its
 * views. Either inflate overload inflates the layout and passes the root to bind. bind checks
 * thirteen child ids one after another and builds the instance only when every one resolves. The
 * first id that does not resolve is turned into its resource name and thrown in a
 * NullPointerException, so a caller gets either a fully populated binding or none. The fields are
 * final and set once in the private constructor, so bind is the only way to obtain an instance.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.gardevio.glucosenotes.R;

public final class ActivityDetailsPlacesAltBinding implements ViewBinding {
/**
 * Returned by getRoot. This is the view the caller places on screen, and every other field lies
 * inside it.
 */
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final AppBarLayout appbar;

@NonNull
public final MaterialCardView cardViewDetails;

@NonNull
public final ImageView ivMoreDetails;

@NonNull
public final ImageView ivStatus;

@NonNull
public final LinearLayout llIconDetails;

@NonNull
public final LinearLayout llMap;

@NonNull
public final LinearLayout llMoreDetails;

/**
 * Same object as rootView. bind assigns it from the root, so it is never looked up among the
 * children.
 */
@NonNull
public final CoordinatorLayout mainContent;

@NonNull
public final FragmentContainerView map;

@NonNull
public final ViewPager pager;

@NonNull
public final TabLayout tabLayout;

@NonNull
public final Toolbar toolbar;

@NonNull
public final AppCompatTextView tvLocationName;

@NonNull
public final AppCompatTextView tvRating;

private ActivityDetailsPlacesAltBinding(@NonNull CoordinatorLayout rootView,
    @NonNull AppBarLayout appbar, @NonNull MaterialCardView cardViewDetails,
    @NonNull ImageView ivMoreDetails, @NonNull ImageView ivStatus,
    @NonNull LinearLayout llIconDetails, @NonNull LinearLayout llMap,
    @NonNull LinearLayout llMoreDetails, @NonNull CoordinatorLayout mainContent,
    @NonNull FragmentContainerView map, @NonNull ViewPager pager, @NonNull TabLayout tabLayout,
    @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvLocationName,
    @NonNull AppCompatTextView tvRating) {
  this.rootView = rootView;
  this.appbar = appbar;
  this.cardViewDetails = cardViewDetails;
  this.ivMoreDetails = ivMoreDetails;
  this.ivStatus = ivStatus;
  this.llIconDetails = llIconDetails;
  this.llMap = llMap;
  this.llMoreDetails = llMoreDetails;
  this.mainContent = mainContent;
  this.map = map;
  this.pager = pager;
  this.tabLayout = tabLayout;
  this.toolbar = toolbar;
  this.tvLocationName = tvLocationName;
  this.tvRating = tvRating;
}

@Override
@NonNull
public CoordinatorLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityDetailsPlacesAltBinding inflate(@NonNull LayoutInflater inflater) {
  // With no parent the root gets no container layout params and stays detached. The caller must
  // place getRoot() itself.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityDetailsPlacesAltBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToParent is false here and handled on the next lines, so a root that is added to parent
  // is still returned, not the parent. A true flag with a null parent fails at addView.
  View root = inflater.inflate(R.layout.activity_details_places_alt, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityDetailsPlacesAltBinding bind(@NonNull View rootView) {
  // A missing view leaves the block with its id set for the error message.
  int id;
  missingId: {
    id = R.id.appbar;
    // The generic return is cast to the local's type at this assignment. A view that has this id
    // but a different class therefore throws ClassCastException, not the missing-view
    // NullPointerException.
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
    // id is always written before its lookup, so breaking here carries the id just missed. Checks
    // run in a fixed order: if iv_status and map are both absent, the message names iv_status.
    if (appbar == null) {
      break missingId;
    }

    id = R.id.card_view_details;
    MaterialCardView cardViewDetails = ViewBindings.findChildViewById(rootView, id);
    if (cardViewDetails == null) {
      break missingId;
    }

    id = R.id.iv_more_details;
    ImageView ivMoreDetails = ViewBindings.findChildViewById(rootView, id);
    if (ivMoreDetails == null) {
      break missingId;
    }

    id = R.id.iv_status;
    ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
    if (ivStatus == null) {
      break missingId;
    }

    id = R.id.ll_icon_details;
    LinearLayout llIconDetails = ViewBindings.findChildViewById(rootView, id);
    if (llIconDetails == null) {
      break missingId;
    }

    id = R.id.ll_map;
    LinearLayout llMap = ViewBindings.findChildViewById(rootView, id);
    if (llMap == null) {
      break missingId;
    }

    id = R.id.ll_more_details;
    LinearLayout llMoreDetails = ViewBindings.findChildViewById(rootView, id);
    if (llMoreDetails == null) {
      break missingId;
    }

    // The lookups search only the root's descendants, so the root is reached by cast. A root that
    // is not a CoordinatorLayout throws ClassCastException here, after the first seven lookups
    // have passed.
    CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

    id = R.id.map;
    FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
    if (map == null) {
      break missingId;
    }

    id = R.id.pager;
    ViewPager pager = ViewBindings.findChildViewById(rootView, id);
    if (pager == null) {
      break missingId;
    }

    id = R.id.tab_layout;
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
    if (tabLayout == null) {
      break missingId;
    }

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    id = R.id.tv_location_name;
    AppCompatTextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
    if (tvLocationName == null) {
      break missingId;
    }

    id = R.id.tv_rating;
    AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
    if (tvRating == null) {
      break missingId;
    }

    // rootView is passed twice, once as the root and once as mainContent.
    return new ActivityDetailsPlacesAltBinding((CoordinatorLayout) rootView, appbar, cardViewDetails,
        ivMoreDetails, ivStatus, llIconDetails, llMap, llMoreDetails, mainContent, map, pager,
        tabLayout, toolbar, tvLocationName, tvRating);
  }
  // getResourceName gives the package:type/entry form, so a missing rating view yields a message
  // ending in ":id/tv_rating".
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
