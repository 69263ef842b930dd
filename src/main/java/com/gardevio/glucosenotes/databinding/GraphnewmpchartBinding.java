/*
 * Bundles the views of the graphnewmpchart layout under a RelativeLayout root: an
 * AppCompatTextView, a LinearLayout, an MPAndroidChart LineChart and an appcompat Toolbar. Both
 * inflate overloads end in bind, which looks up infotext, linear, linechart and toolbar in that
 * order and constructs the object only if all four exist, otherwise throwing for the first absent
 * id.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gardevio.glucosenotes.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Holds typed references to the views of the graphnewmpchart layout. Every field is non-null: bind either
 * finds every required view or throws.
 */
public final class GraphnewmpchartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view with this id must be that class or a subclass for the
   * cast in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView infotext;

  @NonNull
  public final LinearLayout linear;

  /**
   * The chart is only referenced here; data and styling are left to callers.
   */
  @NonNull
  public final LineChart linechart;

  @NonNull
  public final Toolbar toolbar;

  private GraphnewmpchartBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView infotext, @NonNull LinearLayout linear, @NonNull LineChart linechart, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.infotext = infotext;
    this.linear = linear;
    this.linechart = linechart;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphnewmpchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphnewmpchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself; parent contributes layout params and is
    // joined later by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.graphnewmpchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphnewmpchartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.infotext;
      AppCompatTextView infotext = ViewBindings.findChildViewById(rootView, id);
      if (infotext == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linechart;
      LineChart linechart = ViewBindings.findChildViewById(rootView, id);
      if (linechart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // After four successful lookups, a root that is not a RelativeLayout still throws
      // ClassCastException here.
      return new GraphnewmpchartBinding((RelativeLayout) rootView, infotext, linear, linechart, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
