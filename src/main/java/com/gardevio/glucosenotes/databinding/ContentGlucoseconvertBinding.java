/*
 * Binds the views of the content_glucoseconvert layout to typed fields. inflate builds the view
 * tree and hands it to bind, which looks up ten views by ID under the root and calls the private
 * constructor only when every one is found. The root must be a NestedScrollView, and a missing
 * view ends the lookups with a NullPointerException, so an instance never holds a null field.
 * Callers then read the public final fields and getRoot, none of which change after construction.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class ContentGlucoseconvertBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatEditText mgEdit;

  @NonNull
  public final AppCompatTextView mgText;

  @NonNull
  public final AppCompatEditText mmolEdit;

  @NonNull
  public final AppCompatTextView mmolText;

  @NonNull
  public final RelativeLayout table;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableLayout tableroot;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  private ContentGlucoseconvertBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout linearLayout, @NonNull AppCompatEditText mgEdit,
      @NonNull AppCompatTextView mgText, @NonNull AppCompatEditText mmolEdit,
      @NonNull AppCompatTextView mmolText, @NonNull RelativeLayout table, @NonNull TableRow tableRow1,
      @NonNull TableLayout tableroot, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2) {
    // Only bind calls this constructor, after each argument has been found non-null, so every
    // field is set once and is never null.
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.mgEdit = mgEdit;
    this.mgText = mgText;
    this.mmolEdit = mmolEdit;
    this.mmolText = mmolText;
    this.table = table;
    this.tableRow1 = tableRow1;
    this.tableroot = tableroot;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGlucoseconvertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is detached and gets no layout params from a container, so
    // the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGlucoseconvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for it; attachment is
    // always false here and is done by the addView below instead.
    View root = inflater.inflate(R.layout.content_glucoseconvert, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGlucoseconvertBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      // IDs are tried sorted by their names, so that order decides which missing view the message
      // names; id always holds the ID currently being tried.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mg_edit;
      AppCompatEditText mgEdit = ViewBindings.findChildViewById(rootView, id);
      if (mgEdit == null) {
        break missingId;
      }

      id = R.id.mg_text;
      AppCompatTextView mgText = ViewBindings.findChildViewById(rootView, id);
      if (mgText == null) {
        break missingId;
      }

      id = R.id.mmol_edit;
      AppCompatEditText mmolEdit = ViewBindings.findChildViewById(rootView, id);
      if (mmolEdit == null) {
        break missingId;
      }

      id = R.id.mmol_text;
      AppCompatTextView mmolText = ViewBindings.findChildViewById(rootView, id);
      if (mmolText == null) {
        break missingId;
      }

      id = R.id.table;
      RelativeLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableroot;
      TableLayout tableroot = ViewBindings.findChildViewById(rootView, id);
      if (tableroot == null) {
        break missingId;
      }

      id = R.id.textView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast then throws ClassCastException if
      // rootView is not a NestedScrollView, even though every child was found.
      return new ContentGlucoseconvertBinding((NestedScrollView) rootView, linearLayout, mgEdit,
          mgText, mmolEdit, mmolText, table, tableRow1, tableroot, textView1, textView2);
    }
    // The message carries the full resource name, e.g. "com.gardevio.glucosenotes:id/mg_edit".
    // Only the first missing view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers that inflate or bind this layout get no
    // compile-time warning of the failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
