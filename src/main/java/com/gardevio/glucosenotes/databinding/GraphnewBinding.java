/*
 * Inflates or wraps the graphnew layout and keeps its app bar, toolbar, text view and layouts as
 * typed final fields. Each inflate overload hands its view to bind, which looks up five children
 * in order and calls the private constructor only when each is found. Any missing child makes bind
 * throw with that child's ID in the message. The root must be a RelativeLayout, and the relview
 * field holds that same root object.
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

import com.google.android.material.appbar.AppBarLayout;
import com.gardevio.glucosenotes.R;

/**
 * A view binding for Graphnew
 */
public final  class GraphnewBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot and also stored in relview.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A reference to the AppBarLayout
     */
    @NonNull
    public final AppBarLayout appbarlayout;

    /**
     * A reference to the AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView infotext;

    /**
     * A reference to the LinearLayout
     */
    @NonNull
    public final LinearLayout insulinstats;

    /**
     * A reference to the LinearLayout
     */
    @NonNull
    public final LinearLayout linear;

    /**
     * A reference to the RelativeLayout
     */
    @NonNull
    public final RelativeLayout relview;

    /**
     * A reference to the Toolbar
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Called only by bind after every lookup has passed, so no field is left null.
     */
    private GraphnewBinding(@NonNull final RelativeLayout rootView,
                            @NonNull final AppBarLayout appbarlayout,
                            @NonNull final AppCompatTextView infotext,
                            @NonNull final LinearLayout insulinstats,
                            @NonNull final LinearLayout linear,
                            @NonNull final RelativeLayout relview,
                            @NonNull final Toolbar toolbar) {
        this.rootView = rootView;
        this.appbarlayout = appbarlayout;
        this.infotext = infotext;
        this.insulinstats = insulinstats;
        this.linear = linear;
        this.relview = relview;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root gets no container layout params and stays unattached.
     */
    @NonNull
    public static GraphnewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GraphnewBinding inflate(@NonNull final LayoutInflater inflater,
                                          @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false while parent is still passed, so layout params suit the parent but
        // the actual attach is left to addView below.
        final View root = inflater.inflate(R.layout.graphnew, parent, false);
        // When true, parent must be non-null; a null parent makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        // Runs after addView, so a failure in bind leaves the root already attached.
        return bind(root);
    }

    @NonNull
    public static GraphnewBinding bind(@NonNull final View rootView) {
        // Holds the ID of the current search, so a failed check leaves the missing view's ID here.
        int id;
        // Any failed null check falls to the end of this labeled block and then to the throw; the
        // return inside is the only other exit.
        missingId: {
            id = R.id.appbarlayout;
            // The search looks below rootView, and the generic result is cast to AppBarLayout, so
            // a view of another class with this ID throws ClassCastException.
            final AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarlayout != null) {
                id = R.id.infotext;
                final AppCompatTextView infotext = ViewBindings.findChildViewById(rootView, id);
                if (infotext != null) {
                    id = R.id.insulinstats;
                    final LinearLayout insulinstats = ViewBindings.findChildViewById(rootView, id);
                    if (insulinstats != null) {
                        id = R.id.linear;
                        final LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
                        if (linear != null) {
                            // relview is the root itself, taken by cast after four lookups have
                            // passed; a root that is not a RelativeLayout fails here.
                            final RelativeLayout relview = (RelativeLayout) rootView;
                            id = R.id.toolbar;
                            // The field type is the appcompat Toolbar, so a framework Toolbar
                            // under this ID fails the cast.
                            final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                // rootView and relview receive the same object.
                                return new GraphnewBinding((RelativeLayout) rootView, appbarlayout, infotext, insulinstats, linear, relview, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if only toolbar is missing, id equals R.id.toolbar here, and
        // getResourceName gives its package:type/entry name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
