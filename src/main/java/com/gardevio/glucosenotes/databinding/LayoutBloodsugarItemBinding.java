/*
 * Wraps a blood sugar list entry whose root is a CardView. It holds typed references to its icons,
 * title, time and description text, and the label and value pairs for blood sugar and insulin
 * units. Inflation goes through inflate into bind, which resolves twelve children one after
 * another and throws on the first one absent, naming it by resource name. The cardView field is
 * not a child: bind fills it with the root itself, so cardView and getRoot return the same object.
 * onClickItem, by contrast, is a child found by ID.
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

public final class LayoutBloodsugarItemBinding implements ViewBinding {
  /**
   * The same object as the public cardView field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout additionals;

  @NonNull
  public final ImageView blooddropimage;

  /**
   * Filled from the root, not by lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imagesyringe;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Found by ID beneath the card, so it is a different object from the root.
   */
  @NonNull
  public final RelativeLayout onClickItem;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvbloodsugar;

  @NonNull
  public final AppCompatTextView tvbloodsugarvalues;

  @NonNull
  public final AppCompatTextView tvinsulinunits;

  @NonNull
  public final AppCompatTextView tvinsulinunitsvalue;

  private LayoutBloodsugarItemBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout additionals, @NonNull ImageView blooddropimage,
      @NonNull CardView cardView, @NonNull ImageView imagesyringe, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout onClickItem, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvbloodsugar, @NonNull AppCompatTextView tvbloodsugarvalues,
      @NonNull AppCompatTextView tvinsulinunits, @NonNull AppCompatTextView tvinsulinunitsvalue) {
    this.rootView = rootView;
    this.additionals = additionals;
    this.blooddropimage = blooddropimage;
    this.cardView = cardView;
    this.imagesyringe = imagesyringe;
    this.ivIcon = ivIcon;
    this.onClickItem = onClickItem;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvbloodsugar = tvbloodsugar;
    this.tvbloodsugarvalues = tvbloodsugarvalues;
    this.tvinsulinunits = tvinsulinunits;
    this.tvinsulinunitsvalue = tvinsulinunitsvalue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBloodsugarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is returned unattached and gets no layout params built for a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBloodsugarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. When attachToParent is true, parent must be non-null, and the
    // card stays attached even if bind then throws.
    View root = inflater.inflate(R.layout.layout_bloodsugar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBloodsugarItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.additionals;
      RelativeLayout additionals = ViewBindings.findChildViewById(rootView, id);
      if (additionals == null) {
        break missingId;
      }

      id = R.id.blooddropimage;
      ImageView blooddropimage = ViewBindings.findChildViewById(rootView, id);
      if (blooddropimage == null) {
        break missingId;
      }

      // Taken from the root with no lookup or null check, so id still holds R.id.blooddropimage.
      // The cast throws ClassCastException if the layout's root is not a CardView.
      CardView cardView = (CardView) rootView;

      id = R.id.imagesyringe;
      ImageView imagesyringe = ViewBindings.findChildViewById(rootView, id);
      if (imagesyringe == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Checked after ivIcon, so a layout missing both reports ivIcon.
      id = R.id.onClickItem;
      RelativeLayout onClickItem = ViewBindings.findChildViewById(rootView, id);
      if (onClickItem == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The blood sugar pair is checked before the insulin pair, and in each pair the label comes
      // before the value; missing tvbloodsugarvalues and tvinsulinunits reports
      // tvbloodsugarvalues.
      id = R.id.tvbloodsugar;
      AppCompatTextView tvbloodsugar = ViewBindings.findChildViewById(rootView, id);
      if (tvbloodsugar == null) {
        break missingId;
      }

      id = R.id.tvbloodsugarvalues;
      AppCompatTextView tvbloodsugarvalues = ViewBindings.findChildViewById(rootView, id);
      if (tvbloodsugarvalues == null) {
        break missingId;
      }

      id = R.id.tvinsulinunits;
      AppCompatTextView tvinsulinunits = ViewBindings.findChildViewById(rootView, id);
      if (tvinsulinunits == null) {
        break missingId;
      }

      id = R.id.tvinsulinunitsvalue;
      AppCompatTextView tvinsulinunitsvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvinsulinunitsvalue == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as cardView.
      return new LayoutBloodsugarItemBinding((CardView) rootView, additionals, blooddropimage,
          cardView, imagesyringe, ivIcon, onClickItem, tvDescription, tvTime, tvTitle, tvbloodsugar,
          tvbloodsugarvalues, tvinsulinunits, tvinsulinunitsvalue);
    }
    // id still holds the lookup that failed. For example, a missing tvTime gives "Missing required
    // view with ID: com.gardevio.glucosenotes:id/tvTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
