/*
 * Binds a circle detail item made of a root LinearLayout and 23 views reached by id, among them
 * text fields, images, a progress bar, a RecyclerView and a ConstraintLayout. The static table
 * gives each id its slot, and mapBindings fills a 24-slot array from the inflated tree. The
 * private constructor casts the slots and passes them to the base class, which keeps them as
 * fields. After that the binding only tracks one dirty bit, since the layout has no variables or
 * observed fields to evaluate.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCircleDetailViewBindingImpl extends ItemCircleDetailViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 for active_view to 23 for recycler_view; slot 0 is kept for the root.
        sViewsWithIds.put(com.almelor.cassava.R.id.active_view, 1);
        sViewsWithIds.put(com.almelor.cassava.R.id.btn_add_friend_circle, 2);
        sViewsWithIds.put(com.almelor.cassava.R.id.btn_invite_friends, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_circle_id, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_copy, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_earning_basis, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_icon, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_icon2, 8);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_id_value, 9);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_leave_circle, 10);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_list_title, 11);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_progress_view, 12);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_today_num, 13);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_today_unit, 14);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_total_num, 15);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_total_unit, 16);
        sViewsWithIds.put(com.almelor.cassava.R.id.new_friends_view, 17);
        sViewsWithIds.put(com.almelor.cassava.R.id.noLogin_user_icon, 18);
        sViewsWithIds.put(com.almelor.cassava.R.id.progress_bar, 19);
        sViewsWithIds.put(com.almelor.cassava.R.id.progress_title, 20);
        sViewsWithIds.put(com.almelor.cassava.R.id.progress_value_title, 21);
        sViewsWithIds.put(com.almelor.cassava.R.id.today_level_lable, 22);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCircleDetailViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the root plus 23 id-mapped views, so it must follow the table's size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemCircleDetailViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, which is
        // why slot 23 (recycler_view) comes before slot 22 (today_level_lable); each cast still
        // has to match the view type at its own slot.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[18]
            , (com.almelor.cassava.widget.progress.ZHorizontalProgressBar) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.scott.xwidget.widget.XTextView) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag drops the layout marker mapBindings used, before setRootTag
        // replaces it with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, standing for the whole layout; setting it marks a full
                // rebind as due.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass rather than running it now; repeated calls
        // made before that pass runs are merged into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until the first executeBindings, since invalidateAll
            // leaves 0x1 set.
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
        // No observable fields are registered (the local field count passed up is 0), so no change
        // can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the whole pass; the lock keeps
            // it from racing invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
