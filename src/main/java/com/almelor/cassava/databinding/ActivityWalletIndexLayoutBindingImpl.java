/*
 * Builds the wallet index binding from a six-slot view array and keeps the included app bar
 * binding in step with its parent. mapBindings uses sIncludes to create an AppBarViewBinding in
 * slot 1 for the include inside the root, and uses sViewsWithIds to place four views in slots 2 to
 * 5. Invalidation, pending-binding checks, the lifecycle owner and execution each handle this
 * class's own mDirtyFlags first and then pass on to appBar. Calling them on the parent therefore
 * covers the child as well.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.BR;
import com.almelor.cassava.R;

public class ActivityWalletIndexLayoutBindingImpl extends ActivityWalletIndexLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 6 slots: root in 0, the included binding in 1, and the four id-mapped views in 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits directly under the slot-0 view. Its tag app_bar_view sends it to slot
        // 1, inflated from R.layout.app_bar_view.
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_view"},
            new int[] {1},
            new int[] {com.almelor.cassava.R.layout.app_bar_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.communities_sort_container, 2);
        sViewsWithIds.put(R.id.nav_tasks, 3);
        sViewsWithIds.put(R.id.nav_communities, 4);
        sViewsWithIds.put(R.id.wallet_view_pager, 5);
    }

    public ActivityWalletIndexLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWalletIndexLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, for appBar. Arguments follow the parent's order, so slot
        // 4 (nav_communities) comes before slot 3 (nav_tasks), and the root in slot 0 becomes
        // linearLayout.
        super(bindingComponent, root, 1
            , (com.almelor.cassava.databinding.AppBarViewBinding) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.almelor.cassava.widget.NoScrollViewPager) bindings[5]
            );
        // Makes appBar route its rebind requests through this parent, so both bindings run in one
        // pass.
        setContainedBinding(this.appBar);
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks this layout as dirty, while 0x1 is kept for changes reported by appBar
                // in onChangeAppBar.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means one call refreshes the whole screen.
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
        // A pending child counts as pending for the parent, even when this class's own flags are
        // clear.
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
        // Forwarding keeps the included binding's observers tied to the same lifecycle owner as
        // the parent.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is appBar, the only field tracked, as the local field count of 1
                // in the constructor shows.
                return onChangeAppBar((com.almelor.cassava.databinding.AppBarViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(com.almelor.cassava.databinding.AppBarViewBinding AppBar, int fieldId) {
        // Only BR._all marks the parent dirty, setting bit 0x1; any other fieldId is ignored and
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
        // Runs appBar's pending bindings after the parent's flags are cleared, since the parent
        // itself writes no views.
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
