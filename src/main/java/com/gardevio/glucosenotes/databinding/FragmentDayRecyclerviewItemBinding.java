/*
 * Inflates or wraps the fragment_day_recyclerview_item layout and keeps its parts as typed final
 * fields: one image view, nine text views and three relative layouts, one of which is the root
 * itself. Each inflate overload passes its new view to bind, and bind is the only caller of the
 * private constructor, so an instance exists only after all twelve child lookups have succeeded. A
 * lookup that returns nothing stops construction with an exception naming the missing ID, so no
 * field is ever null. Keeping one binding per row lets code set text and images on the same views
 * repeatedly without running those twelve lookups again.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardevio.glucosenotes.R;

/**
 * A view binding for FragmentDayRecyclerviewItem
 */
public final  class FragmentDayRecyclerviewItemBinding implements ViewBinding {
    /**
     * Root of this row's tree, returned by getRoot and stored again in onClickItem, so both fields
     * refer to one view.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A reference to the RelativeLayout
     */
    @NonNull
    public final RelativeLayout additionals;

    /**
     * A reference to the RelativeLayout
     */
    @NonNull
    public final RelativeLayout amounteaten;

    /**
     * A reference to the ImageView
     */
    @NonNull
    public final ImageView ivIcon;

    /**
     * A reference to the RelativeLayout
     */
    @NonNull
    public final RelativeLayout onClickItem;

    /**
     * A reference to the AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView tvDescription;

    /**
     * A reference to the AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * A reference to the AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * A reference to the AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView tvamount;

    /**
     * A reference to the AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView tvamountvalues;

    /**
     * A reference to the AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView tvbloodsugar;

    /**
     * A reference to the AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView tvbloodsugarvalues;

    /**
     * A reference to the AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView tvinsulinunits;

    /**
     * A reference to the AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView tvinsulinunitsvalue;

    /**
     * Receives views that bind has already found and checked; being private, it cannot be handed a
     * null or unrelated view from outside.
     */
    private FragmentDayRecyclerviewItemBinding(@NonNull final RelativeLayout rootView,
                                               @NonNull final RelativeLayout additionals,
                                               @NonNull final RelativeLayout amounteaten,
                                               @NonNull final ImageView ivIcon,
                                               @NonNull final RelativeLayout onClickItem,
                                               @NonNull final AppCompatTextView tvDescription,
                                               @NonNull final AppCompatTextView tvTime,
                                               @NonNull final AppCompatTextView tvTitle,
                                               @NonNull final AppCompatTextView tvamount,
                                               @NonNull final AppCompatTextView tvamountvalues,
                                               @NonNull final AppCompatTextView tvbloodsugar,
                                               @NonNull final AppCompatTextView tvbloodsugarvalues,
                                               @NonNull final AppCompatTextView tvinsulinunits,
                                               @NonNull final AppCompatTextView tvinsulinunitsvalue) {
        this.rootView = rootView;
        this.additionals = additionals;
        this.amounteaten = amounteaten;
        this.ivIcon = ivIcon;
        this.onClickItem = onClickItem;
        this.tvDescription = tvDescription;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvamount = tvamount;
        this.tvamountvalues = tvamountvalues;
        this.tvbloodsugar = tvbloodsugar;
        this.tvbloodsugarvalues = tvbloodsugarvalues;
        this.tvinsulinunits = tvinsulinunits;
        this.tvinsulinunitsvalue = tvinsulinunitsvalue;
    }

    /**
     * Returns the root typed as RelativeLayout rather than plain View, so no cast is needed to use
     * it as a layout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root carries no layout params from a
     * container.
     */
    @NonNull
    public static FragmentDayRecyclerviewItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDayRecyclerviewItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                             @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot stays false even when a parent is given; the parent only shapes the root's
        // layout params, and attaching is done separately below.
        final View root = inflater.inflate(R.layout.fragment_day_recyclerview_item, parent, false);
        // When attachToParent is true, parent must be non-null; a null parent makes the addView
        // call throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after the optional addView, so a missing view is reported only after the root
        // has already joined the parent.
        return bind(root);
    }

    /**
     * Expects the item layout's root, which must be a RelativeLayout; every one of the twelve
     * child IDs must be found beneath it.
     */
    @NonNull
    public static FragmentDayRecyclerviewItemBinding bind(@NonNull final View rootView) {
        // Updated before every lookup, so it always names the view being searched for at the
        // moment a check fails.
        int id;
        // All checks sit inside this labeled block; whichever check fails, control drops to the
        // end of the block and on to the throw, while success leaves only through the return.
        missingId: {
            id = R.id.additionals;
            // The lookup covers the descendants of rootView, and the generic result is cast to the
            // variable's type, so a view of the wrong class under this ID raises
            // ClassCastException rather than returning null.
            final RelativeLayout additionals = ViewBindings.findChildViewById(rootView, id);
            if (additionals != null) {
                id = R.id.amounteaten;
                final RelativeLayout amounteaten = ViewBindings.findChildViewById(rootView, id);
                if (amounteaten != null) {
                    id = R.id.ivIcon;
                    final ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
                    if (ivIcon != null) {
                        // onClickItem is the root itself, obtained by cast instead of a search;
                        // the cast runs after the first three lookups, so a root of the wrong type
                        // fails only once those succeed.
                        final RelativeLayout onClickItem = (RelativeLayout) rootView;
                        id = R.id.tvDescription;
                        final AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
                        if (tvDescription != null) {
                            // Worked case: if tvTime is absent, id is R.id.tvTime here, the next
                            // check fails, control leaves the block, and the message below names
                            // tvTime.
                            id = R.id.tvTime;
                            final AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
                            if (tvTime != null) {
                                id = R.id.tvTitle;
                                final AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    id = R.id.tvamount;
                                    final AppCompatTextView tvamount = ViewBindings.findChildViewById(rootView, id);
                                    if (tvamount != null) {
                                        id = R.id.tvamountvalues;
                                        final AppCompatTextView tvamountvalues = ViewBindings.findChildViewById(rootView, id);
                                        if (tvamountvalues != null) {
                                            id = R.id.tvbloodsugar;
                                            final AppCompatTextView tvbloodsugar = ViewBindings.findChildViewById(rootView, id);
                                            if (tvbloodsugar != null) {
                                                id = R.id.tvbloodsugarvalues;
                                                final AppCompatTextView tvbloodsugarvalues = ViewBindings.findChildViewById(rootView, id);
                                                if (tvbloodsugarvalues != null) {
                                                    id = R.id.tvinsulinunits;
                                                    final AppCompatTextView tvinsulinunits = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvinsulinunits != null) {
                                                        id = R.id.tvinsulinunitsvalue;
                                                        final AppCompatTextView tvinsulinunitsvalue = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvinsulinunitsvalue != null) {
                                                            // Reached only after all twelve lookups succeed; the
                                                            // root is cast again for rootView, making rootView
                                                            // and onClickItem the same object.
                                                            return new FragmentDayRecyclerviewItemBinding((RelativeLayout) rootView, additionals, amounteaten, ivIcon, onClickItem, tvDescription, tvTime, tvTitle, tvamount, tvamountvalues, tvbloodsugar, tvbloodsugarvalues, tvinsulinunits, tvinsulinunitsvalue);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the ID left in id into its package:type/entry resource name, so the message
        // names the exact view that was not found.
        final String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no throws clause; no partly filled binding is
        // ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
