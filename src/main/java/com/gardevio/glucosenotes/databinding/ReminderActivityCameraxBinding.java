/*
 * Binds a layout rooted at a ConstraintLayout to a CardView, an ImageView and a CameraX
 * PreviewView. Both inflate overloads end in bind. bind looks up the three views by ID in order
 * and builds the instance, or throws naming the first view it could not find.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

public final class ReminderActivityCameraxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView capture;

  @NonNull
  public final ImageView captureImg;

  /**
   * The binding only holds this reference; connecting it to a camera preview is left to the
   * caller.
   */
  @NonNull
  public final PreviewView previewView;

  private ReminderActivityCameraxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView capture, @NonNull ImageView captureImg,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.capture = capture;
    this.captureImg = captureImg;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderActivityCameraxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderActivityCameraxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only shapes LayoutParams, and a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.reminder_activity_camerax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderActivityCameraxBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id naming the missing view.
    missingId: {
      id = R.id.capture;
      CardView capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.captureImg;
      ImageView captureImg = ViewBindings.findChildViewById(rootView, id);
      if (captureImg == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ReminderActivityCameraxBinding((ConstraintLayout) rootView, capture, captureImg,
          previewView);
    }
    // The message carries the readable resource name, such as one ending in id/previewView, rather
    // than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
