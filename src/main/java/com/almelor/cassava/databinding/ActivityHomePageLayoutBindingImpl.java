/*
 * Builds the concrete binding for the home page layout by resolving twenty-four id'd views into
 * one array during a single traversal. The layout has no variables, includes or observable fields,
 * so binding only clears a single dirty bit. The constructor unpacks the array into the parent's
 * fields, ties the root to this binding and invalidates once, so the binding reports pending work
 * until the first executeBindings.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityHomePageLayoutBindingImpl extends ActivityHomePageLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so slots are filled from ids alone.
        sIncludes = null;
        // The ids map to slots 1 to 24 in this order, and slot 0 stays reserved for the root
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.almelor.cassava.R.id.left_arror, 1);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_btn_view, 2);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_success, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.leaderboard_view, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.leaderboard, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.leaderboard_more, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.leaderboard_num, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.media_view, 8);
        sViewsWithIds.put(com.almelor.cassava.R.id.oat_view, 9);
        sViewsWithIds.put(com.almelor.cassava.R.id.rank_ambassador, 10);
        sViewsWithIds.put(com.almelor.cassava.R.id.rank_earned_num, 11);
        sViewsWithIds.put(com.almelor.cassava.R.id.rank_item_num, 12);
        sViewsWithIds.put(com.almelor.cassava.R.id.rank_item_title, 13);
        sViewsWithIds.put(com.almelor.cassava.R.id.rank_nft_num, 14);
        sViewsWithIds.put(com.almelor.cassava.R.id.rank_user_icon, 15);
        sViewsWithIds.put(com.almelor.cassava.R.id.user_view, 16);
        sViewsWithIds.put(com.almelor.cassava.R.id.user_email, 17);
        sViewsWithIds.put(com.almelor.cassava.R.id.user_icon, 18);
        sViewsWithIds.put(com.almelor.cassava.R.id.user_name, 19);
        sViewsWithIds.put(com.almelor.cassava.R.id.xTablayout, 20);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view, 21);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view1, 22);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view2, 23);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view3, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHomePageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root plus twenty-four views. The size must cover the highest index, 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityHomePageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. The arguments follow the parent's alphabetical parameter order,
        // not slot order; for example, itemBtnView is slot 2 and leftArror is slot 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[16]
            , (com.androidkun.xtablayout.XTabLayout) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag ties that root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in the flag map; it keeps hasPendingBindings true until the
                // next pass.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass; with no bound expressions, it only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included layouts, the dirty flag alone answers whether work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored and every id reports success, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every notification is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the entire pass, because no view carries a bound expression.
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
