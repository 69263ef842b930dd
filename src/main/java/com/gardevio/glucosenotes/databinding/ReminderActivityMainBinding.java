/*
 * Binds the reminder_activity_main layout, whose root is a CoordinatorLayout, to seven typed child
 * views, including a RecyclerView, a floating action button and a FrameLayout container. inflate
 * creates the tree and passes its root to bind. bind checks each id in a fixed order and builds
 * the binding through the private constructor only when every view was found; otherwise it throws
 * a NullPointerException naming the first missing id. getRoot returns the CoordinatorLayout
 * itself.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gardevio.glucosenotes.R;

public final class ReminderActivityMainBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, unlike the RelativeLayout roots of the other reminder bindings.
   * getRoot and the cast in bind therefore depend on the layout's root element being a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The binding exposes this FrameLayout as a container only; none of the views inside it has a
   * field in this class.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The Material FloatingActionButton, not the com.getbase class used by
   * ReminderActivityEditReminderBinding, so the buttons in the two bindings have different APIs.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView icAdd;

  @NonNull
  public final TextView noReminderText;

  /**
   * bind only finds this RecyclerView; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView reminderList;

  @NonNull
  public final Toolbar toolbar;

  private ReminderActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbar,
      @NonNull FloatingActionButton fab, @NonNull ImageView icAdd, @NonNull TextView noReminderText,
      @NonNull RecyclerView reminderList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbar = appbar;
    this.fab = fab;
    this.icAdd = icAdd;
    this.noReminderText = noReminderText;
    this.reminderList = reminderList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only contributes layout parameters;
    // attaching is the separate step below.
    View root = inflater.inflate(R.layout.reminder_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    missingId: {
      // First lookup. If ad_view_container is absent, id keeps R.id.ad_view_container and the
      // remaining lookups are skipped.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ic_add;
      ImageView icAdd = ViewBindings.findChildViewById(rootView, id);
      if (icAdd == null) {
        break missingId;
      }

      id = R.id.no_reminder_text;
      TextView noReminderText = ViewBindings.findChildViewById(rootView, id);
      if (noReminderText == null) {
        break missingId;
      }

      id = R.id.reminder_list;
      RecyclerView reminderList = ViewBindings.findChildViewById(rootView, id);
      if (reminderList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed. rootView is cast to CoordinatorLayout, which
      // throws ClassCastException for any other root type.
      return new ReminderActivityMainBinding((CoordinatorLayout) rootView, adViewContainer, appbar,
          fab, icAdd, noReminderText, reminderList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
