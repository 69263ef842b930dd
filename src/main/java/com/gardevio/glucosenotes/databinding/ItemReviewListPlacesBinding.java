/*
 * Binds the item_review_list_places layout, a LinearLayout row with a rating bar and three text
 * views. inflate builds the tree and bind resolves each child by id. bind throws on the first one
 * that is absent, so the returned holder always has all four views.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class ItemReviewListPlacesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout id is rb_rating. The underscored layout ids in this binding map to camel-case field
   * names.
   */
  @NonNull
  public final AppCompatRatingBar rbRating;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvReview;

  @NonNull
  public final AppCompatTextView tvReviewer;

  private ItemReviewListPlacesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRatingBar rbRating, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvReview, @NonNull AppCompatTextView tvReviewer) {
    this.rootView = rootView;
    this.rbRating = rbRating;
    this.tvDate = tvDate;
    this.tvReview = tvReview;
    this.tvReviewer = tvReviewer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewListPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewListPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, and attachment happens below when
    // attachToParent is true. A true value with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_review_list_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewListPlacesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order is rating, date, review, reviewer, so a missing rating bar is reported before
      // any missing text view.
      id = R.id.rb_rating;
      AppCompatRatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_review;
      AppCompatTextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_reviewer;
      AppCompatTextView tvReviewer = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewer == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass. A root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new ItemReviewListPlacesBinding((LinearLayout) rootView, rbRating, tvDate, tvReview,
          tvReviewer);
    }
    // getResourceName gives the full resource name of the stored id. For example, a missing
    // tv_review yields a name ending in id/tv_review.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
