/*
 * Wraps an inflated website list item and holds typed references to its card, icon, edit button,
 * description area and three Merriweather text views. Both inflate overloads end in bind. bind
 * looks up each child by resource ID, stops at the first one it cannot find and throws, and
 * otherwise builds the binding through the private constructor. The root RelativeLayout is used
 * twice: getRoot returns it, and onClickItem is the same object, so a listener set on onClickItem
 * acts on the whole item.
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

public final class ItemWebsiteOldBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same object as onClickItem.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout descriptionlayout;

  @NonNull
  public final ImageView editwebsite;

  @NonNull
  public final ImageView imageIcon;

  /**
   * Not found by ID: bind fills it with the root view itself.
   */
  @NonNull
  public final RelativeLayout onClickItem;

  @NonNull
  public final MerriweatherTextView titleweb;

  @NonNull
  public final MerriweatherTextView webdate;

  @NonNull
  public final MerriweatherTextView webdescription;

  private ItemWebsiteOldBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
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
  public static ItemWebsiteOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebsiteOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind runs on the bare root, while passing
    // parent still lets the inflater build layout params that suit it. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_website_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebsiteOldBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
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

      // There is no lookup or null check here, so id keeps R.id.imageIcon. The cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout onClickItem = (RelativeLayout) rootView;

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

      // Reached only when all seven lookups have succeeded; rootView is passed both as the private
      // root and as onClickItem.
      return new ItemWebsiteOldBinding((RelativeLayout) rootView, cardView, descriptionlayout,
          editwebsite, imageIcon, onClickItem, titleweb, webdate, webdescription);
    }
    // id still holds the lookup that failed. For example, a missing webdate gives "Missing
    // required view with ID: com.gardevio.glucosenotes:id/webdate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
