/*
 * Concrete binding for the content_export layout, with no variables or expressions. The
 * constructor gathers the views into a bindings array, passes them to ContentExportBinding, and
 * then schedules a first binding pass. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the object's lock. Because nothing is bound, a pass only clears those flags.
 */
package com.gardevio.glucosenotes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.gardevio.glucosenotes.R;

public class ContentExportBindingImpl extends ContentExportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // twelve ids fill slots 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_view_container, 1);
        sViewsWithIds.put(R.id.gridviev, 2);
        sViewsWithIds.put(R.id.tvFrom, 3);
        sViewsWithIds.put(R.id.tvFromDatePicker, 4);
        sViewsWithIds.put(R.id.tvTo, 5);
        sViewsWithIds.put(R.id.tvToDatePicker, 6);
        sViewsWithIds.put(R.id.tvType, 7);
        sViewsWithIds.put(R.id.spFormats, 8);
        sViewsWithIds.put(R.id.spinnertitle, 9);
        sViewsWithIds.put(R.id.spinnerevents, 10);
        sViewsWithIds.put(R.id.buttons_layout, 11);
        sViewsWithIds.put(R.id.export_btn, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ContentExportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: the root at index 0 plus the twelve mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ContentExportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, because this binding observes nothing. The views are read from
        // their slots out of index order to match the superclass parameters; for example,
        // buttonsLayout comes from slot 11 and exportBtn from slot 12.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[11]
            , (Button) bindings[12]
            , (GridLayout) bindings[2]
            , (Spinner) bindings[8]
            , (Spinner) bindings[10]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            );
        // Slot 0 holds the root RelativeLayout. Its tag is cleared, and setRootTag then tags root
        // with this binding so later lookups on the view can find it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags and requests a rebind, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any earlier flags. The value only needs to be nonzero for
                // hasPendingBindings to report pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still owed. The starting value has every bit set,
            // so a new instance reports pending until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId, stores nothing and still reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, since no view value here depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
