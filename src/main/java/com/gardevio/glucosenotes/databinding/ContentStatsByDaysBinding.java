/*
 * Wraps the stats-by-days layout's root and its twelve named children as typed fields: layout
 * containers, two buttons, a spinner, a grid and text views. inflate inflates the layout and
 * passes the root to bind. bind looks up each child by ID in a fixed order, stops at the first one
 * missing and throws with its resource name. If all are found, it builds the binding through the
 * private constructor. The root must be a RelativeLayout, because bind casts it to that type.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

/**
 * View binding for {@link R.layout#content_stats_by_days}.
 */
public final class ContentStatsByDaysBinding implements ViewBinding {
  /**
   * Root of the layout, returned unchanged by getRoot; its RelativeLayout type comes from the cast
   * in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is guaranteed non-null, since bind throws before construction when any
   * lookup fails.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout allstatsLayout;

  @NonNull
  public final Button allstatsbutton;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * This is the androidx GridLayout, not android.widget.GridLayout, so callers must use the
   * androidx class's API and import.
   */
  @NonNull
  public final GridLayout gridviev;

  @NonNull
  public final Spinner spinnerevents;

  @NonNull
  public final AppCompatTextView spinnertitle;

  @NonNull
  public final Button statsbutton;

  @NonNull
  public final AppCompatTextView tvFrom;

  @NonNull
  public final AppCompatTextView tvFromDatePicker;

  @NonNull
  public final AppCompatTextView tvTo;

  @NonNull
  public final AppCompatTextView tvToDatePicker;

  /**
   * Private, so instances come only from bind after all twelve lookups have succeeded.
   */
  private ContentStatsByDaysBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull LinearLayout allstatsLayout,
      @NonNull Button allstatsbutton, @NonNull LinearLayout buttonsLayout,
      @NonNull GridLayout gridviev, @NonNull Spinner spinnerevents,
      @NonNull AppCompatTextView spinnertitle, @NonNull Button statsbutton,
      @NonNull AppCompatTextView tvFrom, @NonNull AppCompatTextView tvFromDatePicker,
      @NonNull AppCompatTextView tvTo, @NonNull AppCompatTextView tvToDatePicker) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.allstatsLayout = allstatsLayout;
    this.allstatsbutton = allstatsbutton;
    this.buttonsLayout = buttonsLayout;
    this.gridviev = gridviev;
    this.spinnerevents = spinnerevents;
    this.spinnertitle = spinnertitle;
    this.statsbutton = statsbutton;
    this.tvFrom = tvFrom;
    this.tvFromDatePicker = tvFromDatePicker;
    this.tvTo = tvTo;
    this.tvToDatePicker = tvToDatePicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is returned detached.
   */
  @NonNull
  public static ContentStatsByDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStatsByDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params; attaching happens
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_stats_by_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the root already placed in
    // parent.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView, so it works on a view inflated by other means as long as
   * those IDs are present below it.
   */
  @NonNull
  public static ContentStatsByDaysBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // id is set before every lookup and read after the block, so a break leaves it naming the
    // failed view; e.g. if spinnerevents is absent, the first five lookups pass, id is
    // R.id.spinnerevents, and the remaining six lookups never run.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.allstats_layout;
      LinearLayout allstatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (allstatsLayout == null) {
        break missingId;
      }

      id = R.id.allstatsbutton;
      Button allstatsbutton = ViewBindings.findChildViewById(rootView, id);
      if (allstatsbutton == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.gridviev;
      GridLayout gridviev = ViewBindings.findChildViewById(rootView, id);
      if (gridviev == null) {
        break missingId;
      }

      id = R.id.spinnerevents;
      Spinner spinnerevents = ViewBindings.findChildViewById(rootView, id);
      if (spinnerevents == null) {
        break missingId;
      }

      id = R.id.spinnertitle;
      AppCompatTextView spinnertitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnertitle == null) {
        break missingId;
      }

      id = R.id.statsbutton;
      Button statsbutton = ViewBindings.findChildViewById(rootView, id);
      if (statsbutton == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      AppCompatTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvFromDatePicker;
      AppCompatTextView tvFromDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDatePicker == null) {
        break missingId;
      }

      id = R.id.tvTo;
      AppCompatTextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvToDatePicker;
      AppCompatTextView tvToDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvToDatePicker == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast here throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ContentStatsByDaysBinding((RelativeLayout) rootView, adViewContainer,
          allstatsLayout, allstatsbutton, buttonsLayout, gridviev, spinnerevents, spinnertitle,
          statsbutton, tvFrom, tvFromDatePicker, tvTo, tvToDatePicker);
    }
    // Looks up the resource name of the failed ID for the message; getResourceName throws
    // NotFoundException if that ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
