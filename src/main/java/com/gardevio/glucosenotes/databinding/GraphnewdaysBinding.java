/*
 * Inflates or wraps the graphnewdays layout and keeps its app bar, toolbar, one text view and two
 * linear layouts as typed final fields, plus the root stored again in relview. Either inflate
 * overload passes the new view to bind, which checks five children in order and builds the object
 * through the private constructor only when all are present. A missing child ends bind with an
 * exception naming it, so callers never get a binding with a null field. The root has to be a
 * RelativeLayout, checked after the first four lookups succeed.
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
 * A view binding for Graphnewdays
 */
public final  class GraphnewdaysBinding implements ViewBinding {
    /**
     * Root view, exposed through getRoot; relview refers to this same object.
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
     * Only bind reaches this, once every required view has been found.
     */
    private GraphnewdaysBinding(@NonNull final RelativeLayout rootView,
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
     * Same as inflating with a null parent and no attaching.
     */
    @NonNull
    public static GraphnewdaysBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GraphnewdaysBinding inflate(@NonNull final LayoutInflater inflater,
                                              @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params suited to that
        // parent, while attaching is done explicitly below.
        final View root = inflater.inflate(R.layout.graphnewdays, parent, false);
        // Requires a non-null parent when true, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind comes after addView, so if it throws, the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static GraphnewdaysBinding bind(@NonNull final View rootView) {
        // Rewritten before each lookup; after a failed check it still holds the ID that was not
        // found.
        int id;
        // A failed check falls to the end of this labeled block and on to the throw; success
        // leaves only through the return inside.
        missingId: {
            id = R.id.appbarlayout;
            // Searches the views below rootView and casts the generic result to AppBarLayout; a
            // view of the wrong class throws ClassCastException.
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
                            // relview is the root itself, obtained by cast rather than a search; a
                            // root that is not a RelativeLayout fails here.
                            final RelativeLayout relview = (RelativeLayout) rootView;
                            id = R.id.toolbar;
                            // The appcompat Toolbar type is required; a framework Toolbar with
                            // this ID fails the cast.
                            final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                // All five lookups passed; the root is cast again, so rootView and
                                // relview are one object.
                                return new GraphnewdaysBinding((RelativeLayout) rootView, appbarlayout, infotext, insulinstats, linear, relview, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if infotext is missing, id was left at R.id.infotext, and its
        // package:type/entry name goes into the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
