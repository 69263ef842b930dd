/*
 * Binds the camera layout, rooted at a LinearLayout, to typed fields for two FloatingActionButtons
 * and two inner LinearLayouts. The inflate overloads inflate the layout and then call bind. bind
 * finds the four views by ID, throws if any is missing, and otherwise passes them with the root to
 * the private constructor.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.gardevio.glucosenotes.R;

public final class ReminderActivityCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton buttonCapture;

  @NonNull
  public final FloatingActionButton buttonChangeCamera;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout cameraPreview;

  private ReminderActivityCameraBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton buttonCapture,
      @NonNull FloatingActionButton buttonChangeCamera, @NonNull LinearLayout buttonsLayout,
      @NonNull LinearLayout cameraPreview) {
    this.rootView = rootView;
    this.buttonCapture = buttonCapture;
    this.buttonChangeCamera = buttonChangeCamera;
    this.buttonsLayout = buttonsLayout;
    this.cameraPreview = cameraPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies LayoutParams, and addView below attaches
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.reminder_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id still set to the missing
    // view's ID.
    missingId: {
      id = R.id.button_capture;
      FloatingActionButton buttonCapture = ViewBindings.findChildViewById(rootView, id);
      if (buttonCapture == null) {
        break missingId;
      }

      // The resource ID keeps its mixed case, button_ChangeCamera, while the field uses camel
      // case; the lookup must use R's name exactly.
      id = R.id.button_ChangeCamera;
      FloatingActionButton buttonChangeCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeCamera == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      LinearLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ReminderActivityCameraBinding((LinearLayout) rootView, buttonCapture,
          buttonChangeCamera, buttonsLayout, cameraPreview);
    }
    // Turns the failing int ID into its resource name, for example one ending in id/buttonsLayout
    // if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
