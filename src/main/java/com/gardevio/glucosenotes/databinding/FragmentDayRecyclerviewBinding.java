/*
 * Inflates or wraps the fragment_day_recyclerview layout and keeps its required views as typed
 * final fields, so callers reach the chart, list, buttons and ad container without searching
 * again. Both inflate overloads end in bind, which looks up each child by ID and calls the private
 * constructor only after all of them are found. If any lookup fails, bind throws, so every field
 * of a returned binding is non-null. The root must be a RelativeLayout, and the layoutMedia field
 * holds that same root object.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.gardevio.glucosenotes.R;

/**
 * A view binding for FragmentDayRecyclerview
 */
public final  class FragmentDayRecyclerviewBinding implements ViewBinding {
    /**
     * The layout's root as inflated or passed to bind; getRoot returns it, and the same object is
     * also stored in layoutMedia.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A reference to the FrameLayout holding the ad view
     */
    @NonNull
    public final FrameLayout adViewContainer;

    /**
     * A reference to the LinearLayout
     */
    @NonNull
    public final LinearLayout buttons;

    /**
     * A reference to the RelativeLayout
     */
    @NonNull
    public final RelativeLayout layoutMedia;

    /**
     * A reference to the LineChart
     */
    @NonNull
    public final LineChart linechart;

    /**
     * A reference to the MaterialButton
     */
    @NonNull
    public final MaterialButton opendaily;

    /**
     * A reference to the RecyclerView
     */
    @NonNull
    public final RecyclerView recycler;

    /**
     * A reference to the first button
     */
    @NonNull
    public final Button showalldata;

    /**
     * A reference to the second button
     */
    @NonNull
    public final Button showbydate;

    /**
     * A reference to the LinearLayout
     */
    @NonNull
    public final LinearLayout thedailychart;

    private FragmentDayRecyclerviewBinding(@NonNull final RelativeLayout rootView,
                                           @NonNull final FrameLayout adViewContainer,
                                           @NonNull final LinearLayout buttons,
                                           @NonNull final RelativeLayout layoutMedia,
                                           @NonNull final LineChart linechart,
                                           @NonNull final MaterialButton opendaily,
                                           @NonNull final RecyclerView recycler,
                                           @NonNull final Button showalldata,
                                           @NonNull final Button showbydate,
                                           @NonNull final LinearLayout thedailychart) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.buttons = buttons;
        this.layoutMedia = layoutMedia;
        this.linechart = linechart;
        this.opendaily = opendaily;
        this.recycler = recycler;
        this.showalldata = showalldata;
        this.showbydate = showbydate;
        this.thedailychart = thedailychart;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false: the root gets no layout params from a container and
     * stays detached.
     */
    @NonNull
    public static FragmentDayRecyclerviewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDayRecyclerviewBinding inflate(@NonNull final LayoutInflater inflater,
                                                         @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false here, yet parent is still passed so LayoutInflater can
        // build the root's layout params for that parent type; any attaching is left to the
        // addView below.
        final View root = inflater.inflate(R.layout.fragment_day_recyclerview, parent, false);
        // With attachToParent true the parent must not be null, since addView is then invoked on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any addView, so if a required view is missing the exception comes with
        // the root already added to parent.
        return bind(root);
    }

    /**
     * rootView has to be a RelativeLayout that holds every required child ID; otherwise a
     * ClassCastException or NullPointerException results.
     */
    @NonNull
    public static FragmentDayRecyclerviewBinding bind(@NonNull final View rootView) {
        // Set just before each lookup, so after a failed check it still holds the ID that was not
        // found.
        int id;
        // Each null check nests the next; a failed one falls out of the labeled block to the throw
        // below, and only the innermost return skips that throw.
        missingId: {
            id = R.id.ad_view_container;
            // findChildViewById searches the views under rootView, not rootView itself, and its
            // generic result is cast to the declared type, so a view with this ID but another
            // class throws ClassCastException.
            final FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer != null) {
                id = R.id.buttons;
                final LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
                if (buttons != null) {
                    // layoutMedia is the root itself, taken by cast rather than a child search; a
                    // root that is not a RelativeLayout fails here, after the first two lookups.
                    final RelativeLayout layoutMedia = (RelativeLayout) rootView;
                    id = R.id.linechart;
                    final LineChart linechart = ViewBindings.findChildViewById(rootView, id);
                    if (linechart != null) {
                        id = R.id.opendaily;
                        final MaterialButton opendaily = ViewBindings.findChildViewById(rootView, id);
                        if (opendaily != null) {
                            id = R.id.recycler;
                            final RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                            if (recycler != null) {
                                id = R.id.showalldata;
                                final Button showalldata = ViewBindings.findChildViewById(rootView, id);
                                if (showalldata != null) {
                                    id = R.id.showbydate;
                                    final Button showbydate = ViewBindings.findChildViewById(rootView, id);
                                    if (showbydate != null) {
                                        id = R.id.thedailychart;
                                        final LinearLayout thedailychart = ViewBindings.findChildViewById(rootView, id);
                                        if (thedailychart != null) {
                                            // Reached only when all eight lookups found a view;
                                            // rootView and layoutMedia receive the same object.
                                            return new FragmentDayRecyclerviewBinding((RelativeLayout) rootView, adViewContainer, buttons, layoutMedia, linechart, opendaily, recycler, showalldata, showbydate, thedailychart);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its package:type/entry name; for example, if
        // linechart is missing, id still holds R.id.linechart and the message ends in
        // id/linechart.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
