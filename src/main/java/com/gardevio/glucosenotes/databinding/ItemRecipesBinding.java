/*
 * Binds the item_recipes layout, a RelativeLayout row. Its nine required children are a bottom
 * LinearLayout, four image views and four text views. inflate creates the tree and passes it to
 * bind. bind looks up the children one by one in the listed order and builds the holder only when
 * all are present. Otherwise it throws with the resource name of the first absent view.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class ItemRecipesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView recipeCostTextView;

  @NonNull
  public final TextView recipeDifficultyTextView;

  @NonNull
  public final ImageView recipeImageView;

  @NonNull
  public final TextView recipeTimeTextView;

  @NonNull
  public final TextView recipetitle;

  private ItemRecipesBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomlayout,
      @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull TextView recipeCostTextView, @NonNull TextView recipeDifficultyTextView,
      @NonNull ImageView recipeImageView, @NonNull TextView recipeTimeTextView,
      @NonNull TextView recipetitle) {
    this.rootView = rootView;
    this.bottomlayout = bottomlayout;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.recipeCostTextView = recipeCostTextView;
    this.recipeDifficultyTextView = recipeDifficultyTextView;
    this.recipeImageView = recipeImageView;
    this.recipeTimeTextView = recipeTimeTextView;
    this.recipetitle = recipetitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the returned root has no container layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipes, parent, false);
    // When true, the parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if imageView2 and recipetitle are both
      // missing, id stops at R.id.imageView2, and only that view is named in the error.
      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.recipeCostTextView;
      TextView recipeCostTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipeCostTextView == null) {
        break missingId;
      }

      id = R.id.recipeDifficultyTextView;
      TextView recipeDifficultyTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipeDifficultyTextView == null) {
        break missingId;
      }

      // recipeImageView is looked up separately from imageView, imageView2 and imageView3. All
      // four must be present under their own ids.
      id = R.id.recipeImageView;
      ImageView recipeImageView = ViewBindings.findChildViewById(rootView, id);
      if (recipeImageView == null) {
        break missingId;
      }

      id = R.id.recipeTimeTextView;
      TextView recipeTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipeTimeTextView == null) {
        break missingId;
      }

      id = R.id.recipetitle;
      TextView recipetitle = ViewBindings.findChildViewById(rootView, id);
      if (recipetitle == null) {
        break missingId;
      }

      // The cast happens only here. A root of another type throws ClassCastException after all
      // nine lookups have passed.
      return new ItemRecipesBinding((RelativeLayout) rootView, bottomlayout, imageView, imageView2,
          imageView3, recipeCostTextView, recipeDifficultyTextView, recipeImageView,
          recipeTimeTextView, recipetitle);
    }
    // This turns the stored numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
