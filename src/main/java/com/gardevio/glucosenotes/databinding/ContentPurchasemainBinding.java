/*
 * Holds typed references to the ten child views of the content_purchasemain layout, whose top
 * element must be a RelativeLayout. inflate builds the tree from that layout resource and hands
 * the root to bind. bind finds each child by id in the same order as the fields. It constructs the
 * holder only when none of the lookups comes back null. On the first null it stops and throws,
 * naming that id. The instance keeps no other state, and getRoot returns the same root that bind
 * received.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class ContentPurchasemainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final LinearLayout infotext;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button monthlysubscription;

  @NonNull
  public final Button ontimepurchase;

  @NonNull
  public final AppCompatTextView priceinfo;

  @NonNull
  public final LinearLayout print;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Only bind calls this, after every lookup has returned a view, so none of the arguments is
   * null.
   */
  private ContentPurchasemainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull LinearLayout buttonsLayout,
      @NonNull AppCompatTextView info, @NonNull LinearLayout infotext, @NonNull ImageView logo,
      @NonNull Button monthlysubscription, @NonNull Button ontimepurchase,
      @NonNull AppCompatTextView priceinfo, @NonNull LinearLayout print,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.buttonsLayout = buttonsLayout;
    this.info = info;
    this.infotext = infotext;
    this.logo = logo;
    this.monthlysubscription = monthlysubscription;
    this.ontimepurchase = ontimepurchase;
    this.priceinfo = priceinfo;
    this.print = print;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPurchasemainBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPurchasemainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still lends layout params, but attach stays false so the returned view is the
    // layout root. Inflating with true would hand back the parent instead, and bind would search
    // the wrong tree.
    View root = inflater.inflate(R.layout.content_purchasemain, parent, false);
    if (attachToParent) {
      // Adding happens only when asked for, and the parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPurchasemainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A labeled block lets any failed lookup jump straight to the throw, with id already set to
    // the id that failed. For example, if logo is absent, the four earlier lookups pass, id equals
    // R.id.logo, and the exception names that resource.
    missingId: {
      id = R.id.ad_view_container;
      // The search is over the views below rootView; a view with the id that sits elsewhere is not
      // found.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.infotext;
      LinearLayout infotext = ViewBindings.findChildViewById(rootView, id);
      if (infotext == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.monthlysubscription;
      Button monthlysubscription = ViewBindings.findChildViewById(rootView, id);
      if (monthlysubscription == null) {
        break missingId;
      }

      id = R.id.ontimepurchase;
      Button ontimepurchase = ViewBindings.findChildViewById(rootView, id);
      if (ontimepurchase == null) {
        break missingId;
      }

      id = R.id.priceinfo;
      AppCompatTextView priceinfo = ViewBindings.findChildViewById(rootView, id);
      if (priceinfo == null) {
        break missingId;
      }

      id = R.id.print;
      LinearLayout print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      // The resource id is rating_bar while the field is ratingBar; only the resource id is used
      // in the lookup.
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast can still throw
      // ClassCastException if the layout's top element is not a RelativeLayout.
      return new ContentPurchasemainBinding((RelativeLayout) rootView, adViewContainer,
          buttonsLayout, info, infotext, logo, monthlysubscription, ontimepurchase, priceinfo,
          print, ratingBar);
    }
    // getResourceName gives the full resource name of id, so the exception text identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
