/*
 * Concrete binding for the start-mining layout. The static tables give mapBindings twenty-five
 * slots: the root ConstraintLayout in 0, the included app_bar_view binding in 1, and twenty-three
 * id-tagged views in 2 to 24, which the constructor casts and passes to the superclass. The app
 * bar binding is the only observed field. Its change reports, together with the lifecycle owner,
 * invalidation and pending bindings, all pass through this object. mDirtyFlags, guarded by this
 * object's lock, records what is stale.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStartMiningLayoutBindingImpl extends ActivityStartMiningLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 is one root, plus one include, plus the 23 ids put below.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // Tells mapBindings that, inside slot 0, the include tagged app_bar_view gets slot 1 and
        // is built from layout app_bar_view.
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_view"},
            new int[] {1},
            new int[] {com.almelor.cassava.R.layout.app_bar_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.almelor.cassava.R.id.invest_time, 2);
        sViewsWithIds.put(com.almelor.cassava.R.id.user_icon, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.network_logo, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.line, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.burning_amount_title, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.balance_title, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.balance_num, 8);
        sViewsWithIds.put(com.almelor.cassava.R.id.balance_unit, 9);
        sViewsWithIds.put(com.almelor.cassava.R.id.burning_input, 10);
        sViewsWithIds.put(com.almelor.cassava.R.id.input_coins_img, 11);
        sViewsWithIds.put(com.almelor.cassava.R.id.input_unit, 12);
        sViewsWithIds.put(com.almelor.cassava.R.id.input_max, 13);
        sViewsWithIds.put(com.almelor.cassava.R.id.burning_input_error_tip, 14);
        sViewsWithIds.put(com.almelor.cassava.R.id.personal_power_title, 15);
        sViewsWithIds.put(com.almelor.cassava.R.id.personal_power, 16);
        sViewsWithIds.put(com.almelor.cassava.R.id.personal_power_null, 17);
        sViewsWithIds.put(com.almelor.cassava.R.id.power_occupation, 18);
        sViewsWithIds.put(com.almelor.cassava.R.id.power_occupation_unit, 19);
        sViewsWithIds.put(com.almelor.cassava.R.id.power_occupation_null, 20);
        sViewsWithIds.put(com.almelor.cassava.R.id.interest_hourly_num, 21);
        sViewsWithIds.put(com.almelor.cassava.R.id.interest_hourly_num_unit, 22);
        sViewsWithIds.put(com.almelor.cassava.R.id.interest_hourly_null, 23);
        // Ids fill slots 2 to 24 in the order listed; btn_next is 24 and is passed on as btnNext.
        sViewsWithIds.put(com.almelor.cassava.R.id.btn_next, 24);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityStartMiningLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityStartMiningLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real class of the view in that slot; a view of another class
        // would make the cast throw ClassCastException.
        super(bindingComponent, root, 1
            , (com.almelor.cassava.databinding.AppBarViewBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            );
        // Registers appBar as local field 0, so its changes arrive in onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.appBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so later bind calls on it can find it.
        setRootTag(root);
        // Sets flag 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit with no source field; 0x1 belongs to appBar.
                mDirtyFlags = 0x2L;
        }
        // Without this, the included bar would keep stale bindings.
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
        // The child is asked only after this object's lock is released.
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
        // The owner is passed on to appBar too, so both bindings use the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((com.almelor.cassava.databinding.AppBarViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true to request a rebind; any other field id returns
     * false and leaves the flags unchanged. For example, a report of field 0 while the flags are 0
     * leaves them at 0x1.
     */
    private boolean onChangeAppBar(com.almelor.cassava.databinding.AppBarViewBinding AppBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so an appBar change reported while its bindings run sets 0x1 again
            // instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs appBar's pending bindings now, inside this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(appBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): null
    flag mapping end*/
}
