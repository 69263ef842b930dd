/*
 * Concrete data binding for the activity_editwebsite layout. A static table assigns each view ID a
 * slot number. The public constructor has mapBindings walk the view tree into a 16-slot array,
 * with the root in slot 0. The views in those slots are passed to the superclass in its parameter
 * order. The layout declares no variables or observed fields, so the only state is the mDirtyFlags
 * bit set. invalidateAll raises that bit and executeBindings clears it, both under the instance
 * lock.
 */
package com.gardevio.glucosenotes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.gardevio.glucosenotes.R;

public class ActivityEditwebsiteBindingImpl extends ActivityEditwebsiteBinding  {

    /**
     * null means no nested layout bindings are registered, so mapBindings creates none.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the IDs take slots 1 to 15; the highest index, 15,
        // is why the mapping array has 16 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbarlayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.age_weight_layout, 3);
        sViewsWithIds.put(R.id.websitetitle, 4);
        sViewsWithIds.put(R.id.websitelink, 5);
        sViewsWithIds.put(R.id.height_sex_layout, 6);
        sViewsWithIds.put(R.id.heighttext, 7);
        sViewsWithIds.put(R.id.websitedescription, 8);
        sViewsWithIds.put(R.id.metric, 9);
        sViewsWithIds.put(R.id.image_layout, 10);
        sViewsWithIds.put(R.id.websiteimage, 11);
        sViewsWithIds.put(R.id.makescreenshot, 12);
        sViewsWithIds.put(R.id.thewebview, 13);
        sViewsWithIds.put(R.id.buttons_layout, 14);
        sViewsWithIds.put(R.id.save_btn, 15);
    }

    public ActivityEditwebsiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[16] in which each slot holds the view whose ID maps to
        // that index, for example R.id.websitelink to slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityEditwebsiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each cast follows the slot table: slot 3
        // is R.id.age_weight_layout, cast to LinearLayout for ageWeightLayout. A view of another
        // type at that ID throws ClassCastException.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (AppBarLayout) bindings[1]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (LinearLayout) bindings[10]
            , (Button) bindings[12]
            , (LinearLayout) bindings[9]
            , (Button) bindings[15]
            , (WebView) bindings[13]
            , (Toolbar) bindings[2]
            , (AppCompatEditText) bindings[8]
            , (ImageView) bindings[11]
            , (AppCompatEditText) bindings[5]
            , (AppCompatEditText) bindings[4]
            );
        this.activityWebsite.setTag(null);
        // setRootTag stores this binding on the root view, after the root's own tag was cleared on
        // the line above.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables; it stands for "everything
                // needs binding".
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Every read and write of mDirtyFlags in this class holds the instance lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so this only clears the flags; hasPendingBindings then reports
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
