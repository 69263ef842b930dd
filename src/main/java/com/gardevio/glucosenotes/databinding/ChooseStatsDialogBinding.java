/*
 * Binds the inflated choose-stats dialog layout to typed view references. inflate builds the tree
 * from R.layout.choose_stats_dialog and hands it to bind. bind looks up each required child by id
 * and builds the binding through the private constructor, or throws a NullPointerException naming
 * the first id that is absent, so every public field of a returned binding is non-null. The outer
 * FrameLayout serves both as the root and as layoutCloseDialog.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class ChooseStatsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout choosebuttons;

  @NonNull
  public final FrameLayout layoutCloseDialog;

  @NonNull
  public final CardView layoutMain;

  @NonNull
  public final Button newstats;

  @NonNull
  public final Button oldstats;

  private ChooseStatsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout choosebuttons, @NonNull FrameLayout layoutCloseDialog,
      @NonNull CardView layoutMain, @NonNull Button newstats, @NonNull Button oldstats) {
    this.rootView = rootView;
    this.choosebuttons = choosebuttons;
    this.layoutCloseDialog = layoutCloseDialog;
    this.layoutMain = layoutMain;
    this.newstats = newstats;
    this.oldstats = oldstats;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseStatsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseStatsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is this layout's own
    // root rather than the parent, which is what bind needs; the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.choose_stats_dialog, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseStatsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, and the block's only other exit is the return, so
    // the code after it runs only for a missing view.
    missingId: {
      id = R.id.choosebuttons;
      LinearLayout choosebuttons = ViewBindings.findChildViewById(rootView, id);
      if (choosebuttons == null) {
        break missingId;
      }

      // No id is involved here; a root of another type ends in ClassCastException, not in the
      // named-id error below.
      FrameLayout layoutCloseDialog = (FrameLayout) rootView;

      id = R.id.layout_main;
      CardView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.newstats;
      Button newstats = ViewBindings.findChildViewById(rootView, id);
      if (newstats == null) {
        break missingId;
      }

      id = R.id.oldstats;
      Button oldstats = ViewBindings.findChildViewById(rootView, id);
      if (oldstats == null) {
        break missingId;
      }

      return new ChooseStatsDialogBinding((FrameLayout) rootView, choosebuttons,
          layoutCloseDialog, layoutMain, newstats, oldstats);
    }
    // id still holds the value assigned just before the failed lookup; for example, a missing
    // newstats gives a resource name ending in id/newstats.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
