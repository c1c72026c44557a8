/*
 * Concrete binding for activity_commonity_details_layout that only locates views and binds no
 * values to them. mapBindings fills a 27-slot array, using the static id table to place each view.
 * The private constructor casts the slots into the base-class fields. Dirty tracking uses a single
 * flag: invalidateAll sets it and requests a rebind. executeBindings only clears it, because there
 * are no expressions or observed fields to apply.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCommonityDetailsLayoutBindingImpl extends ActivityCommonityDetailsLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so no slot holds a nested binding.
        sIncludes = null;
        // Ids map to slots 1 to 26; for example, R.id.back_arror goes to slot 24, which the
        // constructor passes first as backArror. With the root in slot 0, the array needs 27
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.almelor.cassava.R.id.banner_image, 1);
        sViewsWithIds.put(com.almelor.cassava.R.id.follow_status, 2);
        sViewsWithIds.put(com.almelor.cassava.R.id.community_logo, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.community_name, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.created, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.created_time, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.social_rv, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.follow_view, 8);
        sViewsWithIds.put(com.almelor.cassava.R.id.task_count, 9);
        sViewsWithIds.put(com.almelor.cassava.R.id.taskt, 10);
        sViewsWithIds.put(com.almelor.cassava.R.id.participant_count, 11);
        sViewsWithIds.put(com.almelor.cassava.R.id.participant, 12);
        sViewsWithIds.put(com.almelor.cassava.R.id.follower_count, 13);
        sViewsWithIds.put(com.almelor.cassava.R.id.follower, 14);
        sViewsWithIds.put(com.almelor.cassava.R.id.community_des_short, 15);
        sViewsWithIds.put(com.almelor.cassava.R.id.see_more_or_less, 16);
        sViewsWithIds.put(com.almelor.cassava.R.id.see_more_or_less_img, 17);
        sViewsWithIds.put(com.almelor.cassava.R.id.communities_sort_container, 18);
        sViewsWithIds.put(com.almelor.cassava.R.id.nav_tasks, 19);
        sViewsWithIds.put(com.almelor.cassava.R.id.nav_communities, 20);
        sViewsWithIds.put(com.almelor.cassava.R.id.nav_tasks_line, 21);
        sViewsWithIds.put(com.almelor.cassava.R.id.nav_communities_line, 22);
        sViewsWithIds.put(com.almelor.cassava.R.id.community_detail_view_pager, 23);
        sViewsWithIds.put(com.almelor.cassava.R.id.back_arror, 24);
        sViewsWithIds.put(com.almelor.cassava.R.id.icon_scaning, 25);
        sViewsWithIds.put(com.almelor.cassava.R.id.icon_search, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCommonityDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityCommonityDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing in this layout is observed. The arguments follow the
        // base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (com.almelor.cassava.widget.NoScrollViewPager) bindings[23]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Sets every bit before invalidateAll narrows the flags to the one real flag.
        this.mDirtyFlags = -1;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so binding that view again returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, only this binding's own flags decide whether work is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change notification can arrive, and none would
        // lead to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view receives a bound value, so a pass only clears the flag. After it,
            // hasPendingBindings returns false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
