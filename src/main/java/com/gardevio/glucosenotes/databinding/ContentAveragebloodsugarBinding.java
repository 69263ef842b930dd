/*
 * Binds the average-blood-sugar content layout to typed references: a RelativeLayout root and
 * twenty-one required descendants. These include ten text views, a Spinner, two Buttons, a
 * GridLayout, a ScrollView, several LinearLayouts, a FrameLayout and a nested RelativeLayout.
 * inflate builds the tree from R.layout.content_averagebloodsugar and hands it to bind, which
 * looks each child up by id in alphabetical field order and constructs the binding only after all
 * twenty-one succeed. The first absent child ends bind with a NullPointerException naming that id,
 * so every public field of a returned binding is non-null.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class ContentAveragebloodsugarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout averagelayout;

  @NonNull
  public final ScrollView averagerelativelayout;

  @NonNull
  public final AppCompatTextView bloodsugarresult;

  @NonNull
  public final AppCompatTextView bloodsugartitle;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Button calculatebtn;

  @NonNull
  public final LinearLayout calculatelayout;

  @NonNull
  public final GridLayout gridviev;

  @NonNull
  public final AppCompatTextView infoentries;

  @NonNull
  public final LinearLayout periodlayout;

  @NonNull
  public final AppCompatTextView periodresult;

  @NonNull
  public final AppCompatTextView periodtitle;

  @NonNull
  public final Button printbtn;

  @NonNull
  public final RelativeLayout relativelayout;

  @NonNull
  public final Spinner spinnerevents;

  @NonNull
  public final AppCompatTextView spinnertitle;

  @NonNull
  public final AppCompatTextView tvFrom;

  @NonNull
  public final AppCompatTextView tvFromDatePicker;

  @NonNull
  public final AppCompatTextView tvTo;

  @NonNull
  public final AppCompatTextView tvToDatePicker;

  private ContentAveragebloodsugarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull LinearLayout averagelayout,
      @NonNull ScrollView averagerelativelayout, @NonNull AppCompatTextView bloodsugarresult,
      @NonNull AppCompatTextView bloodsugartitle, @NonNull LinearLayout buttonsLayout,
      @NonNull Button calculatebtn, @NonNull LinearLayout calculatelayout,
      @NonNull GridLayout gridviev, @NonNull AppCompatTextView infoentries,
      @NonNull LinearLayout periodlayout, @NonNull AppCompatTextView periodresult,
      @NonNull AppCompatTextView periodtitle, @NonNull Button printbtn,
      @NonNull RelativeLayout relativelayout, @NonNull Spinner spinnerevents,
      @NonNull AppCompatTextView spinnertitle, @NonNull AppCompatTextView tvFrom,
      @NonNull AppCompatTextView tvFromDatePicker, @NonNull AppCompatTextView tvTo,
      @NonNull AppCompatTextView tvToDatePicker) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.averagelayout = averagelayout;
    this.averagerelativelayout = averagerelativelayout;
    this.bloodsugarresult = bloodsugarresult;
    this.bloodsugartitle = bloodsugartitle;
    this.buttonsLayout = buttonsLayout;
    this.calculatebtn = calculatebtn;
    this.calculatelayout = calculatelayout;
    this.gridviev = gridviev;
    this.infoentries = infoentries;
    this.periodlayout = periodlayout;
    this.periodresult = periodresult;
    this.periodtitle = periodtitle;
    this.printbtn = printbtn;
    this.relativelayout = relativelayout;
    this.spinnerevents = spinnerevents;
    this.spinnertitle = spinnertitle;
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
  public static ContentAveragebloodsugarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that gives a detached tree without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAveragebloodsugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns this layout's own root, not the parent, so bind
    // receives the RelativeLayout it casts.
    View root = inflater.inflate(R.layout.content_averagebloodsugar, parent, false);
    if (attachToParent) {
      // The only use of parent, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAveragebloodsugarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out here, skipping the return; the statements after the block
    // therefore run only for a missing view.
    missingId: {
      // Lookups go in alphabetical field order, so when several views are absent the message names
      // the earliest one here; for example, ad_view_container is reported before tvToDatePicker.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.averagelayout;
      LinearLayout averagelayout = ViewBindings.findChildViewById(rootView, id);
      if (averagelayout == null) {
        break missingId;
      }

      id = R.id.averagerelativelayout;
      ScrollView averagerelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (averagerelativelayout == null) {
        break missingId;
      }

      id = R.id.bloodsugarresult;
      AppCompatTextView bloodsugarresult = ViewBindings.findChildViewById(rootView, id);
      if (bloodsugarresult == null) {
        break missingId;
      }

      id = R.id.bloodsugartitle;
      AppCompatTextView bloodsugartitle = ViewBindings.findChildViewById(rootView, id);
      if (bloodsugartitle == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.calculatebtn;
      Button calculatebtn = ViewBindings.findChildViewById(rootView, id);
      if (calculatebtn == null) {
        break missingId;
      }

      id = R.id.calculatelayout;
      LinearLayout calculatelayout = ViewBindings.findChildViewById(rootView, id);
      if (calculatelayout == null) {
        break missingId;
      }

      id = R.id.gridviev;
      // A view of another class under this id throws ClassCastException at this assignment rather
      // than taking the missing-view path.
      GridLayout gridviev = ViewBindings.findChildViewById(rootView, id);
      if (gridviev == null) {
        break missingId;
      }

      id = R.id.infoentries;
      AppCompatTextView infoentries = ViewBindings.findChildViewById(rootView, id);
      if (infoentries == null) {
        break missingId;
      }

      id = R.id.periodlayout;
      LinearLayout periodlayout = ViewBindings.findChildViewById(rootView, id);
      if (periodlayout == null) {
        break missingId;
      }

      id = R.id.periodresult;
      AppCompatTextView periodresult = ViewBindings.findChildViewById(rootView, id);
      if (periodresult == null) {
        break missingId;
      }

      id = R.id.periodtitle;
      AppCompatTextView periodtitle = ViewBindings.findChildViewById(rootView, id);
      if (periodtitle == null) {
        break missingId;
      }

      id = R.id.printbtn;
      Button printbtn = ViewBindings.findChildViewById(rootView, id);
      if (printbtn == null) {
        break missingId;
      }

      id = R.id.relativelayout;
      RelativeLayout relativelayout = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout == null) {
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

      // Arguments must follow the constructor's parameter order exactly: ten of them are
      // AppCompatTextView and four are LinearLayout, so a swap among those would still compile and
      // bind the wrong view.
      return new ContentAveragebloodsugarBinding((RelativeLayout) rootView, adViewContainer,
          averagelayout, averagerelativelayout, bloodsugarresult, bloodsugartitle, buttonsLayout,
          calculatebtn, calculatelayout, gridviev, infoentries, periodlayout, periodresult,
          periodtitle, printbtn, relativelayout, spinnerevents, spinnertitle, tvFrom,
          tvFromDatePicker, tvTo, tvToDatePicker);
    }
    // For example, if tvFrom is missing, id still holds R.id.tvFrom because it was assigned just
    // before that lookup, and the message becomes the prefix followed by a name of the form
    // package:id/tvFrom.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle it and a missing view
    // surfaces as a crash inside bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
