/*
 * Concrete binding for the activity_addedit_recipecat layout. Its public constructor lets
 * mapBindings walk the view tree once and collect views into an array indexed by the numbers in
 * sViewsWithIds. The private constructor then hands those entries to the superclass fields. The
 * layout declares no variables, so the dirty flag only records that a rebind was requested, and
 * executeBindings just clears it.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardevio.glucosenotes.R;

public class ActivityAddeditRecipecatBindingImpl extends ActivityAddeditRecipecatBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the numbers
        // here run from 1 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbarlayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recipemain, 3);
        sViewsWithIds.put(R.id.recipetitle, 4);
        sViewsWithIds.put(R.id.car_licenseplate, 5);
        sViewsWithIds.put(R.id.weighttext, 6);
        sViewsWithIds.put(R.id.car_carmodel, 7);
        sViewsWithIds.put(R.id.height_sex_layout, 8);
        sViewsWithIds.put(R.id.heighttext, 9);
        sViewsWithIds.put(R.id.car_description, 10);
        sViewsWithIds.put(R.id.metric, 11);
        sViewsWithIds.put(R.id.image_layout, 12);
        sViewsWithIds.put(R.id.noteimage, 13);
        sViewsWithIds.put(R.id.buttons_layout, 14);
        sViewsWithIds.put(R.id.save_btn, 15);
    }

    public ActivityAddeditRecipecatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root at index 0 plus the 15 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ActivityAddeditRecipecatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not the slot numbers, so
        // buttonsLayout comes from slot 14 and carCarmodel from slot 7. The 0 means no observable
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The tag used while mapping is removed from the root, and setRootTag then stores this
        // binding on the root view.
        this.activityProfile.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit is enough with no variables; setting it makes
                // hasPendingBindings report true until executeBindings runs.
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
            // Returns true for every variable id, because the layout declares none to check
            // against.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
