/*
 * Connects the older create/edit event layout to the base class's twenty view fields without
 * binding any data. The static table gives each of 20 ids a slot from 1 to 20. mapBindings fills a
 * 21-entry array with the root ScrollView at slot 0, and the constructor casts the slots in the
 * base constructor's parameter order. A single dirty bit under the instance lock only schedules
 * and clears one pending pass.
 */
package com.gardevio.glucosenotes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardevio.glucosenotes.R;

public class ContentCreateEditEventOldBindingImpl extends ContentCreateEditEventOldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slots are specific to this layout: etDescription sits at 14 and savebutton at 20.
        // The casts in the constructor must use these same numbers.
        sViewsWithIds.put(R.id.ivTypes, 1);
        sViewsWithIds.put(R.id.spTypes, 2);
        sViewsWithIds.put(R.id.tvDatePicker, 3);
        sViewsWithIds.put(R.id.tvTimePicker, 4);
        sViewsWithIds.put(R.id.bloodsugarandinsulin, 5);
        sViewsWithIds.put(R.id.bloodsugar, 6);
        sViewsWithIds.put(R.id.bloodsugarvalue, 7);
        sViewsWithIds.put(R.id.insulinlayout, 8);
        sViewsWithIds.put(R.id.insulinunits, 9);
        sViewsWithIds.put(R.id.insulinunitsvalue, 10);
        sViewsWithIds.put(R.id.amountlayout, 11);
        sViewsWithIds.put(R.id.amount, 12);
        sViewsWithIds.put(R.id.amountvalue, 13);
        sViewsWithIds.put(R.id.etDescription, 14);
        sViewsWithIds.put(R.id.saveinsus, 15);
        sViewsWithIds.put(R.id.saveinsuuinits, 16);
        sViewsWithIds.put(R.id.insulinTypes, 17);
        sViewsWithIds.put(R.id.insulinUnitTypes, 18);
        sViewsWithIds.put(R.id.savelayout, 19);
        sViewsWithIds.put(R.id.savebutton, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ContentCreateEditEventOldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 is the 20 table entries plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ContentCreateEditEventOldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, which starts with amount from
        // slot 12. The 0 tells ViewDataBinding that no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.widget.AutoCompleteTextView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.Spinner) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so hasPendingBindings stays true until
        // the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass, since no view is driven by an expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
