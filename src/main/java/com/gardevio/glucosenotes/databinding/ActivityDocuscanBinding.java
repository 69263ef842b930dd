/*
 * Exposes the views of the activity_docuscan layout, whose root is a RelativeLayout, as final
 * typed fields. inflate builds the tree and hands its root to bind. bind checks nine child ids in
 * a fixed order. Only when all nine resolve does bind cast the root and call the private
 * constructor. A missing id instead leads to a NullPointerException that carries that id's
 * resource name.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.gardevio.glucosenotes.R;

public final class ActivityDocuscanBinding implements ViewBinding {
/**
 * Returned by getRoot. Unlike the other fields, it is not looked up by id but taken directly from
 * the view passed to bind.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final AppBarLayout appbar;

@NonNull
public final LinearLayout buttonlayout;

@NonNull
public final CheckBox enableGalleryImport;

@NonNull
public final ImageView firstPageView;

@NonNull
public final Spinner modeSelector;

/**
 * Held only as a view. The binding neither reads nor parses its text.
 */
@NonNull
public final EditText pageLimitInput;

@NonNull
public final TextView resultInfo;

@NonNull
public final Button scanButton;

@NonNull
public final Toolbar toolbar;

private ActivityDocuscanBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
    @NonNull LinearLayout buttonlayout, @NonNull CheckBox enableGalleryImport,
    @NonNull ImageView firstPageView, @NonNull Spinner modeSelector,
    @NonNull EditText pageLimitInput, @NonNull TextView resultInfo, @NonNull Button scanButton,
    @NonNull Toolbar toolbar) {
  this.rootView = rootView;
  this.appbar = appbar;
  this.buttonlayout = buttonlayout;
  this.enableGalleryImport = enableGalleryImport;
  this.firstPageView = firstPageView;
  this.modeSelector = modeSelector;
  this.pageLimitInput = pageLimitInput;
  this.resultInfo = resultInfo;
  this.scanButton = scanButton;
  this.toolbar = toolbar;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityDocuscanBinding inflate(@NonNull LayoutInflater inflater) {
  // With a null parent the root gets no container layout params and is returned unattached.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityDocuscanBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // false keeps the inflater from attaching. The flag is applied by hand next, and a true flag
  // with a null parent fails at addView.
  View root = inflater.inflate(R.layout.activity_docuscan, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityDocuscanBinding bind(@NonNull View rootView) {
  // A missing view leaves the block with its id set for the error message.
  int id;
  missingId: {
    id = R.id.appbar;
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
    if (appbar == null) {
      // Each lookup sets id first, so this break reports appbar. When several views are missing,
      // the one checked earliest is named, for example appbar before toolbar.
      break missingId;
    }

    id = R.id.buttonlayout;
    LinearLayout buttonlayout = ViewBindings.findChildViewById(rootView, id);
    if (buttonlayout == null) {
      break missingId;
    }

    id = R.id.enable_gallery_import;
    CheckBox enableGalleryImport = ViewBindings.findChildViewById(rootView, id);
    if (enableGalleryImport == null) {
      break missingId;
    }

    id = R.id.first_page_view;
    ImageView firstPageView = ViewBindings.findChildViewById(rootView, id);
    if (firstPageView == null) {
      break missingId;
    }

    id = R.id.mode_selector;
    // The generic lookup is cast to Spinner at this assignment. A view with this id but another
    // class throws ClassCastException, not the missing-view error.
    Spinner modeSelector = ViewBindings.findChildViewById(rootView, id);
    if (modeSelector == null) {
      break missingId;
    }

    id = R.id.page_limit_input;
    EditText pageLimitInput = ViewBindings.findChildViewById(rootView, id);
    if (pageLimitInput == null) {
      break missingId;
    }

    id = R.id.result_info;
    TextView resultInfo = ViewBindings.findChildViewById(rootView, id);
    if (resultInfo == null) {
      break missingId;
    }

    id = R.id.scan_button;
    Button scanButton = ViewBindings.findChildViewById(rootView, id);
    if (scanButton == null) {
      break missingId;
    }

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    // The root is cast only here, after all nine lookups have passed. Missing views are therefore
    // reported before a root of the wrong type raises ClassCastException.
    return new ActivityDocuscanBinding((RelativeLayout) rootView, appbar, buttonlayout,
        enableGalleryImport, firstPageView, modeSelector, pageLimitInput, resultInfo, scanButton,
        toolbar);
  }
  // The id left by the last failed check becomes a name such as one ending ":id/scan_button" in
  // the thrown message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
