/*
 * Inflates or wraps the fragment_restore_linearlayout layout and keeps its one required spinner as
 * a typed final field. Both inflate overloads end in bind, which finds and checks the spinner
 * before calling the private constructor, so the spinner field of a returned binding is always
 * present.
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
 * A view binding for FragmentRestoreLinearlayout
 */
public final  class FragmentRestoreLinearlayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A reference to the Spinner
     */
    @NonNull
    public final Spinner spFiles;

    private FragmentRestoreLinearlayoutBinding(@NonNull final LinearLayout rootView,
                                               @NonNull final Spinner spFiles) {
        this.rootView = rootView;
        this.spFiles = spFiles;
    }

    /**
     * Gives callers the root typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRestoreLinearlayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRestoreLinearlayoutBinding inflate(@NonNull final LayoutInflater inflater,
                                                             @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent, when given, lets LayoutInflater set the root's layout params; attachToRoot
        // stays false and attaching is done explicitly below.
        final View root = inflater.inflate(R.layout.fragment_restore_linearlayout, parent, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentRestoreLinearlayoutBinding bind(@NonNull final View rootView) {
        // With a single required view, one null check is enough and id is final, so the error
        // always names spFiles.
        final int id = R.id.spFiles;
        // Searches below rootView; a view with this ID that is not a Spinner throws
        // ClassCastException.
        final Spinner spFiles = ViewBindings.findChildViewById(rootView, id);
        if (spFiles == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentRestoreLinearlayoutBinding((LinearLayout) rootView, spFiles);
    }
}
