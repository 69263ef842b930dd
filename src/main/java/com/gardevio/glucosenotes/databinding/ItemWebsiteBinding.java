/*
 * Binds the item_website layout, whose root is a RelativeLayout holding a card, a description
 * layout, two image views and three MerriweatherTextView fields. inflate builds the tree and bind
 * resolves the children by id in order. Unlike the other card bindings, cardView here is a child
 * found under card_view, while onClickItem is the root layout itself. The first missing id aborts
 * with an exception naming it.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;
import com.gardevio.glucosenotes.fonts.MerriweatherTextView;

public final class ItemWebsiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is a child found by id card_view, so it is a different object from getRoot.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout descriptionlayout;

  @NonNull
  public final ImageView editwebsite;

  @NonNull
  public final ImageView imageIcon;

  /**
   * This field holds the root layout, so setting a listener on it acts on the whole row, the same
   * view getRoot returns.
   */
  @NonNull
  public final RelativeLayout onClickItem;

  @NonNull
  public final MerriweatherTextView titleweb;

  @NonNull
  public final MerriweatherTextView webdate;

  @NonNull
  public final MerriweatherTextView webdescription;

  private ItemWebsiteBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout descriptionlayout, @NonNull ImageView editwebsite,
      @NonNull ImageView imageIcon, @NonNull RelativeLayout onClickItem,
      @NonNull MerriweatherTextView titleweb, @NonNull MerriweatherTextView webdate,
      @NonNull MerriweatherTextView webdescription) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.descriptionlayout = descriptionlayout;
    this.editwebsite = editwebsite;
    this.imageIcon = imageIcon;
    this.onClickItem = onClickItem;
    this.titleweb = titleweb;
    this.webdate = webdate;
    this.webdescription = webdescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, using the parent only for layout params. It is added to the
    // parent afterward only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebsiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The id is stored before each lookup, so a break reports the view that was absent. A
      // missing card_view leaves id at R.id.card_view.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.descriptionlayout;
      LinearLayout descriptionlayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionlayout == null) {
        break missingId;
      }

      id = R.id.editwebsite;
      ImageView editwebsite = ViewBindings.findChildViewById(rootView, id);
      if (editwebsite == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // The cast comes after four lookups, so a missing card, description layout or image is
      // reported before a wrong root type would throw ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.titleweb;
      MerriweatherTextView titleweb = ViewBindings.findChildViewById(rootView, id);
      if (titleweb == null) {
        break missingId;
      }

      id = R.id.webdate;
      MerriweatherTextView webdate = ViewBindings.findChildViewById(rootView, id);
      if (webdate == null) {
        break missingId;
      }

      id = R.id.webdescription;
      MerriweatherTextView webdescription = ViewBindings.findChildViewById(rootView, id);
      if (webdescription == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as the root and once for onClickItem, so both fields
      // refer to one view.
      return new ItemWebsiteBinding(rootLayout, cardView, descriptionlayout, editwebsite,
          imageIcon, rootLayout, titleweb, webdate, webdescription);
    }
    // Only the first missing id reaches this line. Its resource name becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
