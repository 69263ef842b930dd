/*
 * Wraps the layout whose root is a NestedScrollView and exposes its seven named children, two
 * buttons, a LinearLayout and four text views, as typed fields. inflate inflates the layout and
 * passes the root to bind. bind resolves each child by ID in a fixed order and stops with an
 * exception naming the first one that is missing. When all are found, it builds the binding
 * through the private constructor.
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

/**
 * View binding for {@link R.layout#content_wifinearby}.
 */
public final class ContentWifinearbyBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed NestedScrollView because bind casts the root to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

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
   * Private, so every instance comes from bind with all seven views already found.
   */
  private ContentWifinearbyBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttondiscovery, @NonNull LinearLayout buttonlayout,
      @NonNull Button buttontransfer, @NonNull AppCompatTextView syncdescription1,
      @NonNull AppCompatTextView syncdescription2, @NonNull AppCompatTextView synctitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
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

  /**
   * Uses no parent, so the root is returned detached and without parent layout params.
   */
  @NonNull
  public static ContentWifinearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWifinearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_wifinearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on any view whose descendants carry these IDs; a root of another type than
   * NestedScrollView fails with ClassCastException at construction.
   */
  @NonNull
  public static ContentWifinearbyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the failed ID; e.g.
    // with syncdescription2 missing, the first four lookups pass and id is R.id.syncdescription2.
    missingId: {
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

      // Reached only when all seven lookups returned non-null views.
      return new ContentWifinearbyBinding((NestedScrollView) rootView, buttondiscovery,
          buttonlayout, buttontransfer, syncdescription1, syncdescription2, synctitle, title);
    }
    // Turns the failed ID into its resource name for the message; getResourceName throws
    // NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
