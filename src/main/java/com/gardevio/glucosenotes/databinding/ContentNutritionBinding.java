/*
 * Wraps an inflated content_nutrition layout as a holder of typed references to its child views.
 * Both inflate overloads build the view tree from that layout resource and pass the root to bind.
 * bind looks up each required child by id in a fixed order. It then either returns a holder whose
 * fields point at those views or throws an exception naming the first id it could not find. The
 * root is cast to RelativeLayout, so bind expects a tree whose top element is one.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class ContentNutritionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppCompatTextView be;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final AppCompatTextView kh;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SearchView thesearchview;

  @NonNull
  public final View view;

  private ContentNutritionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppCompatTextView be,
      @NonNull AppCompatTextView info, @NonNull AppCompatTextView kh,
      @NonNull RecyclerView recycler, @NonNull SearchView thesearchview, @NonNull View view) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.be = be;
    this.info = info;
    this.kh = kh;
    this.recycler = recycler;
    this.thesearchview = thesearchview;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params. With
    // true, LayoutInflater would return the parent instead of the layout root, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.content_nutrition, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and the parent is then used directly, so it must
      // be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNutritionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so after a break id still holds the id that
    // failed. For example, if info is absent, the two earlier lookups pass, id equals R.id.info,
    // and the exception below names that resource.
    missingId: {
      id = R.id.ad_view_container;
      // The search runs over the views below rootView, and a null result means no view with this
      // id exists there.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.be;
      AppCompatTextView be = ViewBindings.findChildViewById(rootView, id);
      if (be == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.kh;
      AppCompatTextView kh = ViewBindings.findChildViewById(rootView, id);
      if (kh == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.thesearchview;
      SearchView thesearchview = ViewBindings.findChildViewById(rootView, id);
      if (thesearchview == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, and it throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ContentNutritionBinding((RelativeLayout) rootView, adViewContainer, be, info, kh,
          recycler, thesearchview, view);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message reads
    // as a layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
