/*
 * Gives typed access to the views of the activity_edit_notes layout: the CoordinatorLayout root,
 * the binding for the nested notes content, and the toolbar. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each required child by ID and binds the nested
 * content through that content's own binding class. If a view cannot be found, bind throws a
 * NullPointerException naming the first missing ID.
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

public final class ActivityEditNotesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentCreateEditNotesBinding notesEditContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEditNotesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentCreateEditNotesBinding notesEditContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.notesEditContent = notesEditContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that the returned view is the layout root
    // rather than the parent; attaching is done separately below, so bind receives that root
    // either way.
    View root = inflater.inflate(R.layout.activity_edit_notes, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNotesBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so a break leaves it naming the view that was missing.
    int id;
    missingId: {
      id = R.id.notes_edit_content;
      View notesEditContent = ViewBindings.findChildViewById(rootView, id);
      if (notesEditContent == null) {
        break missingId;
      }
      ContentCreateEditNotesBinding binding_notesEditContent = ContentCreateEditNotesBinding.bind(notesEditContent);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a CoordinatorLayout fails
      // with ClassCastException.
      return new ActivityEditNotesBinding((CoordinatorLayout) rootView, binding_notesEditContent,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
