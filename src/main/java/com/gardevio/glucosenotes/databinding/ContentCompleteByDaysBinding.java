/*
 * Binds the fifteen views of the content_complete_by_days layout, plus its RelativeLayout root, to
 * public final fields so screen code gets typed references. A caller either inflates the layout
 * through one of the two inflate methods, both of which end in bind, or passes an already inflated
 * root to bind directly. bind searches that root for each required id in a fixed order and builds
 * the object only when all are found. Otherwise it throws a NullPointerException naming the first
 * absent id, and a built instance's references never change.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.gardevio.glucosenotes.R;

/**
 * The {@code ContentCompleteByDaysBinding} class provides view binding for the layout
 * defined in `content_complete_by_days.xml`.
 */
public final class ContentCompleteByDaysBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind obtains it by casting the view it was given, so a root of any
     * other type fails with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public view field is assigned once, and only after bind has found its view, so none is
     * null on a built instance.
     */
    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final LinearLayout allstatsLayout;

    @NonNull
    public final Button allstatsbutton;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final LinearLayout checkboxLayout;

    /**
     * Typed as the androidx GridLayout rather than android.widget.GridLayout, so the layout must
     * use the androidx widget or the typed assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final GridLayout gridviev;

    @NonNull
    public final MaterialCheckBox saveasdoc;

    @NonNull
    public final MaterialCheckBox saveaspdf;

    @NonNull
    public final Spinner spinnerevents;

    @NonNull
    public final AppCompatTextView spinnertitle;

    @NonNull
    public final Button statsbutton;

    @NonNull
    public final AppCompatTextView tvFrom;

    @NonNull
    public final AppCompatTextView tvFromDatePicker;

    @NonNull
    public final AppCompatTextView tvTo;

    @NonNull
    public final AppCompatTextView tvToDatePicker;

    /**
     * Private, so bind is the only path that creates an instance; the views arrive already checked
     * and are stored as given.
     */
    private ContentCompleteByDaysBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout adViewContainer,
            @NonNull LinearLayout allstatsLayout, @NonNull Button allstatsbutton,
            @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout checkboxLayout,
            @NonNull GridLayout gridviev, @NonNull MaterialCheckBox saveasdoc,
            @NonNull MaterialCheckBox saveaspdf, @NonNull Spinner spinnerevents,
            @NonNull AppCompatTextView spinnertitle, @NonNull Button statsbutton,
            @NonNull AppCompatTextView tvFrom, @NonNull AppCompatTextView tvFromDatePicker,
            @NonNull AppCompatTextView tvTo, @NonNull AppCompatTextView tvToDatePicker) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.allstatsLayout = allstatsLayout;
        this.allstatsbutton = allstatsbutton;
        this.buttonsLayout = buttonsLayout;
        this.checkboxLayout = checkboxLayout;
        this.gridviev = gridviev;
        this.saveasdoc = saveasdoc;
        this.saveaspdf = saveaspdf;
        this.spinnerevents = spinnerevents;
        this.spinnertitle = spinnertitle;
        this.statsbutton = statsbutton;
        this.tvFrom = tvFrom;
        this.tvFromDatePicker = tvFromDatePicker;
        this.tvTo = tvTo;
        this.tvToDatePicker = tvToDatePicker;
    }

    /**
     * Returns the root handed to bind, the same object on every call; when inflate attached it, it
     * is already a child of that parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is used, so the root's layout attributes are not turned into layout parameters and
     * the caller must add the root to a hierarchy itself.
     */
    @NonNull
    public static ContentCompleteByDaysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentCompleteByDaysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lets LayoutInflater build layout parameters for the root, while false keeps
        // the call returning the layout root instead of the parent, which is what bind needs;
        // attaching is left to addView below.
        View root = inflater.inflate(R.layout.content_complete_by_days, parent, false);
        // A true flag requires a non-null parent, since parent.addView is then called directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any RelativeLayout whose descendants hold all fifteen ids, such as the root that
     * inflate produces.
     */
    @NonNull
    public static ContentCompleteByDaysBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.ad_view_container;
            FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }
            id = R.id.allstats_layout;
            LinearLayout allstatsLayout = ViewBindings.findChildViewById(rootView, id);
            if (allstatsLayout == null) {
                break missingId;
            }
            id = R.id.allstatsbutton;
            Button allstatsbutton = ViewBindings.findChildViewById(rootView, id);
            if (allstatsbutton == null) {
                break missingId;
            }
            id = R.id.buttons_layout;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }
            id = R.id.checkbox_layout;
            LinearLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkboxLayout == null) {
                break missingId;
            }
            id = R.id.gridviev;
            GridLayout gridviev = ViewBindings.findChildViewById(rootView, id);
            if (gridviev == null) {
                break missingId;
            }
            id = R.id.saveasdoc;
            MaterialCheckBox saveasdoc = ViewBindings.findChildViewById(rootView, id);
            if (saveasdoc == null) {
                break missingId;
            }
            id = R.id.saveaspdf;
            MaterialCheckBox saveaspdf = ViewBindings.findChildViewById(rootView, id);
            if (saveaspdf == null) {
                break missingId;
            }
            id = R.id.spinnerevents;
            Spinner spinnerevents = ViewBindings.findChildViewById(rootView, id);
            if (spinnerevents == null) {
                break missingId;
            }
            id = R.id.spinnertitle;
            AppCompatTextView spinnertitle = ViewBindings.findChildViewById(rootView, id);
            if (spinnertitle == null) {
                break missingId;
            }
            id = R.id.statsbutton;
            Button statsbutton = ViewBindings.findChildViewById(rootView, id);
            if (statsbutton == null) {
                break missingId;
            }
            id = R.id.tvFrom;
            AppCompatTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }
            id = R.id.tvFromDatePicker;
            AppCompatTextView tvFromDatePicker = ViewBindings.findChildViewById(rootView, id);
            if (tvFromDatePicker == null) {
                break missingId;
            }
            id = R.id.tvTo;
            AppCompatTextView tvTo = ViewBindings.findChildViewById(rootView, id);
            if (tvTo == null) {
                break missingId;
            }
            id = R.id.tvToDatePicker;
            AppCompatTextView tvToDatePicker = ViewBindings.findChildViewById(rootView, id);
            if (tvToDatePicker == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed; the root cast happens here, so a
            // wrong root type is reported only once every id was found.
            return new ContentCompleteByDaysBinding((RelativeLayout) rootView, adViewContainer,
                    allstatsLayout, allstatsbutton, buttonsLayout, checkboxLayout, gridviev,
                    saveasdoc, saveaspdf, spinnerevents, spinnertitle, statsbutton, tvFrom,
                    tvFromDatePicker, tvTo, tvToDatePicker);
        }
        // After a break, id still holds the failed id and getResourceName gives its
        // package:type/entry name; a layout lacking only tvTo yields a message ending in id/tvTo,
        // and the views found before it are dropped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
