/*
 * Finds the eight views of a task-center layout under a root LinearLayout and passes them to the
 * ActivityTaskCenterLayoutBinding parent. The views are looked up once, by id, through mapBindings
 * in the public constructor. The private constructor hands them up in the parent's parameter
 * order, then tags the root and calls invalidateAll. The layout declares no variables or
 * observables, so the dirty flag is set by invalidateAll and cleared by executeBindings, with
 * nothing else in between.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityTaskCenterLayoutBindingImpl extends ActivityTaskCenterLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every child view comes from the id table below.
        sIncludes = null;
        // The value stored for each id is its index in the bindings array; index 0 stays reserved
        // for the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.almelor.cassava.R.id.app_bar, 1);
        sViewsWithIds.put(com.almelor.cassava.R.id.answer_back, 2);
        sViewsWithIds.put(com.almelor.cassava.R.id.answer_title, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.available, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.communities_sort_container, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.ended, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.pending, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.communities_view_pager, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTaskCenterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight ids above, with communities_view_pager at the highest
        // index, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTaskCenterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order. The first
        // is answer_back from slot 2 and the third is app_bar from slot 1, so reordering the ids
        // in the table means updating these indices too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (com.almelor.cassava.widget.NoScrollViewPager) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is always the root view itself, typed here as a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any earlier bits; only flag 0 exists, so
                // nothing is lost.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings has not yet run since the last invalidation.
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
        // With no observed fields, changes never mark this binding dirty.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
