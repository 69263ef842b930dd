/*
 * Binds the camera layout, whose ConstraintLayout root holds a CameraX PreviewView. Both inflate
 * overloads end in bind. bind takes the root itself as cameraContainer and looks up only the
 * preview view, throwing with its resource name if that view is absent.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class LayoutCameraBinding implements ViewBinding {
  /**
   * The same object as cameraContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points to the root, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout cameraContainer;

  @NonNull
  public final PreviewView viewFinder;

  private LayoutCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraContainer, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. If attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // No lookup happens here. The only break follows the assignment of R.id.view_finder, which
      // is what keeps id definitely assigned where the exception is built.
      ConstraintLayout cameraContainer = (ConstraintLayout) rootView;

      id = R.id.view_finder;
      // The type is taken from the assignment, so a view with this ID that is not a PreviewView
      // fails with ClassCastException instead of the missing-view error.
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root is passed both as the private root and as cameraContainer; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LayoutCameraBinding((ConstraintLayout) rootView, cameraContainer, viewFinder);
    }
    // For example, a missing view_finder gives "Missing required view with ID:
    // com.gardevio.glucosenotes:id/view_finder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
