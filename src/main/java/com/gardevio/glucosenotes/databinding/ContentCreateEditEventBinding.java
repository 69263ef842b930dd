/*
 * Declares the abstract data-binding holder for the content_create_edit_event layout, exposing
 * twenty-five views as public final fields. Callers obtain an instance through the static
 * factories: the non-deprecated inflate and bind overloads look up
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads taking an explicit
 * component. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.content_create_edit_event. Because the class is abstract, every returned object is a
 * subclass instance, and the protected constructor fills its view fields.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardevio.glucosenotes.R;

/**
 * The {@code ContentCreateEditEventBinding} class provides data binding capabilities
 * for the layout defined in `content_create_edit_event.xml`.
 */
public abstract class ContentCreateEditEventBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView amount;

    @NonNull
    public final LinearLayout amountlayout;

    @NonNull
    public final AppCompatEditText amountvalue;

    @NonNull
    public final AppCompatTextView bloodsugar;

    @NonNull
    public final LinearLayout bloodsugarandinsulin;

    @NonNull
    public final AppCompatEditText bloodsugarvalue;

    @NonNull
    public final ImageButton buttonvoicerec;

    @NonNull
    public final RelativeLayout descfield;

    @NonNull
    public final AutoCompleteTextView etDescription;

    /**
     * insulinTypes, insulinunitspic and ivTypes are ImageView fields, while buttonvoicerec is the
     * only ImageButton declared here.
     */
    @NonNull
    public final ImageView insulinTypes;

    @NonNull
    public final Spinner insulinUnitTypes;

    @NonNull
    public final LinearLayout insulinlayout;

    @NonNull
    public final LinearLayout insulintextelayout;

    @NonNull
    public final AppCompatTextView insulinunits;

    @NonNull
    public final ImageView insulinunitspic;

    @NonNull
    public final AppCompatEditText insulinunitsvalue;

    @NonNull
    public final Spinner insuunits;

    @NonNull
    public final ImageView ivTypes;

    @NonNull
    public final Button savebutton;

    @NonNull
    public final LinearLayout saveinsus;

    @NonNull
    public final Button saveinsuuinits;

    @NonNull
    public final LinearLayout savelayout;

    @NonNull
    public final Spinner spTypes;

    @NonNull
    public final AppCompatTextView tvDatePicker;

    @NonNull
    public final AppCompatTextView tvTimePicker;

    /**
     * Protected, so only subclasses call it; the first three arguments go to ViewDataBinding
     * unchanged before any view field is set.
     */
    protected ContentCreateEditEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView amount, LinearLayout amountlayout, AppCompatEditText amountvalue,
            AppCompatTextView bloodsugar, LinearLayout bloodsugarandinsulin,
            AppCompatEditText bloodsugarvalue, ImageButton buttonvoicerec,
            RelativeLayout descfield, AutoCompleteTextView etDescription, ImageView insulinTypes,
            Spinner insulinUnitTypes, LinearLayout insulinlayout, LinearLayout insulintextelayout,
            AppCompatTextView insulinunits, ImageView insulinunitspic,
            AppCompatEditText insulinunitsvalue, Spinner insuunits, ImageView ivTypes,
            Button savebutton, LinearLayout saveinsus, Button saveinsuuinits,
            LinearLayout savelayout, Spinner spTypes, AppCompatTextView tvDatePicker,
            AppCompatTextView tvTimePicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.amountlayout = amountlayout;
        this.amountvalue = amountvalue;
        this.bloodsugar = bloodsugar;
        this.bloodsugarandinsulin = bloodsugarandinsulin;
        this.bloodsugarvalue = bloodsugarvalue;
        this.buttonvoicerec = buttonvoicerec;
        this.descfield = descfield;
        this.etDescription = etDescription;
        this.insulinTypes = insulinTypes;
        this.insulinUnitTypes = insulinUnitTypes;
        this.insulinlayout = insulinlayout;
        this.insulintextelayout = insulintextelayout;
        this.insulinunits = insulinunits;
        this.insulinunitspic = insulinunitspic;
        this.insulinunitsvalue = insulinunitsvalue;
        this.insuunits = insuunits;
        this.ivTypes = ivTypes;
        this.savebutton = savebutton;
        this.saveinsus = saveinsus;
        this.saveinsuuinits = saveinsuuinits;
        this.savelayout = savelayout;
        this.spTypes = spTypes;
        this.tvDatePicker = tvDatePicker;
        this.tvTimePicker = tvTimePicker;
    }

    /**
     * Resolves the default component and forwards to the component-taking overload, which inflates
     * the layout with the same root and attachToRoot.
     */
    @NonNull
    public static ContentCreateEditEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentCreateEditEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The binding from inflateInternal is returned directly, with no separate bind call here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.content_create_edit_event, root, attachToRoot, component);
    }

    /**
     * Equivalent to the three-argument form with no parent and no attachment, since the overload
     * below passes null and false to inflateInternal.
     */
    @NonNull
    public static ContentCreateEditEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentCreateEditEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.content_create_edit_event, null, false, component);
    }

    /**
     * For a view already inflated from this layout; forwards with the default component.
     */
    @NonNull
    public static ContentCreateEditEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentCreateEditEventBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Passes the layout id so the static ViewDataBinding.bind produces a binding for this
        // layout; the checked cast throws a ClassCastException if the result is not a
        // ContentCreateEditEventBinding.
        return (ContentCreateEditEventBinding) bind(component, view, R.layout.content_create_edit_event);
    }
}
