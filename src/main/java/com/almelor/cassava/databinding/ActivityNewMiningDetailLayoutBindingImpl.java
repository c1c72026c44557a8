/*
 * Concrete binding for the mining detail layout. At construction it walks the inflated tree once
 * and collects the root, the included app bar binding and 37 id-tagged views into a 39-slot array,
 * then hands them to the base constructor. setVariable stores nothing, and the only rebinding work
 * is forwarding to appBar. A long bit mask, mDirtyFlags, read and written under the instance lock,
 * records pending work: invalidateAll and onFieldChange set it, hasPendingBindings reads it, and
 * executeBindings clears it before it runs appBar's bindings.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almelor.cassava.BR;

public class ActivityNewMiningDetailLayoutBindingImpl extends ActivityNewMiningDetailLayoutBinding  {

    /**
     * Tells mapBindings that the root view, slot 0, contains one include, app_bar_view, whose
     * binding is stored at slot 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to array slots 2 through 38; each mapped view found in the tree is
     * stored at its slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 39 is the total slot count: the root at 0, the include at 1 and 37 id views. It must
        // equal the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_view"},
            new int[] {1},
            new int[] {com.almelor.cassava.R.layout.app_bar_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.almelor.cassava.R.id.top_rules_view, 2);
        sViewsWithIds.put(com.almelor.cassava.R.id.rules_btn2, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.est_harvest, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.est_harvest_value, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.est_harvest_unit, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.input_view, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.burn_title, 8);
        sViewsWithIds.put(com.almelor.cassava.R.id.rules_btn, 9);
        sViewsWithIds.put(com.almelor.cassava.R.id.icon_edit, 10);
        sViewsWithIds.put(com.almelor.cassava.R.id.burning_input, 11);
        sViewsWithIds.put(com.almelor.cassava.R.id.input_clear_img, 12);
        sViewsWithIds.put(com.almelor.cassava.R.id.input_coins_img, 13);
        sViewsWithIds.put(com.almelor.cassava.R.id.input_unit, 14);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_select1, 15);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_select2, 16);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_select3, 17);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_select4, 18);
        sViewsWithIds.put(com.almelor.cassava.R.id.burning_input_error_tip, 19);
        sViewsWithIds.put(com.almelor.cassava.R.id.balance, 20);
        sViewsWithIds.put(com.almelor.cassava.R.id.balance_num, 21);
        sViewsWithIds.put(com.almelor.cassava.R.id.balance_unit, 22);
        sViewsWithIds.put(com.almelor.cassava.R.id.maximize, 23);
        sViewsWithIds.put(com.almelor.cassava.R.id.maximize_unit, 24);
        sViewsWithIds.put(com.almelor.cassava.R.id.right_arror, 25);
        sViewsWithIds.put(com.almelor.cassava.R.id.can_bottom_view, 26);
        sViewsWithIds.put(com.almelor.cassava.R.id.burning_amount_title, 27);
        sViewsWithIds.put(com.almelor.cassava.R.id.burning_amount, 28);
        sViewsWithIds.put(com.almelor.cassava.R.id.burning_amount_unit, 29);
        sViewsWithIds.put(com.almelor.cassava.R.id.end_time_title, 30);
        sViewsWithIds.put(com.almelor.cassava.R.id.end_time, 31);
        sViewsWithIds.put(com.almelor.cassava.R.id.close_view, 32);
        sViewsWithIds.put(com.almelor.cassava.R.id.closes_time, 33);
        sViewsWithIds.put(com.almelor.cassava.R.id.btn_next, 34);
        sViewsWithIds.put(com.almelor.cassava.R.id.permission_view, 35);
        sViewsWithIds.put(com.almelor.cassava.R.id.gift, 36);
        sViewsWithIds.put(com.almelor.cassava.R.id.total_harvest, 37);
        sViewsWithIds.put(com.almelor.cassava.R.id.go, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mapBindings fills an Object[39] from root using the two static tables; the private
     * constructor then unpacks that array.
     */
    public ActivityNewMiningDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityNewMiningDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order. For example,
        // balance is slot 20 but the second view argument, and btnNext is slot 34. The leading 1
        // is the number of observed local fields, with appBar as local id 0.
        super(bindingComponent, root, 1
            , (com.almelor.cassava.databinding.AppBarViewBinding) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[37]
            );
        // Registers appBar as a contained binding so that its changes come back through
        // onFieldChange with local id 0.
        setContainedBinding(this.appBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag. setRootTag then stores this binding on root, so a later bind or
        // DataBindingUtil.getBinding on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so earlier bits are dropped. Bit 0x2 is not the appBar bit, and
        // hasPendingBindings stays true until executeBindings clears it.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty state, so it is invalidated separately.
        appBar.invalidateAll();
        // Queues a pass that ends in executeBindings, rather than binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only the read of mDirtyFlags; appBar is asked outside it, and pending
        // work there also counts.
        synchronized(this) {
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
     * Only BR._all, a change to the whole included binding, sets bit 0x1 and returns true, which
     * tells ViewDataBinding to request a rebind. Other field ids return false.
     */
    private boolean onChangeAppBar(com.almelor.cassava.databinding.AppBarViewBinding AppBar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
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
        // Flags are cleared first, under the lock, so a change that arrives during the pass sets
        // them again and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No expression in this layout is bound here; the pass only runs the app bar's pending
        // bindings.
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
    flag mapping end*/
}
