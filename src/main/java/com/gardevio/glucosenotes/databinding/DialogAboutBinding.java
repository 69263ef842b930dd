/*
 * Wraps the about dialog's LinearLayout root together with its required appVersion text view and
 * icon image view. inflate inflates the layout and passes the root to bind. bind looks up
 * appVersion and then icon, throws naming the first one that is missing, and otherwise builds the
 * binding through the private constructor.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

/**
 * View binding for {@link R.layout#dialog_about}.
 */
public final class DialogAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot; its LinearLayout type comes from the cast in bind, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView appVersion;

  @NonNull
  public final ImageView icon;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private DialogAboutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView appVersion,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so the parent only supplies layout params; addView below attaches,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // id tracks the current lookup, so a break leaves it naming the missing view; e.g. if
    // appVersion is found but icon is not, id is R.id.icon.
    missingId: {
      id = R.id.appVersion;
      AppCompatTextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new DialogAboutBinding((LinearLayout) rootView, appVersion, icon);
    }
    // Resolves the failed ID to its name for the message; getResourceName throws NotFoundException
    // if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
