/*
 * Collects the views of the content_delete_by_days layout. inflate builds that layout and hands
 * its root to bind, which finds twelve required children by id and passes them, together with the
 * root, to the private constructor. Callers use the fields to reach the two buttons, the spinner,
 * the grid, the date text views and the container layouts, and use getRoot for the tree itself. A
 * missing child stops bind with a NullPointerException that names the first absent id, in field
 * order.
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
 * Built only through bind. Its fields are set once and never change.
 */
public final class ContentDeleteByDaysBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout allstatsLayout;

  @NonNull
  public final Button allstatsbutton;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * This is the androidx GridLayout, not android.widget.GridLayout, so code that uses this field
   * works with the gridlayout library's API.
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
   * Parameters follow the alphabetical order of the ids, which is the same order bind checks them
   * in.
   */
  private ContentDeleteByDaysBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static ContentDeleteByDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDeleteByDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for the root's layout params. Attaching is
    // done below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.content_delete_by_days, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDeleteByDaysBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each search, so a break leaves it on the first missing view. With both
    // gridviev and tvTo absent, the message names gridviev.
    missingId: {
      id = R.id.ad_view_container;
      // A view with this id that is not a FrameLayout throws ClassCastException here rather than
      // reaching the missing-view message.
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

      // Reached only when all twelve lookups found a view. The root must itself be a
      // RelativeLayout, or the cast throws.
      return new ContentDeleteByDaysBinding((RelativeLayout) rootView, adViewContainer,
          allstatsLayout, allstatsbutton, buttonsLayout, gridviev, spinnerevents, spinnertitle,
          statsbutton, tvFrom, tvFromDatePicker, tvTo, tvToDatePicker);
    }
    // Runs only after a break. getResourceName gives the id's full resource name for the message
    // and throws Resources.NotFoundException for an unnamed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
