/*
 * Binds the contact screen layout to typed references: its RelativeLayout root, an app bar, a
 * toolbar, two text fields, a separator image and a send button. inflate builds the view tree from
 * R.layout.contact and passes it to bind. bind resolves the six children by id in a fixed order
 * and constructs the binding only when all of them are present. A missing child ends bind with a
 * NullPointerException naming the first absent id, and nothing is kept beyond the view references.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.gardevio.glucosenotes.R;

public final class ContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final AppCompatEditText edtMessage;

  @NonNull
  public final AppCompatEditText edtSubject;

  @NonNull
  public final ImageView imgSeparator;

  @NonNull
  public final Toolbar toolbar;

  private ContactBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbarlayout,
      @NonNull Button btnSend, @NonNull AppCompatEditText edtMessage,
      @NonNull AppCompatEditText edtSubject, @NonNull ImageView imgSeparator,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.btnSend = btnSend;
    this.edtMessage = edtMessage;
    this.edtSubject = edtSubject;
    this.imgSeparator = imgSeparator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached view tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is only consulted for layout params here; with attach false the returned view is
    // the contact root itself, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.contact, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this path, so it may be null only when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the return below, so the statements after this block run only
    // when a required view is missing.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      AppCompatEditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.edtSubject;
      AppCompatEditText edtSubject = ViewBindings.findChildViewById(rootView, id);
      if (edtSubject == null) {
        break missingId;
      }

      id = R.id.imgSeparator;
      ImageView imgSeparator = ViewBindings.findChildViewById(rootView, id);
      if (imgSeparator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new ContactBinding((RelativeLayout) rootView, appbarlayout, btnSend, edtMessage,
          edtSubject, imgSeparator, toolbar);
    }
    // id holds the last value assigned, which is the failed lookup's; for example, a missing
    // edtSubject yields a name ending in id/edtSubject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
