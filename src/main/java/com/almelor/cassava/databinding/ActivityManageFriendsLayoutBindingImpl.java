/*
 * Binding for activity_manage_friends_layout that owns the included app bar binding and keeps it
 * in step with its own state. The static tables assign the include to slot 3 and the id-bearing
 * views to slots 2, 4 and 5 of a six-entry array. Slots 0 and 1 hold a LinearLayout root and a
 * ConstraintLayout that have no id entry and are kept in private fields. Invalidation, pending
 * checks, lifecycle owner changes and binding execution are each forwarded to appBar. appBar is
 * also observed as local field 0, so a change it reports sets dirty bit 0x1.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almelor.cassava.R;

public class ActivityManageFriendsLayoutBindingImpl extends ActivityManageFriendsLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the bindings array; setIncludes(0, ...) says the app_bar_view include
        // sits inside the slot 0 view and that its binding goes in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"app_bar_view"}
            , new int[] {3}
            , new int[] {R.layout.app_bar_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_container, 2);
        sViewsWithIds.put(R.id.smart_refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityManageFriendsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots, indices 0 to 5, covering the root, the ConstraintLayout, the
        // three id-mapped views and the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityManageFriendsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count of 1 gives appBar observer slot 0, which onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (com.almelor.cassava.databinding.AppBarViewBinding) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            );
        // Links appBar to this binding, so a rebind the child requests goes through this parent.
        setContainedBinding(this.appBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag on the root now that the view sits in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the invalidate-everything bit, distinct from 0x1L, which records an
                // appBar change.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so both bindings end up pending.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the child is dirty, even if this binding's own flags are
        // zero.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner, so anything bound inside the app bar follows the same
        // lifecycle.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is appBar, the only observed slot; any other id returns false.
                return onChangeAppBar((com.almelor.cassava.databinding.AppBarViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(com.almelor.cassava.databinding.AppBarViewBinding AppBar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the library's id for a whole-object change; it sets bit 0x1 and returns
            // true to request a rebind.
            case 0: {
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
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared.
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
    flag mapping end*/
}
