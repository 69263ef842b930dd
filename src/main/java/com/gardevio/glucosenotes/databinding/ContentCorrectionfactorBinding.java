/*
 * Binds the twenty-five views of the content_correctionfactor layout, and its RelativeLayout root,
 * to public final fields. The two inflate methods inflate that layout and hand its root to bind,
 * and bind may also be called on a root inflated by other means. bind checks each id in a fixed
 * order and constructs the object only when all are found; the first absent id ends the search
 * with a NullPointerException naming it. The private constructor sets the fields once and they
 * never change afterwards.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.gardevio.glucosenotes.R;

/**
 * The {@code ContentCorrectionfactorBinding} class provides view binding for the layout
 * defined in `content_correctionfactor.xml`.
 */
public final class ContentCorrectionfactorBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot; bind obtains it by casting the view it was given, so that
     * view must itself be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every view field here, set only after bind found a view under
     * R.id.actualbloodsugarlayout, so it is non-null on any built instance.
     */
    @NonNull
    public final TableRow actualbloodsugarlayout;

    @NonNull
    public final AppCompatTextView actualbloodsugartitle;

    /**
     * actualbloodsugarvalue, bloodsugartargetvalue and correctionfactorvalue are the only EditText
     * views bound here; every other text field is an AppCompatTextView.
     */
    @NonNull
    public final AppCompatEditText actualbloodsugarvalue;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final RelativeLayout additionals;

    @NonNull
    public final AppCompatEditText bloodsugartargetvalue;

    @NonNull
    public final AppCompatTextView bloodsugartargetvaluetitle;

    @NonNull
    public final AppCompatTextView calcbasis;

    @NonNull
    public final Button calculate;

    /**
     * Bound from R.id.card_view, an id spelled differently from the field, so renaming it in the
     * layout means changing the lookup in bind as well.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TableRow correction;

    @NonNull
    public final AppCompatTextView correctionfactortitle;

    @NonNull
    public final AppCompatEditText correctionfactorvalue;

    @NonNull
    public final AppCompatTextView currentcorectionfactorvalue;

    @NonNull
    public final AppCompatTextView infotext;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final NestedScrollView nestedscroll;

    /**
     * Held as a plain RelativeLayout; nothing in this class attaches a listener to it or to any
     * other view.
     */
    @NonNull
    public final RelativeLayout onClickItem;

    @NonNull
    public final AppCompatTextView resultcorrectioninsulinunits;

    @NonNull
    public final LinearLayout savebuttonlayout;

    /**
     * actualbloodsugarlayout, correction and tableRow1 are TableRow fields and tableroot is the
     * TableLayout; bind looks up every row before tableroot, so a layout lacking the whole table
     * reports actualbloodsugarlayout, the first id checked.
     */
    @NonNull
    public final TableRow tableRow1;

    @NonNull
    public final TableLayout tableroot;

    @NonNull
    public final RelativeLayout tablestart;

    @NonNull
    public final AppCompatTextView thetitle;

    @NonNull
    public final AppCompatTextView tvDescription;

    /**
     * Private, leaving bind as the single place that creates an instance; it stores the root and
     * the twenty-five views exactly as bind found them.
     */
    private ContentCorrectionfactorBinding(@NonNull RelativeLayout rootView,
            @NonNull TableRow actualbloodsugarlayout,
            @NonNull AppCompatTextView actualbloodsugartitle,
            @NonNull AppCompatEditText actualbloodsugarvalue,
            @NonNull FrameLayout adViewContainer, @NonNull RelativeLayout additionals,
            @NonNull AppCompatEditText bloodsugartargetvalue,
            @NonNull AppCompatTextView bloodsugartargetvaluetitle,
            @NonNull AppCompatTextView calcbasis, @NonNull Button calculate,
            @NonNull MaterialCardView cardView, @NonNull TableRow correction,
            @NonNull AppCompatTextView correctionfactortitle,
            @NonNull AppCompatEditText correctionfactorvalue,
            @NonNull AppCompatTextView currentcorectionfactorvalue,
            @NonNull AppCompatTextView infotext, @NonNull ImageView ivIcon,
            @NonNull NestedScrollView nestedscroll, @NonNull RelativeLayout onClickItem,
            @NonNull AppCompatTextView resultcorrectioninsulinunits,
            @NonNull LinearLayout savebuttonlayout, @NonNull TableRow tableRow1,
            @NonNull TableLayout tableroot, @NonNull RelativeLayout tablestart,
            @NonNull AppCompatTextView thetitle, @NonNull AppCompatTextView tvDescription) {
        this.rootView = rootView;
        this.actualbloodsugarlayout = actualbloodsugarlayout;
        this.actualbloodsugartitle = actualbloodsugartitle;
        this.actualbloodsugarvalue = actualbloodsugarvalue;
        this.adViewContainer = adViewContainer;
        this.additionals = additionals;
        this.bloodsugartargetvalue = bloodsugartargetvalue;
        this.bloodsugartargetvaluetitle = bloodsugartargetvaluetitle;
        this.calcbasis = calcbasis;
        this.calculate = calculate;
        this.cardView = cardView;
        this.correction = correction;
        this.correctionfactortitle = correctionfactortitle;
        this.correctionfactorvalue = correctionfactorvalue;
        this.currentcorectionfactorvalue = currentcorectionfactorvalue;
        this.infotext = infotext;
        this.ivIcon = ivIcon;
        this.nestedscroll = nestedscroll;
        this.onClickItem = onClickItem;
        this.resultcorrectioninsulinunits = resultcorrectioninsulinunits;
        this.savebuttonlayout = savebuttonlayout;
        this.tableRow1 = tableRow1;
        this.tableroot = tableroot;
        this.tablestart = tablestart;
        this.thetitle = thetitle;
        this.tvDescription = tvDescription;
    }

    /**
     * Gives back the root cast in bind; when inflate attached it, the same object is also a child
     * of the supplied parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root stays detached and its layout attributes are not turned into
     * layout parameters until a caller adds it somewhere.
     */
    @NonNull
    public static ContentCorrectionfactorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentCorrectionfactorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view the layout root rather than the
        // parent, which bind requires; the parent still lets LayoutInflater build matching layout
        // parameters.
        View root = inflater.inflate(R.layout.content_correctionfactor, parent, false);
        // A true flag with a null parent fails at parent.addView, so callers that attach must pass
        // a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is searched through ViewBindings.findChildViewById among the descendants of
     * rootView, so the views may sit at any depth below it, but never be rootView itself.
     */
    @NonNull
    public static ContentCorrectionfactorBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // First check: if this row is missing, id still equals R.id.actualbloodsugarlayout at
            // the break, and that is the name in the message.
            id = R.id.actualbloodsugarlayout;
            TableRow actualbloodsugarlayout = ViewBindings.findChildViewById(rootView, id);
            if (actualbloodsugarlayout == null) {
                break missingId;
            }
            id = R.id.actualbloodsugartitle;
            AppCompatTextView actualbloodsugartitle = ViewBindings.findChildViewById(rootView, id);
            if (actualbloodsugartitle == null) {
                break missingId;
            }
            id = R.id.actualbloodsugarvalue;
            AppCompatEditText actualbloodsugarvalue = ViewBindings.findChildViewById(rootView, id);
            if (actualbloodsugarvalue == null) {
                break missingId;
            }
            // ad_view_container maps to adViewContainer, another id spelled differently from its
            // field.
            id = R.id.ad_view_container;
            FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }
            id = R.id.additionals;
            RelativeLayout additionals = ViewBindings.findChildViewById(rootView, id);
            if (additionals == null) {
                break missingId;
            }
            id = R.id.bloodsugartargetvalue;
            AppCompatEditText bloodsugartargetvalue = ViewBindings.findChildViewById(rootView, id);
            if (bloodsugartargetvalue == null) {
                break missingId;
            }
            id = R.id.bloodsugartargetvaluetitle;
            AppCompatTextView bloodsugartargetvaluetitle = ViewBindings.findChildViewById(rootView, id);
            if (bloodsugartargetvaluetitle == null) {
                break missingId;
            }
            id = R.id.calcbasis;
            AppCompatTextView calcbasis = ViewBindings.findChildViewById(rootView, id);
            if (calcbasis == null) {
                break missingId;
            }
            id = R.id.calculate;
            Button calculate = ViewBindings.findChildViewById(rootView, id);
            if (calculate == null) {
                break missingId;
            }
            id = R.id.card_view;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.correction;
            TableRow correction = ViewBindings.findChildViewById(rootView, id);
            if (correction == null) {
                break missingId;
            }
            id = R.id.correctionfactortitle;
            AppCompatTextView correctionfactortitle = ViewBindings.findChildViewById(rootView, id);
            if (correctionfactortitle == null) {
                break missingId;
            }
            id = R.id.correctionfactorvalue;
            AppCompatEditText correctionfactorvalue = ViewBindings.findChildViewById(rootView, id);
            if (correctionfactorvalue == null) {
                break missingId;
            }
            // The lookup is typed: if a view with this id exists but is not an AppCompatTextView,
            // the assignment throws a ClassCastException instead of the missing-view message.
            id = R.id.currentcorectionfactorvalue;
            AppCompatTextView currentcorectionfactorvalue = ViewBindings.findChildViewById(rootView, id);
            if (currentcorectionfactorvalue == null) {
                break missingId;
            }
            id = R.id.infotext;
            AppCompatTextView infotext = ViewBindings.findChildViewById(rootView, id);
            if (infotext == null) {
                break missingId;
            }
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.nestedscroll;
            NestedScrollView nestedscroll = ViewBindings.findChildViewById(rootView, id);
            if (nestedscroll == null) {
                break missingId;
            }
            id = R.id.onClickItem;
            RelativeLayout onClickItem = ViewBindings.findChildViewById(rootView, id);
            if (onClickItem == null) {
                break missingId;
            }
            id = R.id.resultcorrectioninsulinunits;
            AppCompatTextView resultcorrectioninsulinunits = ViewBindings.findChildViewById(rootView, id);
            if (resultcorrectioninsulinunits == null) {
                break missingId;
            }
            id = R.id.savebuttonlayout;
            LinearLayout savebuttonlayout = ViewBindings.findChildViewById(rootView, id);
            if (savebuttonlayout == null) {
                break missingId;
            }
            id = R.id.tableRow1;
            TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
            if (tableRow1 == null) {
                break missingId;
            }
            id = R.id.tableroot;
            TableLayout tableroot = ViewBindings.findChildViewById(rootView, id);
            if (tableroot == null) {
                break missingId;
            }
            id = R.id.tablestart;
            RelativeLayout tablestart = ViewBindings.findChildViewById(rootView, id);
            if (tablestart == null) {
                break missingId;
            }
            id = R.id.thetitle;
            AppCompatTextView thetitle = ViewBindings.findChildViewById(rootView, id);
            if (thetitle == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // Reached only when none of the twenty-five lookups broke out; the RelativeLayout cast
            // is applied here, so a wrong root type surfaces only after every id was found.
            return new ContentCorrectionfactorBinding((RelativeLayout) rootView,
                    actualbloodsugarlayout, actualbloodsugartitle, actualbloodsugarvalue,
                    adViewContainer, additionals, bloodsugartargetvalue,
                    bloodsugartargetvaluetitle, calcbasis, calculate, cardView, correction,
                    correctionfactortitle, correctionfactorvalue, currentcorectionfactorvalue,
                    infotext, ivIcon, nestedscroll, onClickItem, resultcorrectioninsulinunits,
                    savebuttonlayout, tableRow1, tableroot, tablestart, thetitle, tvDescription);
        }
        // id keeps the value of the failed lookup, and getResourceName turns it into
        // package:type/entry form; a layout lacking only tvDescription, the last id checked, finds
        // every other view and then reports id/tvDescription.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
