/*
 * Holds typed references to the views of the item_nutrition layout, a card row with text views,
 * relative layouts and an image view. inflate builds the view tree and hands it to bind. bind
 * looks up every required child by id in a fixed order and builds the immutable holder, which
 * callers read through the public final fields and getRoot. The first lookup that fails throws an
 * exception naming that id, so an instance exists only when every view was found.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class ItemNutritionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView carbohydratesTitle;

  @NonNull
  public final RelativeLayout carbohydrateslayout;

  @NonNull
  public final RelativeLayout carboinfolayout;

  /**
   * This is the same object as the root. bind fills it by casting the root view rather than by
   * looking up a child id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView customerid;

  @NonNull
  public final ImageView editaddress;

  @NonNull
  public final RelativeLayout onClickItem;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatTextView unitcarbohydrates;

  private ItemNutritionBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView carbohydratesTitle, @NonNull RelativeLayout carbohydrateslayout,
      @NonNull RelativeLayout carboinfolayout, @NonNull CardView cardView,
      @NonNull AppCompatTextView customerid, @NonNull ImageView editaddress,
      @NonNull RelativeLayout onClickItem, @NonNull AppCompatTextView productName,
      @NonNull AppCompatTextView unitcarbohydrates) {
    this.rootView = rootView;
    this.carbohydratesTitle = carbohydratesTitle;
    this.carbohydrateslayout = carbohydrateslayout;
    this.carboinfolayout = carboinfolayout;
    this.cardView = cardView;
    this.customerid = customerid;
    this.editaddress = editaddress;
    this.onClickItem = onClickItem;
    this.productName = productName;
    this.unitcarbohydrates = unitcarbohydrates;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // done separately on the next lines, so the view is added at most once.
    View root = inflater.inflate(R.layout.item_nutrition, parent, false);
    // When attachToParent is true, the parent must be non-null. A null parent combined with true
    // throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNutritionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the view that was absent.
      // For example, a missing customerid leaves id equal to R.id.customerid for the message.
      id = R.id.carbohydratesTitle;
      AppCompatTextView carbohydratesTitle = ViewBindings.findChildViewById(rootView, id);
      if (carbohydratesTitle == null) {
        break missingId;
      }

      id = R.id.carbohydrateslayout;
      RelativeLayout carbohydrateslayout = ViewBindings.findChildViewById(rootView, id);
      if (carbohydrateslayout == null) {
        break missingId;
      }

      id = R.id.carboinfolayout;
      RelativeLayout carboinfolayout = ViewBindings.findChildViewById(rootView, id);
      if (carboinfolayout == null) {
        break missingId;
      }

      // No lookup is done for this field. A root that is not a CardView throws ClassCastException
      // here, not the missing-view exception.
      CardView cardView = (CardView) rootView;

      id = R.id.customerid;
      AppCompatTextView customerid = ViewBindings.findChildViewById(rootView, id);
      if (customerid == null) {
        break missingId;
      }

      id = R.id.editaddress;
      ImageView editaddress = ViewBindings.findChildViewById(rootView, id);
      if (editaddress == null) {
        break missingId;
      }

      id = R.id.onClickItem;
      RelativeLayout onClickItem = ViewBindings.findChildViewById(rootView, id);
      if (onClickItem == null) {
        break missingId;
      }

      id = R.id.productName;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.unitcarbohydrates;
      AppCompatTextView unitcarbohydrates = ViewBindings.findChildViewById(rootView, id);
      if (unitcarbohydrates == null) {
        break missingId;
      }

      return new ItemNutritionBinding((CardView) rootView, carbohydratesTitle, carbohydrateslayout,
          carboinfolayout, cardView, customerid, editaddress, onClickItem, productName,
          unitcarbohydrates);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // resource name, so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
