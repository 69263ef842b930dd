/*
 * Wraps an inflated wifi_activity_settings layout and exposes its children as 22 final fields: six
 * ConstraintLayout rows, seven image views, seven text views and the two navigation bars as nested
 * bindings. inflate builds the view tree and passes its root to bind. bind looks up each id in
 * field name order and, only when all are present, hands them to the private constructor. Every
 * field is required, so one absent child makes bind throw and no binding is returned.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class WifiActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six ConstraintLayout fields are ordinary children found by id; each adds one required
   * lookup to bind, and their type has no bearing on the root cast, which checks only the
   * outermost view.
   */
  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clMailTo;

  @NonNull
  public final ConstraintLayout clRate;

  @NonNull
  public final ConstraintLayout clSettingsOfWifiDirect;

  @NonNull
  public final ConstraintLayout clStoreLocation;

  /**
   * The image and text view numbering has gaps (there is no imageView4 or textView2 field), yet
   * each listed field is required, and bind throws if any of them is missing.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  /**
   * Held as a BottomNavBinding rather than a raw view, so callers reach the bottom bar's children
   * through it; bind builds it from the included view during the lookup pass.
   */
  @NonNull
  public final BottomNavBinding layoutBottomNav;

  @NonNull
  public final TopNavBinding layoutTopNav;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView10;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView8;

  /**
   * Takes 23 arguments in field declaration order. Seven ImageViews, seven text views and six
   * ConstraintLayouts share types, so two of them swapped in the call from bind would still
   * compile and silently wire fields to the wrong views.
   */
  private WifiActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAbout, @NonNull ConstraintLayout clBanner,
      @NonNull ConstraintLayout clMailTo, @NonNull ConstraintLayout clRate,
      @NonNull ConstraintLayout clSettingsOfWifiDirect, @NonNull ConstraintLayout clStoreLocation,
      @NonNull ImageView imageView10, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull BottomNavBinding layoutBottomNav,
      @NonNull TopNavBinding layoutTopNav, @NonNull AppCompatTextView textView,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView10,
      @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView textView6,
      @NonNull AppCompatTextView textView7, @NonNull AppCompatTextView textView8) {
    this.rootView = rootView;
    this.clAbout = clAbout;
    this.clBanner = clBanner;
    this.clMailTo = clMailTo;
    this.clRate = clRate;
    this.clSettingsOfWifiDirect = clSettingsOfWifiDirect;
    this.clStoreLocation = clStoreLocation;
    this.imageView10 = imageView10;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.layoutBottomNav = layoutBottomNav;
    this.layoutTopNav = layoutTopNav;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, already cast to ConstraintLayout, so callers can use it
    // without another cast.
    return rootView;
  }

  @NonNull
  public static WifiActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach; the root comes back detached and its layout
    // parameters from the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps the return value the
    // layout's root in both cases; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.wifi_activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.clAbout;
      // Lookup order is by name, not by screen position, which decides which view a failure
      // reports: imageView10 is checked before imageView2, so with both missing the exception
      // names imageView10.
      ConstraintLayout clAbout = ViewBindings.findChildViewById(rootView, id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.clBanner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.clMailTo;
      ConstraintLayout clMailTo = ViewBindings.findChildViewById(rootView, id);
      if (clMailTo == null) {
        break missingId;
      }

      id = R.id.clRate;
      ConstraintLayout clRate = ViewBindings.findChildViewById(rootView, id);
      if (clRate == null) {
        break missingId;
      }

      id = R.id.clSettingsOfWifiDirect;
      ConstraintLayout clSettingsOfWifiDirect = ViewBindings.findChildViewById(rootView, id);
      if (clSettingsOfWifiDirect == null) {
        break missingId;
      }

      id = R.id.clStoreLocation;
      ConstraintLayout clStoreLocation = ViewBindings.findChildViewById(rootView, id);
      if (clStoreLocation == null) {
        break missingId;
      }

      id = R.id.imageView10;
      // The generic return value is cast on assignment, so a view under this id that is not an
      // ImageView fails with ClassCastException rather than the missing-view message.
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.layoutBottomNav;
      View layoutBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomNav == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped at once by BottomNavBinding.bind, so the
      // nested binding is built before layoutTopNav and the text views are looked up.
      BottomNavBinding binding_layoutBottomNav = BottomNavBinding.bind(layoutBottomNav);

      id = R.id.layoutTopNav;
      View layoutTopNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopNav == null) {
        break missingId;
      }
      TopNavBinding binding_layoutTopNav = TopNavBinding.bind(layoutTopNav);

      id = R.id.textView;
      // The text views follow the same name ordering, textView, textView1, textView10, then
      // textView5 through textView8, so with textView10 and textView5 both absent the error names
      // textView10.
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView10;
      AppCompatTextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      AppCompatTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The root cast runs only after all 22 lookups succeed; a root that is not a
      // ConstraintLayout then fails with ClassCastException instead of a missing-view message.
      return new WifiActivitySettingsBinding((ConstraintLayout) rootView, clAbout, clBanner,
          clMailTo, clRate, clSettingsOfWifiDirect, clStoreLocation, imageView10, imageView2,
          imageView3, imageView5, imageView6, imageView7, imageView8, binding_layoutBottomNav,
          binding_layoutTopNav, textView, textView1, textView10, textView5, textView6, textView7,
          textView8);
    }
    // The message carries the full resource name, e.g.
    // "com.gardevio.glucosenotes:id/clStoreLocation".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
