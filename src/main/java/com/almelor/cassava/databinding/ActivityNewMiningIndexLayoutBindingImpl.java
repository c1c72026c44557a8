/*
 * Concrete binding for the mining index layout. Its constructor walks the inflated tree into a
 * 12-slot array (the root LinearLayout, the app bar include and ten id-tagged views) and hands the
 * views to the base class. Pending work sits in mDirtyFlags under the instance lock. invalidateAll
 * and onFieldChange set it, and executeBindings clears it and runs only appBar's bindings, since
 * setVariable stores nothing.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almelor.cassava.BR;

public class ActivityNewMiningIndexLayoutBindingImpl extends ActivityNewMiningIndexLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 12 slots: root at 0, include at 1, and ten id views at 2 through 11; this count must
        // equal the one passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The root contains one include, app_bar_view, whose binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_view"},
            new int[] {1},
            new int[] {com.almelor.cassava.R.layout.app_bar_view});
        // Maps view ids to slots 2 through 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.almelor.cassava.R.id.smart_refresh_layout, 2);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.empty_container, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.empty_icon, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.empty_tv, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.login_tips_tv, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.permission_view, 8);
        sViewsWithIds.put(com.almelor.cassava.R.id.gift, 9);
        sViewsWithIds.put(com.almelor.cassava.R.id.total_harvest, 10);
        sViewsWithIds.put(com.almelor.cassava.R.id.go, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mapBindings fills the 12-slot array that the private constructor unpacks.
     */
    public ActivityNewMiningIndexLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityNewMiningIndexLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order. For example, emptyContainer
        // is slot 4 but comes second, and smartRefreshLayout is slot 2 but comes tenth. The 1
        // counts appBar as the single observed local field.
        super(bindingComponent, root, 1
            , (com.almelor.cassava.databinding.AppBarViewBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // Routes appBar changes to onFieldChange as local id 0.
        setContainedBinding(this.appBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is separate from the appBar bit 0x1, and the assignment drops any
                // earlier bits.
                mDirtyFlags = 0x2L;
        }
        appBar.invalidateAll();
        // Queues a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding's bits are set or appBar still has pending work.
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
        // Every variable id is accepted and its value ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the app bar on the same lifecycle owner.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, appBar, is handled; others report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((com.almelor.cassava.databinding.AppBarViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(com.almelor.cassava.databinding.AppBarViewBinding AppBar, int fieldId) {
        switch (fieldId) {
            // BR._all marks bit 0x1 and returns true so that a rebind follows; any other field id
            // returns false.
            case BR._all: {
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
        // Clears the flags first so changes that arrive during the pass are recorded again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The only work is the app bar's own pending bindings.
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
    flag mapping end*/
}
