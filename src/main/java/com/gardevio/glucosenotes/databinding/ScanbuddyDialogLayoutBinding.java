/*
 * Binds the scanbuddy_dialog_layout layout, exposing its LinearLayout root and two Buttons,
 * closebutton and downloadbutton. bind resolves them in that order and builds the object or throws
 * naming the first missing id; inflate creates the root and delegates to bind.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gardevio.glucosenotes.R;

/**
 * Holds typed references to the views of the scanbuddy_dialog_layout layout. Every field is non-null: bind either
 * finds every required view or throws.
 */
public final class ScanbuddyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closebutton;

  @NonNull
  public final Button downloadbutton;

  private ScanbuddyDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button closebutton, @NonNull Button downloadbutton) {
    this.rootView = rootView;
    this.closebutton = closebutton;
    this.downloadbutton = downloadbutton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanbuddyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanbuddyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root, not parent; attaching is left to addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.scanbuddy_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanbuddyDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closebutton;
      // Cast to Button on assignment; a view with this id of another class throws
      // ClassCastException.
      Button closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
        break missingId;
      }

      id = R.id.downloadbutton;
      Button downloadbutton = ViewBindings.findChildViewById(rootView, id);
      if (downloadbutton == null) {
        break missingId;
      }

      // Reached only with both buttons non-null, which is what makes the non-null fields hold.
      return new ScanbuddyDialogLayoutBinding((LinearLayout) rootView, closebutton, downloadbutton);
    }
    // Example: closebutton found, downloadbutton missing, so id is R.id.downloadbutton and the
    // NullPointerException message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
