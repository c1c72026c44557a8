/*
 * Binds the join-circle screen layout. The constructor maps the inflated view tree into a
 * seven-slot array using the static include and id tables. It hands slots 1 to 6 to the parent's
 * public fields and wires slot 1 as a nested app bar binding. No data variables are bound, so the
 * remaining work is keeping one long of dirty bits and forwarding invalidation, pending checks,
 * the lifecycle owner and rebinding to the nested app bar.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almelor.cassava.BR;

public class ActivityJoinCircleLayoutBindingImpl extends ActivityJoinCircleLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: index 0 is the root LinearLayout, 1 is the included app_bar_view and 2 to 6
        // are the id views below. The include entry says that the root at index 0 contains
        // app_bar_view, bound into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_view"},
            new int[] {1},
            new int[] {com.almelor.cassava.R.layout.app_bar_view});
        // Each id maps to its slot in the bindings array, so changing a slot here means changing
        // the matching cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.almelor.cassava.R.id.cancel, 2);
        sViewsWithIds.put(com.almelor.cassava.R.id.empty_container, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.search_et, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.smart_refresh_layout, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityJoinCircleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityJoinCircleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the app bar, which onFieldChange
        // handles. The slots are passed in the parent's parameter order, not slot order; for
        // example, the RecyclerView in slot 6 comes before the EditText in slot 4.
        super(bindingComponent, root, 1
            , (com.almelor.cassava.databinding.AppBarViewBinding) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            );
        // Registers appBar so that its changes come back through onFieldChange as local field 0.
        setContainedBinding(this.appBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no variable behind it and only marks that a full rebind is due;
                // plain assignment also clears the app bar bit 0x1.
                mDirtyFlags = 0x2L;
        }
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
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((com.almelor.cassava.databinding.AppBarViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(com.almelor.cassava.databinding.AppBarViewBinding AppBar, int fieldId) {
        // Only a change to the whole app bar binding (BR._all) sets bit 0x1; any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): null
    flag mapping end*/
}
