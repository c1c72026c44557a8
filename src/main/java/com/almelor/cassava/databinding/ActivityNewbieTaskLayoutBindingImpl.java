/*
 * Concrete binding for activity_newbie_task_layout. The static block describes the layout once:
 * slot 1 hosts an include of header_newbie_task_view placed in slot 2, and thirteen view ids map
 * to slots 3 to 15. The public constructor lets mapBindings walk the root into a 16-slot array,
 * and the private one casts each slot into the parent's fields. Dirty bits in mDirtyFlags, guarded
 * by locking on this, record what must be rebound. requestRebind schedules executeBindings, which
 * clears them and carries the pass into the header binding.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityNewbieTaskLayoutBindingImpl extends ActivityNewbieTaskLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 is the root ConstraintLayout, 1 the LinearLayout holding the include, 2
        // the header binding, and 3 to 15 the views listed in sViewsWithIds. A new id'd view needs
        // a new index here and a matching cast in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"header_newbie_task_view"},
            new int[] {2},
            new int[] {com.almelor.cassava.R.layout.header_newbie_task_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each resource id to its slot. For example, R.id.smart_refresh_layout lands in
        // bindings[3], which becomes the smartRefreshLayout argument.
        sViewsWithIds.put(com.almelor.cassava.R.id.smart_refresh_layout, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.scroll_view, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.header_tips, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.btn_claim, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.empty_container, 8);
        sViewsWithIds.put(com.almelor.cassava.R.id.empty_icon, 9);
        sViewsWithIds.put(com.almelor.cassava.R.id.empty_tv, 10);
        sViewsWithIds.put(com.almelor.cassava.R.id.login_tips_tv, 11);
        sViewsWithIds.put(com.almelor.cassava.R.id.app_bar, 12);
        sViewsWithIds.put(com.almelor.cassava.R.id.left_arror, 13);
        sViewsWithIds.put(com.almelor.cassava.R.id.app_bar_title, 14);
        sViewsWithIds.put(com.almelor.cassava.R.id.right_arror, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityNewbieTaskLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must fill the array before the private constructor runs, because that
        // constructor needs the views to call super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityNewbieTaskLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: only the header binding, at local field id 0.
        // Argument order must match the parent constructor, so bindings[12] becomes appBar and
        // bindings[14] becomes appBarTitle.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.almelor.cassava.databinding.HeaderNewbieTaskViewBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            );
        // Registers header as a child binding so that its changes reach onFieldChange under local
        // field id 0.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Views found only by position have their tag reset to null once they are stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so that later lookups on that view return this same
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full rebind. It also replaces the all-ones starting value
                // when called from the constructor.
                mDirtyFlags = 0x2L;
        }
        // The header keeps its own flags, so it has to be invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, so flushing this binding also flushes
        // the header.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored for any id, since no variables are declared.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header observes the same lifecycle owner.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.almelor.cassava.databinding.HeaderNewbieTaskViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true to request a rebind. Any other header field id
     * returns false and changes nothing.
     */
    private boolean onChangeHeader(com.almelor.cassava.databinding.HeaderNewbieTaskViewBinding Header, int fieldId) {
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
            // Flags are cleared before the pass runs, so a change that arrives during it marks
            // them again and schedules another rebind.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings within this same pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
