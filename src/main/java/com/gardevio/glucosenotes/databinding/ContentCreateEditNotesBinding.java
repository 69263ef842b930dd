/*
 * Gives typed access to the views of the create/edit notes layout without data binding. inflate
 * inflates R.layout.content_create_edit_notes and passes the result to bind. bind looks up
 * thirteen child views by id and, if all are found, hands them with the root to the private
 * constructor. The first id that cannot be found stops the lookups and is reported by resource
 * name in a NullPointerException, so a binding object only exists with every field set.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class ContentCreateEditNotesBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it, and bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button BTSaveTrip;

  @NonNull
  public final AppCompatTextView ETStartDate;

  @NonNull
  public final AppCompatTextView ETStartTime;

  @NonNull
  public final AppCompatTextView TVStart;

  @NonNull
  public final Button addimage;

  @NonNull
  public final ImageButton buttonvoicerec;

  @NonNull
  public final AppCompatEditText description;

  @NonNull
  public final ImageView generalimage;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final AppCompatTextView pictureinfo;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final AppCompatAutoCompleteTextView texttitle;

  @NonNull
  public final AppCompatTextView texttitleheader;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ContentCreateEditNotesBinding(@NonNull RelativeLayout rootView, @NonNull Button BTSaveTrip,
      @NonNull AppCompatTextView ETStartDate, @NonNull AppCompatTextView ETStartTime,
      @NonNull AppCompatTextView TVStart, @NonNull Button addimage,
      @NonNull ImageButton buttonvoicerec, @NonNull AppCompatEditText description,
      @NonNull ImageView generalimage, @NonNull LinearLayout imageLayout,
      @NonNull AppCompatTextView pictureinfo, @NonNull ProgressBar progressBar2,
      @NonNull AppCompatAutoCompleteTextView texttitle, @NonNull AppCompatTextView texttitleheader) {
    this.rootView = rootView;
    this.BTSaveTrip = BTSaveTrip;
    this.ETStartDate = ETStartDate;
    this.ETStartTime = ETStartTime;
    this.TVStart = TVStart;
    this.addimage = addimage;
    this.buttonvoicerec = buttonvoicerec;
    this.description = description;
    this.generalimage = generalimage;
    this.imageLayout = imageLayout;
    this.pictureinfo = pictureinfo;
    this.progressBar2 = progressBar2;
    this.texttitle = texttitle;
    this.texttitleheader = texttitleheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCreateEditNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the views are inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCreateEditNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own root rather than
    // parent, which is what bind needs. The tree is added to parent separately below.
    View root = inflater.inflate(R.layout.content_create_edit_notes, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // bind searches the freshly inflated root, so a layout missing any expected id fails here.
    return bind(root);
  }

  @NonNull
  public static ContentCreateEditNotesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A labeled block: the success path returns from inside it. Every break leaves with id still
    // holding the id that was not found, which the code after the block reports.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the earliest one
      // in this order is named.
      id = R.id.BT_SaveTrip;
      Button BTSaveTrip = ViewBindings.findChildViewById(rootView, id);
      if (BTSaveTrip == null) {
        break missingId;
      }

      id = R.id.ET_StartDate;
      AppCompatTextView ETStartDate = ViewBindings.findChildViewById(rootView, id);
      if (ETStartDate == null) {
        break missingId;
      }

      id = R.id.ET_StartTime;
      AppCompatTextView ETStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ETStartTime == null) {
        break missingId;
      }

      id = R.id.TV_Start;
      AppCompatTextView TVStart = ViewBindings.findChildViewById(rootView, id);
      if (TVStart == null) {
        break missingId;
      }

      id = R.id.addimage;
      Button addimage = ViewBindings.findChildViewById(rootView, id);
      if (addimage == null) {
        break missingId;
      }

      id = R.id.buttonvoicerec;
      ImageButton buttonvoicerec = ViewBindings.findChildViewById(rootView, id);
      if (buttonvoicerec == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.generalimage;
      ImageView generalimage = ViewBindings.findChildViewById(rootView, id);
      if (generalimage == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.pictureinfo;
      AppCompatTextView pictureinfo = ViewBindings.findChildViewById(rootView, id);
      if (pictureinfo == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.texttitle;
      AppCompatAutoCompleteTextView texttitle = ViewBindings.findChildViewById(rootView, id);
      if (texttitle == null) {
        break missingId;
      }

      id = R.id.texttitleheader;
      AppCompatTextView texttitleheader = ViewBindings.findChildViewById(rootView, id);
      if (texttitleheader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ContentCreateEditNotesBinding((RelativeLayout) rootView, BTSaveTrip, ETStartDate,
          ETStartTime, TVStart, addimage, buttonvoicerec, description, generalimage, imageLayout,
          pictureinfo, progressBar2, texttitle, texttitleheader);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view by throwing rather than returning null, so callers never hold a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
