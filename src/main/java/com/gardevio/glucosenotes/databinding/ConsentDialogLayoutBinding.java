/*
 * Binds the consent dialog layout to typed references. The layout has a FrameLayout root, also
 * exposed as layoutCloseDialog, with a CardView, header groups, two text views and three buttons
 * among its descendants. inflate builds the tree from R.layout.consent_dialog_layout and hands it
 * to bind, which resolves nine children by id and passes them with the root to the private
 * constructor. bind either returns a binding whose every field is non-null or throws a
 * NullPointerException naming the first missing id, so callers can use the fields without null
 * checks.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class ConsentDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button basicappbutton;

  @NonNull
  public final LinearLayout choosebuttons;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout headertext;

  @NonNull
  public final FrameLayout layoutCloseDialog;

  @NonNull
  public final CardView layoutMain;

  @NonNull
  public final Button proversionbutton;

  @NonNull
  public final Button showadsbutton;

  @NonNull
  public final AppCompatTextView textDesc;

  @NonNull
  public final AppCompatTextView textTitle;

  private ConsentDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button basicappbutton, @NonNull LinearLayout choosebuttons,
      @NonNull LinearLayout header, @NonNull LinearLayout headertext,
      @NonNull FrameLayout layoutCloseDialog, @NonNull CardView layoutMain,
      @NonNull Button proversionbutton, @NonNull Button showadsbutton,
      @NonNull AppCompatTextView textDesc, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.basicappbutton = basicappbutton;
    this.choosebuttons = choosebuttons;
    this.header = header;
    this.headertext = headertext;
    this.layoutCloseDialog = layoutCloseDialog;
    this.layoutMain = layoutMain;
    this.proversionbutton = proversionbutton;
    this.showadsbutton = showadsbutton;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a standalone view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the view returned here is always this layout's own
    // root, which bind casts.
    View root = inflater.inflate(R.layout.consent_dialog_layout, parent, false);
    if (attachToParent) {
      // The only place parent is used, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical field order, so when several views are absent the error names
    // whichever comes first here; for example, basicappbutton is reported before textTitle.
    missingId: {
      id = R.id.basicappbutton;
      Button basicappbutton = ViewBindings.findChildViewById(rootView, id);
      if (basicappbutton == null) {
        break missingId;
      }

      id = R.id.choosebuttons;
      LinearLayout choosebuttons = ViewBindings.findChildViewById(rootView, id);
      if (choosebuttons == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headertext;
      LinearLayout headertext = ViewBindings.findChildViewById(rootView, id);
      if (headertext == null) {
        break missingId;
      }

      // Takes no id and cannot trigger the null check; only the cast can throw, if the root is not
      // a FrameLayout.
      FrameLayout layoutCloseDialog = (FrameLayout) rootView;

      id = R.id.layout_main;
      CardView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.proversionbutton;
      Button proversionbutton = ViewBindings.findChildViewById(rootView, id);
      if (proversionbutton == null) {
        break missingId;
      }

      id = R.id.showadsbutton;
      Button showadsbutton = ViewBindings.findChildViewById(rootView, id);
      if (showadsbutton == null) {
        break missingId;
      }

      id = R.id.textDesc;
      AppCompatTextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layoutCloseDialog.
      return new ConsentDialogLayoutBinding((FrameLayout) rootView, basicappbutton, choosebuttons,
          header, headertext, layoutCloseDialog, layoutMain, proversionbutton, showadsbutton,
          textDesc, textTitle);
    }
    // getResourceName turns the int id into a package:type/entry string; for example, a missing
    // textDesc ends the message with id/textDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
