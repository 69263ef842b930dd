/*
 * Gives typed access to the eleven child views of the content_pdfword layout, rooted in a
 * RelativeLayout. The inflate overloads turn the layout resource into a view tree and pass its
 * root to bind. bind resolves each child by id in field order and builds the holder only when
 * every one is found. Otherwise it throws a NullPointerException carrying the resource name of the
 * first id that failed. Callers then read the public final fields, or call getRoot to place the
 * tree on screen.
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

public final class ContentPdfwordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Button exportdoc;

  @NonNull
  public final Button exportpdf;

  @NonNull
  public final GridLayout gridviev;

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

  /**
   * Private; the only caller is bind, and it calls this only once all eleven views are non-null.
   */
  private ContentPdfwordBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull LinearLayout buttonsLayout,
      @NonNull Button exportdoc, @NonNull Button exportpdf, @NonNull GridLayout gridviev,
      @NonNull Spinner spinnerevents, @NonNull AppCompatTextView spinnertitle,
      @NonNull AppCompatTextView tvFrom, @NonNull AppCompatTextView tvFromDatePicker,
      @NonNull AppCompatTextView tvTo, @NonNull AppCompatTextView tvToDatePicker) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.buttonsLayout = buttonsLayout;
    this.exportdoc = exportdoc;
    this.exportpdf = exportpdf;
    this.gridviev = gridviev;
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
  public static ContentPdfwordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no container layout
    // params until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPdfwordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here because inflating with true returns the parent, not the layout
    // root. Adding the view happens in a separate step so that bind always receives the layout's
    // own top view.
    View root = inflater.inflate(R.layout.content_pdfword, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set reaches this call, so callers asking for attach must
      // pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPdfwordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order, so only the earliest absent view is reported. For example, if
    // both exportdoc and tvTo are absent, the loop stops at exportdoc and tvTo is never searched.
    missingId: {
      id = R.id.ad_view_container;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.exportdoc;
      Button exportdoc = ViewBindings.findChildViewById(rootView, id);
      if (exportdoc == null) {
        break missingId;
      }

      id = R.id.exportpdf;
      Button exportpdf = ViewBindings.findChildViewById(rootView, id);
      if (exportpdf == null) {
        break missingId;
      }

      // The id keeps its spelling gridviev, matching both the field and the layout resource.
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

      // The root cast happens after the lookups, so a layout with a different top element fails
      // here rather than at the first lookup.
      return new ContentPdfwordBinding((RelativeLayout) rootView, adViewContainer, buttonsLayout,
          exportdoc, exportpdf, gridviev, spinnerevents, spinnertitle, tvFrom, tvFromDatePicker,
          tvTo, tvToDatePicker);
    }
    // id still holds the last id assigned in the block, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
