/*
 * Inflates or wraps the fragment_import_linearlayout layout and keeps its single spinner as a
 * typed final field. Each inflate overload hands its view to bind, which finds the spinner, checks
 * it, and then calls the private constructor, so a returned binding never holds a null spinner.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

/**
 * A view binding for FragmentImportLinearlayout
 */
public final  class FragmentImportLinearlayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A reference to the Spinner
     */
    @NonNull
    public final Spinner spFiles;

    private FragmentImportLinearlayoutBinding(@NonNull final LinearLayout rootView,
                                              @NonNull final Spinner spFiles) {
        this.rootView = rootView;
        this.spFiles = spFiles;
    }

    /**
     * Returns the root already typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImportLinearlayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImportLinearlayoutBinding inflate(@NonNull final LayoutInflater inflater,
                                                            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false; parent, if given, only shapes the root's layout params, and
        // attaching happens below.
        final View root = inflater.inflate(R.layout.fragment_import_linearlayout, parent, false);
        // Needs a non-null parent when true, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentImportLinearlayoutBinding bind(@NonNull final View rootView) {
        // Only one view is needed, so a plain check replaces a labeled block, and id stays fixed
        // for the message.
        final int id = R.id.spFiles;
        // The search covers views below rootView, and the result is cast to Spinner, so a view of
        // another class here throws ClassCastException.
        final Spinner spFiles = ViewBindings.findChildViewById(rootView, id);
        if (spFiles == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentImportLinearlayoutBinding((LinearLayout) rootView, spFiles);
    }
}
