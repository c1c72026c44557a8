/*
 * Binds the invitation fragment layout. Construction walks the inflated view tree once and
 * collects 41 views into a slot array. It then hands them to the superclass in that constructor's
 * parameter order. Slot 2 holds the binding of an included item layout, exposed as task. That
 * binding is the only thing this class observes or rebinds, and setVariable stores nothing. All
 * methods share one dirty-flag word guarded by synchronized(this): invalidation and field changes
 * set bits, hasPendingBindings reads them, and executeBindings clears them before passing work to
 * the included binding.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentNewInvitationLayoutBindingImpl extends FragmentNewInvitationLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size equals the slot count passed to mapBindings below, so both tables describe the
        // same 41-entry array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        // Marks the view in slot 1 as the parent of one include: the layout named
        // item_new_invitation_view is bound into slot 2 with the given layout resource. This is
        // how bindings[2] arrives as an ItemNewInvitationViewBinding rather than a plain View.
        sIncludes.setIncludes(1, 
            new String[] {"item_new_invitation_view"},
            new int[] {2},
            new int[] {com.almelor.cassava.R.layout.item_new_invitation_view});
        // Maps each view id to the slot where mapBindings stores that view. Ids start at slot 3
        // because slots 0 to 2 are the root, the LinearLayout and the include. For example,
        // R.id.btn_share goes to slot 16, which the constructor casts to a TextView as its third
        // view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.almelor.cassava.R.id.smart_refresh_layout, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.top_title_img, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.top_bg, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.top_content, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.invitation_rules, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.referral_leaderboard, 8);
        sViewsWithIds.put(com.almelor.cassava.R.id.invitation_leaderboard_icon, 9);
        sViewsWithIds.put(com.almelor.cassava.R.id.today_income_value, 10);
        sViewsWithIds.put(com.almelor.cassava.R.id.today_income_sub_value, 11);
        sViewsWithIds.put(com.almelor.cassava.R.id.user_referral_link, 12);
        sViewsWithIds.put(com.almelor.cassava.R.id.user_referral_link_copy, 13);
        sViewsWithIds.put(com.almelor.cassava.R.id.user_referral_code, 14);
        sViewsWithIds.put(com.almelor.cassava.R.id.user_referral_code_copy, 15);
        sViewsWithIds.put(com.almelor.cassava.R.id.btn_share, 16);
        sViewsWithIds.put(com.almelor.cassava.R.id.ambassador_view, 17);
        sViewsWithIds.put(com.almelor.cassava.R.id.ambassador, 18);
        sViewsWithIds.put(com.almelor.cassava.R.id.invite_name_des, 19);
        sViewsWithIds.put(com.almelor.cassava.R.id.user_icon, 20);
        sViewsWithIds.put(com.almelor.cassava.R.id.user_nick_name, 21);
        sViewsWithIds.put(com.almelor.cassava.R.id.referrals, 22);
        sViewsWithIds.put(com.almelor.cassava.R.id.referrals_des, 23);
        sViewsWithIds.put(com.almelor.cassava.R.id.completed_income_tips, 24);
        sViewsWithIds.put(com.almelor.cassava.R.id.validated, 25);
        sViewsWithIds.put(com.almelor.cassava.R.id.validated_title, 26);
        sViewsWithIds.put(com.almelor.cassava.R.id.validated_income_tips, 27);
        sViewsWithIds.put(com.almelor.cassava.R.id.validated_line, 28);
        sViewsWithIds.put(com.almelor.cassava.R.id.completed, 29);
        sViewsWithIds.put(com.almelor.cassava.R.id.completed_title, 30);
        sViewsWithIds.put(com.almelor.cassava.R.id.completed_line, 31);
        sViewsWithIds.put(com.almelor.cassava.R.id.pending, 32);
        sViewsWithIds.put(com.almelor.cassava.R.id.pending_title, 33);
        sViewsWithIds.put(com.almelor.cassava.R.id.pending_line, 34);
        sViewsWithIds.put(com.almelor.cassava.R.id.empty_container, 35);
        sViewsWithIds.put(com.almelor.cassava.R.id.empty_icon, 36);
        sViewsWithIds.put(com.almelor.cassava.R.id.empty_tv, 37);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view0, 38);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view1, 39);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view2, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The slot 1 LinearLayout that hosts the include; it has no id, so the superclass has no field
     * for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Public entry point: mapBindings scans root once and places each view into the 41-slot array
     * according to sIncludes and sViewsWithIds. The filled array then goes to the private
     * constructor.
     */
    public FragmentNewInvitationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments after the count follow the superclass parameter order, not slot order.
     * Swapping two casts of the same type would bind the wrong view without any error. The count
     * of 1 reserves one observed local field, id 0, for the included binding.
     */
    private FragmentNewInvitationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.ImageView) bindings[24]
            , (android.view.View) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.view.View) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.almelor.cassava.databinding.ItemNewInvitationViewBinding) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[26]
            );
        // Clears the tag that mapBindings used to find this id-less view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the included binding to this one so its rebind requests are handled through this
        // binding.
        setContainedBinding(this.task);
        // Stores this binding on the root so later lookups on the same view find it.
        setRootTag(root);
        // Called last so every field that invalidateAll reads, task included, is already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with bit 1, the catch-all flag, under the same lock executeBindings
        // uses. It then invalidates the included binding before scheduling a rebind.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        task.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own dirty bits are checked under the lock; the included binding is asked afterwards,
            // outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (task.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist, so any id is reported as accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so lifecycle-aware updates inside it follow
        // this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        task.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding reserved by the constructor's field count of 1;
        // any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTask((com.almelor.cassava.databinding.ItemNewInvitationViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTask(com.almelor.cassava.databinding.ItemNewInvitationViewBinding Task, int fieldId) {
        // Field id 0 means every property of the included binding changed. That sets bit 0, for
        // example turning flags 0x2 into 0x3, and returning true lets the base class schedule a
        // rebind. Other field ids are ignored.
        if (fieldId == 0) {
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
            // Flags are cleared before the work runs, so a change arriving during execution sets a
            // fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Only the included binding has expressions to run; this layout binds nothing of its own.
        executeBindingsOn(task);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
    flag mapping end*/
}
