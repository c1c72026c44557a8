/*
 * Concrete binding for activity_avatar_index_layout: it finds every view once, keeps a bit set of
 * pending work, and forwards rebinds and lifecycle to the included app bar binding. The public
 * constructor has mapBindings scan the tree into a 15-slot array, with slot indices taken from the
 * static tables. The private constructor then casts each slot into the matching base-class field.
 * Construction ends with invalidateAll, which marks everything dirty and schedules a rebind.
 * executeBindings later clears the flags and runs the app bar's pending work, because this layout
 * binds no expressions of its own.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAvatarIndexLayoutBindingImpl extends ActivityAvatarIndexLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root view. The include named app_bar_view inside the root fills slot 1
        // with that layout's own binding rather than a plain view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_view"},
            new int[] {1},
            new int[] {com.almelor.cassava.R.layout.app_bar_view});
        // Maps each view id to its slot. For example, R.id.tx_hash goes to slot 10, which the
        // constructor passes as the txHash argument. Slots 2 to 14 hold id'd views, so with the
        // root and the include the array needs 15 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.almelor.cassava.R.id.header, 2);
        sViewsWithIds.put(com.almelor.cassava.R.id.user_avatar_icon_bg, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.user_avatar_icon, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.chain_icon, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.chain_status, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.avatar_detail, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.avatar_wallet_info, 8);
        sViewsWithIds.put(com.almelor.cassava.R.id.wallet_address, 9);
        sViewsWithIds.put(com.almelor.cassava.R.id.tx_hash, 10);
        sViewsWithIds.put(com.almelor.cassava.R.id.tx_hash_copy, 11);
        sViewsWithIds.put(com.almelor.cassava.R.id.smart_refresh_layout, 12);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view, 13);
        sViewsWithIds.put(com.almelor.cassava.R.id.btn_next, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAvatarIndexLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAvatarIndexLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the app bar binding is watched as local field 0. The
        // arguments follow the base constructor's parameter order, not slot order. For example,
        // avatarDetail comes second but reads slot 7.
        super(bindingComponent, root, 1
            , (com.almelor.cassava.databinding.AppBarViewBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        this.mDirtyFlags = -1;
        // Registers appBar as a child binding, so that pending state and execution are linked
        // between the two bindings.
        setContainedBinding(this.appBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind of the same view returns this
        // instance instead of building a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the highest flag and stands for a full rebind. Bit 0x1 stays reserved
                // for app bar changes.
                mDirtyFlags = 0x2L;
        }
        // Also resets the included binding, so one call refreshes both.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding's flags are non-zero or if the app bar still has
            // work, whichever is checked first.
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
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included binding observes under the same lifecycle as
        // this one.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the app bar. No other local field exists, so every other id falls
            // through to false.
            case 0 :
                return onChangeAppBar((com.almelor.cassava.databinding.AppBarViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(com.almelor.cassava.databinding.AppBarViewBinding AppBar, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // The OR keeps bits that are already set; for example, 0x2 from invalidateAll
                    // becomes 0x3. Returning true tells the framework that a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work runs. A change that arrives during
            // the pass then sets fresh bits and leads to another rebind.
            mDirtyFlags = 0;
        }
        // Runs the app bar's pending bindings as part of this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(appBar);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
    flag mapping end*/
}
