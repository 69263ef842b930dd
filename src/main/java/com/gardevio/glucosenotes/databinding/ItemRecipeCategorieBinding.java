/*
 * Gives typed access to the item_recipe_categorie card layout. inflate creates the tree and passes
 * it to bind. bind uses the root as both rootView and the cardView field, then looks up six
 * children by id in order: a button, three text views, a relative layout and a shapeable image
 * view. The first missing id stops the lookups and throws, so every public field is non-null on
 * any returned instance.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.gardevio.glucosenotes.R;

public final class ItemRecipeCategorieBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button editrecipecat;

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

  private ItemRecipeCategorieBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull Button editrecipecat, @NonNull TextView itemSubtitle,
      @NonNull RelativeLayout onClickItem, @NonNull TextView recipecattitle,
      @NonNull ShapeableImageView recipeimage, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.editrecipecat = editrecipecat;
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
  public static ItemRecipeCategorieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeCategorieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is decided by attachToParent below,
    // and a true value with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_recipe_categorie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeCategorieBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before id is first assigned. A wrong root type fails with
      // ClassCastException, and every break that follows comes after an assignment to id.
      CardView cardView = (CardView) rootView;

      id = R.id.editrecipecat;
      Button editrecipecat = ViewBindings.findChildViewById(rootView, id);
      if (editrecipecat == null) {
        break missingId;
      }

      // The id is item_subtitle while the field is itemSubtitle, so an error for a missing
      // subtitle shows the underscored name.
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

      return new ItemRecipeCategorieBinding((CardView) rootView, cardView, editrecipecat,
          itemSubtitle, onClickItem, recipecattitle, recipeimage, textView2);
    }
    // getResourceName yields the package:type/entry form. For example, a missing button is
    // reported by the name of R.id.editrecipecat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
