/*
 * Binds the content_nearby layout to eight typed views under a NestedScrollView root: three
 * Buttons, one LinearLayout and four AppCompatTextViews. inflate creates the tree and delegates to
 * bind, which finds each view by ID and builds an instance only when all eight exist. Otherwise it
 * throws a NullPointerException naming the first ID that failed. The fields are public and final,
 * so after binding, callers reach each view directly through them.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class ContentNearbyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonadvertise;

  @NonNull
  public final Button buttondiscovery;

  @NonNull
  public final LinearLayout buttonlayout;

  @NonNull
  public final Button buttontransfer;

  @NonNull
  public final AppCompatTextView syncdescription1;

  @NonNull
  public final AppCompatTextView syncdescription2;

  @NonNull
  public final AppCompatTextView synctitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so only bind constructs instances, and only with every argument already checked
   * non-null.
   */
  private ContentNearbyBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonadvertise, @NonNull Button buttondiscovery,
      @NonNull LinearLayout buttonlayout, @NonNull Button buttontransfer,
      @NonNull AppCompatTextView syncdescription1, @NonNull AppCompatTextView syncdescription2,
      @NonNull AppCompatTextView synctitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonadvertise = buttonadvertise;
    this.buttondiscovery = buttondiscovery;
    this.buttonlayout = buttonlayout;
    this.buttontransfer = buttontransfer;
    this.syncdescription1 = syncdescription1;
    this.syncdescription2 = syncdescription2;
    this.synctitle = synctitle;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching happens below so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.content_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNearbyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      // Lookups follow the ID names in sorted order; for example, if buttondiscovery and title are
      // both absent, the lookups stop at buttondiscovery and title is never checked.
      id = R.id.buttonadvertise;
      Button buttonadvertise = ViewBindings.findChildViewById(rootView, id);
      if (buttonadvertise == null) {
        break missingId;
      }

      id = R.id.buttondiscovery;
      Button buttondiscovery = ViewBindings.findChildViewById(rootView, id);
      if (buttondiscovery == null) {
        break missingId;
      }

      id = R.id.buttonlayout;
      LinearLayout buttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonlayout == null) {
        break missingId;
      }

      id = R.id.buttontransfer;
      Button buttontransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttontransfer == null) {
        break missingId;
      }

      id = R.id.syncdescription1;
      AppCompatTextView syncdescription1 = ViewBindings.findChildViewById(rootView, id);
      if (syncdescription1 == null) {
        break missingId;
      }

      id = R.id.syncdescription2;
      AppCompatTextView syncdescription2 = ViewBindings.findChildViewById(rootView, id);
      if (syncdescription2 == null) {
        break missingId;
      }

      id = R.id.synctitle;
      AppCompatTextView synctitle = ViewBindings.findChildViewById(rootView, id);
      if (synctitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces as ClassCastException only when
      // all eight children exist.
      return new ContentNearbyBinding((NestedScrollView) rootView, buttonadvertise, buttondiscovery,
          buttonlayout, buttontransfer, syncdescription1, syncdescription2, synctitle, title);
    }
    // Example message: "Missing required view with ID: com.gardevio.glucosenotes:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    // The id variable still holds the ID whose lookup just failed, because each assignment comes
    // before its lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
