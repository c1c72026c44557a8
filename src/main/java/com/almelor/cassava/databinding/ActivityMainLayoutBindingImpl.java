/*
 * Binding for activity_main_layout that finds its views once and then has nothing to recompute.
 * The static block maps 27 view ids to slots 1 through 27 of a 28-entry array. The public
 * constructor has mapBindings walk the root view and fill that array, and the private constructor
 * casts each slot into the matching field of ActivityMainLayoutBinding. A single long,
 * mDirtyFlags, records whether a rebind is pending: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each while holding the object's own lock.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almelor.cassava.R;

public class ActivityMainLayoutBindingImpl extends ActivityMainLayoutBinding {

    /**
     * Null because the layout has no include tags, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id value to its slot in the bindings array; mapBindings stores a view by id only
     * if its id appears here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_background, 1);
        sViewsWithIds.put(R.id.user_view, 2);
        sViewsWithIds.put(R.id.user_icon, 3);
        sViewsWithIds.put(R.id.main_balance, 4);
        sViewsWithIds.put(R.id.balance_coins, 5);
        sViewsWithIds.put(R.id.balance_pag_bg, 6);
        sViewsWithIds.put(R.id.main_menu, 7);
        sViewsWithIds.put(R.id.center_view, 8);
        sViewsWithIds.put(R.id.icon_center_left, 9);
        sViewsWithIds.put(R.id.icon_center_right, 10);
        sViewsWithIds.put(R.id.icon_center, 11);
        sViewsWithIds.put(R.id.progress_view, 12);
        sViewsWithIds.put(R.id.home_progress, 13);
        sViewsWithIds.put(R.id.stamina_value, 14);
        sViewsWithIds.put(R.id.extra_stamina_view, 15);
        sViewsWithIds.put(R.id.extra_stamina_value, 16);
        sViewsWithIds.put(R.id.countdown_view, 17);
        sViewsWithIds.put(R.id.blot_time, 18);
        sViewsWithIds.put(R.id.blot_num, 19);
        sViewsWithIds.put(R.id.btn_play, 20);
        sViewsWithIds.put(R.id.main_tips_view, 21);
        sViewsWithIds.put(R.id.home_tips_close, 22);
        sViewsWithIds.put(R.id.tips_title, 23);
        sViewsWithIds.put(R.id.left_list, 24);
        sViewsWithIds.put(R.id.right_list, 25);
        sViewsWithIds.put(R.id.img_bg, 26);
        sViewsWithIds.put(R.id.bottom_view, 27);
    }

    public ActivityMainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one more than the highest slot used, 27, leaving slot 0 for the root; the size and
        // the table must grow together if views are added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 observed fields because this layout watches no observable objects; the field
     * mDirtyFlags starts as all ones before invalidateAll narrows it to 0x1.
     */
    private ActivityMainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (com.almelor.cassava.widget.animation.SaleProgressView) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.scott.xwidget.widget.XConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Clears the tag on the slot 0 view once mapBindings has read it, then setRootTag stores
        // this binding on root so later lookups on that view find it.
        this.bgImg.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit used; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and the result is true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because no view here depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
