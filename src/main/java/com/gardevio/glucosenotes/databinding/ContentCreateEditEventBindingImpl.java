/*
 * Wires the create/edit event layout to typed view fields without binding any data. A static table
 * gives each of 25 view ids a slot from 1 to 25. mapBindings fills a 26-entry array from the root
 * view, with slot 0 holding the root ScrollView, and the private constructor casts those slots
 * into the superclass constructor's parameters. One dirty bit, guarded by the instance lock,
 * drives the rebind cycle: invalidateAll sets it and requests a rebind, hasPendingBindings reports
 * it, and executeBindings only clears it.
 */
package com.gardevio.glucosenotes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardevio.glucosenotes.R;

public class ContentCreateEditEventBindingImpl extends ContentCreateEditEventBinding  {

    /**
     * Null because the layout includes no other layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array slot where mapBindings stores the view with that id. For
        // example, the view with R.id.savebutton lands in slot 25 and is later cast to Button in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(R.id.descfield, 14);
        sViewsWithIds.put(R.id.etDescription, 15);
        sViewsWithIds.put(R.id.buttonvoicerec, 16);
        sViewsWithIds.put(R.id.insulintextelayout, 17);
        sViewsWithIds.put(R.id.saveinsus, 18);
        sViewsWithIds.put(R.id.saveinsuuinits, 19);
        sViewsWithIds.put(R.id.insulinTypes, 20);
        sViewsWithIds.put(R.id.insulinUnitTypes, 21);
        sViewsWithIds.put(R.id.insulinunitspic, 22);
        sViewsWithIds.put(R.id.insuunits, 23);
        sViewsWithIds.put(R.id.savelayout, 24);
        sViewsWithIds.put(R.id.savebutton, 25);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ContentCreateEditEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 26 is the 25 ids in the table plus slot 0 for the root, so it must grow with any id
        // added there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ContentCreateEditEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. The casts follow the
        // superclass's parameter order, not slot order, so amount comes first, taken from slot 12.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.AutoCompleteTextView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.ImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.Spinner) bindings[23]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[25]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.Spinner) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under the instance lock by invalidateAll,
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any invalidateAll until the next executeBindings clears the flag.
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
        // No observable fields are registered, so no change reports a need to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only clears the flag and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
