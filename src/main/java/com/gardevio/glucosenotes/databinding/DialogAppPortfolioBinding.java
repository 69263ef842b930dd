/*
 * Wraps the app portfolio dialog's LinearLayout root and its three required children: a
 * RecyclerView, a MaterialButton and a TextView title. inflate inflates the layout and passes the
 * root to bind. bind checks the children in a fixed order, fails on the first one missing with its
 * resource name, and otherwise builds the binding through the private constructor.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.gardevio.glucosenotes.R;

/**
 * View binding for {@link R.layout#dialog_app_portfolio}.
 */
public final class DialogAppPortfolioBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is bound here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView appPortfolioRecyclerview;

  /**
   * Typed as the Material Components button, so callers can use MaterialButton's API without a
   * cast.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private DialogAppPortfolioBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView appPortfolioRecyclerview, @NonNull MaterialButton btnCancel,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.appPortfolioRecyclerview = appPortfolioRecyclerview;
    this.btnCancel = btnCancel;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false; addView attaches, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these IDs; a root that is not a LinearLayout throws
   * ClassCastException at construction.
   */
  @NonNull
  public static DialogAppPortfolioBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it names the failed view; e.g. with
    // btn_cancel missing, the recycler view passes and id is R.id.btn_cancel.
    missingId: {
      id = R.id.app_portfolio_recyclerview;
      RecyclerView appPortfolioRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (appPortfolioRecyclerview == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new DialogAppPortfolioBinding((LinearLayout) rootView, appPortfolioRecyclerview,
          btnCancel, dialogTitle);
    }
    // Maps the failed ID to its resource name for the message; getResourceName throws
    // NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
