/*
 * Finds the 48 id-bearing views of activity_user_center_layout in one pass and hands them, cast to
 * their concrete types, to ActivityUserCenterLayoutBinding. The static sViewsWithIds table maps
 * each view id to a slot. The public constructor has mapBindings fill a 49-slot array in which
 * slot 0 is the root ConstraintLayout, and the private constructor passes the slots on in the
 * parent's parameter order. The class stores no variables and observes no fields, so its
 * dirty-flag cycle of invalidateAll, requestRebind and executeBindings only sets and clears
 * mDirtyFlags under the instance lock and writes to no view.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;

public class ActivityUserCenterLayoutBindingImpl extends ActivityUserCenterLayoutBinding {

    /**
     * Null because the layout declares no include for mapBindings to turn into a nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because mapBindings keeps slot 0 for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs an id with its array slot, and the private constructor reads the slots
        // back by number. Slot 1 becomes topView and slot 47 becomes casLogin, so renumbering an
        // entry here means changing the matching cast below.
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.left_arror, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.user_view, 5);
        sViewsWithIds.put(R.id.user_icon, 6);
        sViewsWithIds.put(R.id.user_nick_name, 7);
        sViewsWithIds.put(R.id.user_edit_nick_name, 8);
        sViewsWithIds.put(R.id.cassava_id_tips, 9);
        sViewsWithIds.put(R.id.cassava_id, 10);
        sViewsWithIds.put(R.id.cassava_id_copy, 11);
        sViewsWithIds.put(R.id.cassava_address_tips, 12);
        sViewsWithIds.put(R.id.cassava_address, 13);
        sViewsWithIds.put(R.id.cassava_address_copy, 14);
        sViewsWithIds.put(R.id.cassava_address_edit, 15);
        sViewsWithIds.put(R.id.nologin_user_view, 16);
        sViewsWithIds.put(R.id.noLogin_user_icon, 17);
        sViewsWithIds.put(R.id.no_login_title, 18);
        sViewsWithIds.put(R.id.no_login_subtitle, 19);
        sViewsWithIds.put(R.id.no_login_btn, 20);
        sViewsWithIds.put(R.id.user_bottom_view, 21);
        sViewsWithIds.put(R.id.user_center_info, 22);
        sViewsWithIds.put(R.id.user_invitees, 23);
        sViewsWithIds.put(R.id.user_invite_title, 24);
        sViewsWithIds.put(R.id.user_invite_num, 25);
        sViewsWithIds.put(R.id.user_invite_right, 26);
        sViewsWithIds.put(R.id.user_referral_link_title, 27);
        sViewsWithIds.put(R.id.user_referral_link, 28);
        sViewsWithIds.put(R.id.user_referral_link_copy, 29);
        sViewsWithIds.put(R.id.user_referral_code_title, 30);
        sViewsWithIds.put(R.id.user_referral_code, 31);
        sViewsWithIds.put(R.id.user_referral_code_copy, 32);
        sViewsWithIds.put(R.id.user_referral_code_share, 33);
        sViewsWithIds.put(R.id.user_info, 34);
        sViewsWithIds.put(R.id.login_container, 35);
        sViewsWithIds.put(R.id.leaderboard, 36);
        sViewsWithIds.put(R.id.item_icon, 37);
        sViewsWithIds.put(R.id.user_mystery_boxes, 38);
        sViewsWithIds.put(R.id.user_my_tasks, 39);
        sViewsWithIds.put(R.id.user_my_following, 40);
        sViewsWithIds.put(R.id.user_my_verify_accounts, 41);
        sViewsWithIds.put(R.id.user_my_settings, 42);
        sViewsWithIds.put(R.id.security_high_view, 43);
        sViewsWithIds.put(R.id.not_login_container, 44);
        sViewsWithIds.put(R.id.logo, 45);
        sViewsWithIds.put(R.id.welcome, 46);
        sViewsWithIds.put(R.id.cas_login, 47);
        sViewsWithIds.put(R.id.cas_signup, 48);
    }
    /**
     * Kept separately because the parent class has no field for the root view.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ActivityUserCenterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 is the array size: one root slot plus the 48 ids numbered 1 to 48 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private ActivityUserCenterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. The casts that follow are listed in the parent's name
        // order, not slot order; the first is bindings[47], the view mapped from R.id.cas_login,
        // which becomes casLogin.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[37]
            , (com.scott.xwidget.widget.XConstraintLayout) bindings[36]
            , (android.widget.ImageView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[35]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.almelor.cassava.ui.gradientTextView.GradientTextView) bindings[46]
            );
        // Slot 0 always holds the view passed in as root, here cast to ConstraintLayout.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried into mapBindings, so the view's tag is free for other
        // uses.
        this.rootView.setTag(null);
        // Records this binding on the root view, where later lookups from that view find it.
        setRootTag(root);
        // Runs last so that every field is assigned before the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses, since it has no variables or
                // observed fields to track separately.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a pass that ends in executeBindings rather than running it
        // inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings uses to clear the flags, so the answer
            // stays true until that pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: the method reports true for every variableId, including ones this
        // layout never uses.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed field can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. No view is written, and hasPendingBindings
            // returns false right afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
