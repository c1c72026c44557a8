/*
 * Concrete binding for the circle index layout: two static tables tell mapBindings which array
 * slot each included layout and each view with an id fills, and the constructor hands those slots
 * to the superclass in its parameter order. The layout declares no variables, so a rebind only
 * flushes the two nested bindings, noWithCircle and withCircle. mDirtyFlags records what changed:
 * bit 0x1 for noWithCircle, 0x2 for withCircle and 0x4 for a full invalidate. After construction
 * it is only read or written while holding the lock on this.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almelor.cassava.BR;

public class FragmentCircleIndexLayoutBindingImpl extends FragmentCircleIndexLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all, indices 0 to 8, matching the array size that the constructor passes
        // to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Both included layouts sit inside slot 1, the LinearLayout, and their bindings land in
        // slots 2 and 3; the name, slot and layout-id arrays line up by position.
        sIncludes.setIncludes(1, 
            new String[] {"item_no_with_circle_view", "item_circle_detail_view"},
            new int[] {2, 3},
            new int[] {com.almelor.cassava.R.layout.item_no_with_circle_view,
                com.almelor.cassava.R.layout.item_circle_detail_view});
        // Views that have ids but no expressions get slots 4 to 8, keyed by their R.id value.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.almelor.cassava.R.id.smart_refresh_layout, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.top_title_img, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.top_bg, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.top_content, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.invitation_rules, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentCircleIndexLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns an Object[9] filled according to the
        // two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCircleIndexLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of tracked local fields, one per nested binding: 0 for noWithCircle and
        // 1 for withCircle, as onFieldChange expects. The casts pick slots by position, so
        // bindings[8] becomes invitationRules and bindings[3] becomes withCircle.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (com.almelor.cassava.databinding.ItemNoWithCircleViewBinding) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.almelor.cassava.databinding.ItemCircleDetailViewBinding) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of each nested binding, so their rebind requests and
        // change notifications pass through here.
        setContainedBinding(this.noWithCircle);
        setContainedBinding(this.withCircle);
        setRootTag(root);
        // Starts with a full invalidate so that the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier 0x1 or 0x2 bits are replaced by
                // the single invalidate bit; the two nested bindings are invalidated directly
                // below.
                mDirtyFlags = 0x4L;
        }
        noWithCircle.invalidateAll();
        withCircle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first, then each nested binding; any nonzero flag or any
        // pending nested work gives true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noWithCircle.hasPendingBindings()) {
            return true;
        }
        if (withCircle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so the value is discarded and true is returned for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the nested bindings observe under it as well.
        noWithCircle.setLifecycleOwner(lifecycleOwner);
        withCircle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any id other than 0 or 1 returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNoWithCircle((com.almelor.cassava.databinding.ItemNoWithCircleViewBinding) object, fieldId);
            case 1 :
                return onChangeWithCircle((com.almelor.cassava.databinding.ItemCircleDetailViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoWithCircle(com.almelor.cassava.databinding.ItemNoWithCircleViewBinding NoWithCircle, int fieldId) {
        switch (fieldId) {
            // Only the whole-binding notification marks noWithCircle dirty; any other field id
            // returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWithCircle(com.almelor.cassava.databinding.ItemCircleDetailViewBinding WithCircle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Sets 0x2 for withCircle, mirroring the 0x1 bit that noWithCircle sets
                        // above.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested bindings run, so a change reported while they
            // execute sets a fresh bit and stays pending instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(noWithCircle);
        executeBindingsOn(withCircle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noWithCircle
        flag 1 (0x2L): withCircle
        flag 2 (0x4L): null
    flag mapping end*/
}
