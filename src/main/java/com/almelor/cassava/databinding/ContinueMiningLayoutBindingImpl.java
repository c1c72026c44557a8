/*
 * Builds the continue-mining screen binding from a root LinearLayout that includes app_bar_view
 * and holds fourteen id-mapped views. mapBindings fills a 16-slot array, creating the nested
 * AppBarViewBinding for slot 1. The constructor registers that nested binding as observed local
 * field 0 so its changes reach this binding. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each pass through to appBar, so the two bindings are refreshed together. The
 * dirty flags use bit 0 for changes reported by appBar and bit 1 for a full invalidation.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almelor.cassava.BR;

public class ContinueMiningLayoutBindingImpl extends ContinueMiningLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the same 16 slots that mapBindings uses.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // Says that the view in slot 0, the root, contains one include with the tag name
        // app_bar_view, whose binding goes to slot 1 and is inflated from R.layout.app_bar_view.
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_view"},
            new int[] {1},
            new int[] {com.almelor.cassava.R.layout.app_bar_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 15 go to the plain views; slot 1 is left out here because the include fills
        // it.
        sViewsWithIds.put(com.almelor.cassava.R.id.available_total_num, 2);
        sViewsWithIds.put(com.almelor.cassava.R.id.available_total_unit, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.btn_next, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.cumulative_yield_num, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.cumulative_yield_num_unit, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.end_date, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.interest_num, 8);
        sViewsWithIds.put(com.almelor.cassava.R.id.joined_date, 9);
        sViewsWithIds.put(com.almelor.cassava.R.id.network_logo, 10);
        sViewsWithIds.put(com.almelor.cassava.R.id.total_power_num, 11);
        sViewsWithIds.put(com.almelor.cassava.R.id.user_icon, 12);
        sViewsWithIds.put(com.almelor.cassava.R.id.yield_num, 13);
        sViewsWithIds.put(com.almelor.cassava.R.id.yield_num_unit, 14);
        sViewsWithIds.put(com.almelor.cassava.R.id.yield_rate, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContinueMiningLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0, the include at 1 and fourteen views at 2 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ContinueMiningLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which is the app bar binding registered next.
        super(bindingComponent, root, 1
            , (com.almelor.cassava.databinding.AppBarViewBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Registers appBar as local field 0, so its change notifications arrive in onFieldChange
        // with localFieldId 0.
        setContainedBinding(this.appBar);
        // The root's plain tag is cleared before setRootTag stores this binding on the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-invalidation bit; assigning it also clears a pending 0x1
                // from appBar.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, so both are rebuilt on the next pass.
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
        // Pending work in the app bar counts as pending for this screen too.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the nested binding on the same lifecycle owner, so both follow the same lifecycle.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is appBar, the only observed field; any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((com.almelor.cassava.databinding.AppBarViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(com.almelor.cassava.databinding.AppBarViewBinding AppBar, int fieldId) {
        // Only a whole-object change (BR._all) counts. For example, flags of 0x2 become 0x3, and
        // 0x0 becomes 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the caller that this binding is now dirty.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All bits are reset before the nested rebind, since this layout binds no values of
            // its own.
            mDirtyFlags = 0;
        }
        // Runs appBar's pending bindings as part of this rebind.
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): null
    flag mapping end*/
}
