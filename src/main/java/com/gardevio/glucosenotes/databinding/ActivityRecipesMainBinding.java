/*
 * Collects the recipe list screen's views under a CoordinatorLayout root: app bar, category
 * spinner, search view, a RelativeLayout, the RecyclerView, a floating action button and the
 * toolbar. inflate passes the inflated root to bind. bind looks up seven child ids in order, takes
 * mainContent directly from the root, and constructs the binding only when every lookup succeeds.
 * A missing id raises a NullPointerException naming it.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gardevio.glucosenotes.R;

public final class ActivityRecipesMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Spinner catspinner;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Same object as rootView; bind fills it by casting the root instead of by id lookup.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout searchandbarcode;

  @NonNull
  public final SearchView thesearchview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind, after every view was found non-null; it only assigns.
   */
  private ActivityRecipesMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Spinner catspinner, @NonNull FloatingActionButton fab,
      @NonNull CoordinatorLayout mainContent, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout searchandbarcode, @NonNull SearchView thesearchview,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.catspinner = catspinner;
    this.fab = fab;
    this.mainContent = mainContent;
    this.recyclerview = recyclerview;
    this.searchandbarcode = searchandbarcode;
    this.thesearchview = thesearchview;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same object held in mainContent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecipesMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecipesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's own root rather than the parent; attaching
    // when asked is done with addView, so true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recipes_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecipesMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id holding the id that failed; success leaves only
    // through the return inside the block.
    missingId: {
      // Lookups stop at the first null in this order, so with both fab and toolbar missing, only
      // fab is reported. A view of the wrong class under an id throws ClassCastException.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.catspinner;
      Spinner catspinner = ViewBindings.findChildViewById(rootView, id);
      if (catspinner == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // This cast sits between the fab and recyclerview lookups, so a root of the wrong type is
      // reported after a missing appbar, catspinner or fab but before a missing recyclerview,
      // searchandbarcode, thesearchview or toolbar.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.searchandbarcode;
      RelativeLayout searchandbarcode = ViewBindings.findChildViewById(rootView, id);
      if (searchandbarcode == null) {
        break missingId;
      }

      id = R.id.thesearchview;
      SearchView thesearchview = ViewBindings.findChildViewById(rootView, id);
      if (thesearchview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as mainContent.
      return new ActivityRecipesMainBinding((CoordinatorLayout) rootView, appbar, catspinner, fab,
          mainContent, recyclerview, searchandbarcode, thesearchview, toolbar);
    }
    // Turns the failing numeric id into its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
