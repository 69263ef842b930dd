/*
 * Binds the item_recipe_entry card layout. It has the same field set as
 * ItemRecipeCategorieBinding, except that a datetime text view takes the place of the edit button.
 * inflate builds the tree and bind resolves the views. bind takes the root itself as cardView,
 * then finds the six children by id in a fixed order. It throws on the first one that is absent,
 * so no holder is built with a null field.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.gardevio.glucosenotes.R;

public final class ItemRecipeEntryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final RelativeLayout onClickItem;

  @NonNull
  public final TextView recipecattitle;

  @NonNull
  public final ShapeableImageView recipeimage;

  @NonNull
  public final TextView textView2;

  private ItemRecipeEntryBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView datetime, @NonNull TextView itemSubtitle,
      @NonNull RelativeLayout onClickItem, @NonNull TextView recipecattitle,
      @NonNull ShapeableImageView recipeimage, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.datetime = datetime;
    this.itemSubtitle = itemSubtitle;
    this.onClickItem = onClickItem;
    this.recipecattitle = recipecattitle;
    this.recipeimage = recipeimage;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params suited to that
    // container. The optional addView below then attaches it once.
    View root = inflater.inflate(R.layout.item_recipe_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a CardView fails with ClassCastException
      // before any child lookup.
      CardView cardView = (CardView) rootView;

      // The id is assigned ahead of each lookup so that a break carries the missing id. A missing
      // datetime, checked first, is reported even if later views are also absent.
      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.onClickItem;
      RelativeLayout onClickItem = ViewBindings.findChildViewById(rootView, id);
      if (onClickItem == null) {
        break missingId;
      }

      id = R.id.recipecattitle;
      TextView recipecattitle = ViewBindings.findChildViewById(rootView, id);
      if (recipecattitle == null) {
        break missingId;
      }

      id = R.id.recipeimage;
      ShapeableImageView recipeimage = ViewBindings.findChildViewById(rootView, id);
      if (recipeimage == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ItemRecipeEntryBinding((CardView) rootView, cardView, datetime, itemSubtitle,
          onClickItem, recipecattitle, recipeimage, textView2);
    }
    // Only the first missing id reaches this line. The resource name makes the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
