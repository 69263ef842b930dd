/*
 * Binds the modal_bottom_sheet_content layout, collecting a LinearLayout root, the closeit
 * ImageView and five TextViews into final public fields. bind checks six ids in order and returns
 * a new instance only when every lookup succeeds, otherwise throwing for the first missing one;
 * both inflate overloads funnel into that bind.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gardevio.glucosenotes.R;

/**
 * Holds typed references to the views of the modal_bottom_sheet_content layout. Every field is non-null: bind either
 * finds every required view or throws.
 */
public final class ModalBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeit;

  @NonNull
  public final TextView closeme;

  /**
   * Checked third in bind, after closeme and before saveasdoc.
   */
  @NonNull
  public final TextView replactext;

  @NonNull
  public final TextView saveasdoc;

  @NonNull
  public final TextView saveasnewnote;

  @NonNull
  public final TextView saveaspdf;

  private ModalBottomSheetContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeit, @NonNull TextView closeme, @NonNull TextView replactext, @NonNull TextView saveasdoc, @NonNull TextView saveasnewnote, @NonNull TextView saveaspdf) {
    this.rootView = rootView;
    this.closeit = closeit;
    this.closeme = closeme;
    this.replactext = replactext;
    this.saveasdoc = saveasdoc;
    this.saveasnewnote = saveasnewnote;
    this.saveaspdf = saveaspdf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the inflated root is returned without parent-generated layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modal_bottom_sheet_content, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalBottomSheetContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeit;
      ImageView closeit = ViewBindings.findChildViewById(rootView, id);
      if (closeit == null) {
        break missingId;
      }

      id = R.id.closeme;
      TextView closeme = ViewBindings.findChildViewById(rootView, id);
      if (closeme == null) {
        break missingId;
      }

      // Reached only if closeit and closeme were found; a missing replactext stops the scan before
      // saveasdoc, saveasnewnote and saveaspdf are checked.
      id = R.id.replactext;
      TextView replactext = ViewBindings.findChildViewById(rootView, id);
      if (replactext == null) {
        break missingId;
      }

      id = R.id.saveasdoc;
      TextView saveasdoc = ViewBindings.findChildViewById(rootView, id);
      if (saveasdoc == null) {
        break missingId;
      }

      id = R.id.saveasnewnote;
      TextView saveasnewnote = ViewBindings.findChildViewById(rootView, id);
      if (saveasnewnote == null) {
        break missingId;
      }

      id = R.id.saveaspdf;
      TextView saveaspdf = ViewBindings.findChildViewById(rootView, id);
      if (saveaspdf == null) {
        break missingId;
      }

      // The six views are final once passed in; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ModalBottomSheetContentBinding((LinearLayout) rootView, closeit, closeme, replactext, saveasdoc, saveasnewnote, saveaspdf);
    }
    // getResourceName maps the int id back to a package:type/entry name, so the message reads
    // Missing required view with ID: followed by, for example, a name ending in id/replactext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
