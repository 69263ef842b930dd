/*
 * Implements the binding for activity_create_edit_event, whose only bound logic is delegating to
 * the included content layout's binding. At construction, mapBindings fills a three-slot array:
 * slot 0 is the root, slot 1 the included binding, and slot 2 the toolbar. The included binding is
 * registered as observed field 0. When it reports a change, a dirty bit is set and a rebind is
 * requested. executeBindings clears the bits and runs the child's pending bindings.
 */
package com.gardevio.glucosenotes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardevio.glucosenotes.R;

public class ActivityCreateEditEventBindingImpl extends ActivityCreateEditEventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 3 is the slot count; slot 0, the root, includes content_create_edit_event, whose
        // binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"content_create_edit_event"},
            new int[] {1},
            new int[] {R.layout.content_create_edit_event});
        sViewsWithIds = new SparseIntArray();
        // The toolbar has an ID but no binding expression, so it is mapped by ID to slot 2.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityCreateEditEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCreateEditEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.gardevio.glucosenotes.databinding.ContentCreateEditEventBinding) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // This registers the included binding as a contained child, so its changes arrive at
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.createeditcontent);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is cleared after mapping, and the binding is then tagged onto root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor's call here replaces the all-ones start value with 0x2, the flag
                // with no variable of its own.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, since this binding has no views of its own to refresh.
        createeditcontent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is also pending when only the included binding has pending work.
        if (createeditcontent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held: any id and value are ignored, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps observation in the included layout tied to the same lifecycle.
        createeditcontent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is createeditcontent, the one observed field declared in the
                // constructor.
                return onChangeCreateeditcontent((com.gardevio.glucosenotes.databinding.ContentCreateEditEventBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCreateeditcontent(com.gardevio.glucosenotes.databinding.ContentCreateEditEventBinding CreateeditcontentBinding, int fieldId) {
        switch (fieldId) {
            // Only a change to all fields marks the binding dirty; any other fieldId returns false
            // and triggers no rebind.
            case com.gardevio.glucosenotes.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child rebinds, so a change reported
            // during the rebind sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(createeditcontent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): createeditcontent
        flag 1 (0x2L): null
    flag mapping end*/
}
