/*
 * Binds the purchase screen's CoordinatorLayout root, its toolbar and an included content section,
 * which is wrapped in its own ContentPurchasemainBinding. bind finds the included view and hands
 * it to ContentPurchasemainBinding.bind, then looks up the toolbar. The first id not found raises
 * a NullPointerException carrying its resource name.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class ActivityPurchaseMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding: views inside the included section are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final ContentPurchasemainBinding contentpurchasemain;

  /**
   * Same object as rootView, taken from the root by cast rather than by lookup.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPurchaseMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentPurchasemainBinding contentpurchasemain,
      @NonNull CoordinatorLayout mainContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentpurchasemain = contentpurchasemain;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; when attachToParent is true the root
    // is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_purchase_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The included section is found as a plain View and only then passed to
      // ContentPurchasemainBinding.bind, so its inner binding is built before the toolbar is
      // looked up.
      id = R.id.contentpurchasemain;
      View contentpurchasemain = ViewBindings.findChildViewById(rootView, id);
      if (contentpurchasemain == null) {
        break missingId;
      }
      ContentPurchasemainBinding binding_contentpurchasemain = ContentPurchasemainBinding.bind(contentpurchasemain);

      // Cast after the content lookup, so a missing content view is reported before a root of the
      // wrong type would be.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPurchaseMainBinding((CoordinatorLayout) rootView,
          binding_contentpurchasemain, mainContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
