/*
 * Inflates or wraps the fragment_export_gridlayout layout and keeps one spinner and five text
 * views as typed final fields. Either inflate overload passes its new view to bind, which searches
 * for all six views in turn and calls the private constructor only when each is present. A missing
 * view ends bind with an exception naming its ID. The root must be the androidx GridLayout class,
 * which is checked only after all six lookups pass.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

/**
 * A view binding for FragmentExportGridlayout
 */
public final  class FragmentExportGridlayoutBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot; its type is the androidx GridLayout, not the
     * framework class of the same simple name.
     */
    @NonNull
    private final GridLayout rootView;

    /**
     * A reference to the Spinner
     */
    @NonNull
    public final Spinner spFormats;

    /**
     * A reference to the first AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView tvFrom;

    /**
     * A reference to the second AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView tvFromDatePicker;

    /**
     * A reference to the third AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView tvTo;

    /**
     * A reference to the fourth AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView tvToDatePicker;

    /**
     * A reference to the fifth AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView tvType;

    /**
     * Called only from bind once all six views are found, so none of the final fields can be null.
     */
    private FragmentExportGridlayoutBinding(@NonNull final GridLayout rootView, @NonNull final Spinner spFormats,
                                            @NonNull final AppCompatTextView tvFrom,
                                            @NonNull final AppCompatTextView tvFromDatePicker,
                                            @NonNull final AppCompatTextView tvTo,
                                            @NonNull final AppCompatTextView tvToDatePicker,
                                            @NonNull final AppCompatTextView tvType) {
        this.rootView = rootView;
        this.spFormats = spFormats;
        this.tvFrom = tvFrom;
        this.tvFromDatePicker = tvFromDatePicker;
        this.tvTo = tvTo;
        this.tvToDatePicker = tvToDatePicker;
        this.tvType = tvType;
    }

    /**
     * Exposes the root as an androidx GridLayout, so callers get its grid API without a cast.
     */
    @Override
    @NonNull
    public GridLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExportGridlayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent and no attaching: the root is created without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExportGridlayoutBinding inflate(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater fit the root's layout params
        // to that parent while leaving the attach step to the addView below.
        final View root = inflater.inflate(R.layout.fragment_export_gridlayout, parent, false);
        // A true attachToParent needs a non-null parent, or the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after addView, so a missing view throws while the root is already attached.
        return bind(root);
    }

    @NonNull
    public static FragmentExportGridlayoutBinding bind(@NonNull final View rootView) {
        // Assigned before each search, so after a failed check it names the view that was absent.
        int id;
        // A failed null check falls out of this labeled block to the throw; the return inside is
        // the only path that skips it.
        missingId: {
            id = R.id.spFormats;
            // Searches below rootView and casts the generic result to Spinner; a view of another
            // class under this ID throws ClassCastException.
            final Spinner spFormats = ViewBindings.findChildViewById(rootView, id);
            if (spFormats != null) {
                id = R.id.tvFrom;
                final AppCompatTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
                if (tvFrom != null) {
                    id = R.id.tvFromDatePicker;
                    final AppCompatTextView tvFromDatePicker = ViewBindings.findChildViewById(rootView, id);
                    if (tvFromDatePicker != null) {
                        id = R.id.tvTo;
                        final AppCompatTextView tvTo = ViewBindings.findChildViewById(rootView, id);
                        if (tvTo != null) {
                            id = R.id.tvToDatePicker;
                            final AppCompatTextView tvToDatePicker = ViewBindings.findChildViewById(rootView, id);
                            if (tvToDatePicker != null) {
                                // Worked case: if only tvType is missing, five lookups pass, id
                                // becomes R.id.tvType, this search returns null, and the message
                                // names tvType.
                                id = R.id.tvType;
                                final AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
                                if (tvType != null) {
                                    // The root cast comes last, so a root that is not an androidx
                                    // GridLayout (for example the framework GridLayout) fails with
                                    // ClassCastException only after all six children are found.
                                    return new FragmentExportGridlayoutBinding((GridLayout) rootView, spFormats, tvFrom, tvFromDatePicker, tvTo, tvToDatePicker, tvType);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the leftover integer ID into its package:type/entry name for the
        // error message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
