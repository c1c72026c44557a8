/*
 * Builds the concrete binding for the assets detail layout: it locates the views, links the two
 * included layouts and drives their rebinding. The layout declares no variables, so there is
 * nothing of its own to bind. The dirty-flag long only records whether the app bar or the header
 * needs a pass, plus one bit for a full invalidate. Construction maps the views, links the
 * children and invalidates everything, and a later executeBindings clears the flags and runs the
 * children's pending bindings.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almelor.cassava.BR;

public class ActivityAssetsDetailLayoutBindingImpl extends ActivityAssetsDetailLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root at 0, the two includes at 1 and 2, and four views found by id at 3
        // to 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Slot 0 is the root that contains the includes; app_bar_view fills slot 1 and
        // header_assets_detail_layout fills slot 2 of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_view", "header_assets_detail_layout"},
            new int[] {1, 2},
            new int[] {com.almelor.cassava.R.layout.app_bar_view,
                com.almelor.cassava.R.layout.header_assets_detail_layout});
        // Views found only by id are mapped to fixed slots, and the private constructor casts each
        // slot to its field type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.almelor.cassava.R.id.empty_container, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.smart_refresh_layout, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view2, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAssetsDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a seven-element array, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAssetsDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, one for the app bar and one for the
        // header, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.almelor.cassava.databinding.AppBarViewBinding) bindings[1]
            , (android.view.View) bindings[3]
            , (com.almelor.cassava.databinding.HeaderAssetsDetailLayoutBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            );
        // Links each included binding to this one, so their rebinding is driven from this
        // binding's pass.
        setContainedBinding(this.appBar);
        setContainedBinding(this.headerView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass. The dirty field starts with every bit set, and this call
        // narrows it to 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-layout bit in the flag map. It keeps the flags non-zero, so
                // hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, because this layout has no expressions of its own
        // to refresh.
        appBar.invalidateAll();
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending here, so a check before
        // executePendingBindings covers the whole tree.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layouts use the same lifecycle owner as this binding.
        appBar.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the app bar and 1 is the header, matching bits 0x1 and 0x2. Any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((com.almelor.cassava.databinding.AppBarViewBinding) object, fieldId);
            case 1 :
                return onChangeHeaderView((com.almelor.cassava.databinding.HeaderAssetsDetailLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(com.almelor.cassava.databinding.AppBarViewBinding AppBar, int fieldId) {
        // Only a whole-binding change (BR._all) marks the app bar dirty; a change to a single
        // property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderView(com.almelor.cassava.databinding.HeaderAssetsDetailLayoutBinding HeaderView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the children run, so an invalidate that
            // arrives during the pass sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in place, the app bar first and then the header.
        executeBindingsOn(appBar);
        executeBindingsOn(headerView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): headerView
        flag 2 (0x4L): null
    flag mapping end*/
}
