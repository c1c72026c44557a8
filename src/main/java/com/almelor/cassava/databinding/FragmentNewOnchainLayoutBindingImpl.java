/*
 * Wires the onchain fragment layout to its binding. mapBindings gathers 23 views into slots, and
 * the private constructor hands them to the superclass in its parameter order. The binding of the
 * included header layout is the only thing watched or rebound. Invalidation and header changes set
 * bits in a shared dirty-flag word under synchronized(this). hasPendingBindings reads those bits
 * together with the header's state, and executeBindings clears them and runs the header's pending
 * bindings.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentNewOnchainLayoutBindingImpl extends FragmentNewOnchainLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 slots: the root, two id-less LinearLayouts, the find_wallet view, the include and 18
        // more id-mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // The LinearLayout in slot 1 contains the include of header_on_assets_layout, bound into
        // slot 4. That is why the constructor can cast bindings[4] to HeaderOnAssetsLayoutBinding.
        sIncludes.setIncludes(1, 
            new String[] {"header_on_assets_layout"},
            new int[] {4},
            new int[] {com.almelor.cassava.R.layout.header_on_assets_layout});
        // Id-to-slot table; slot 4 is skipped because the include fills it. For example,
        // R.id.wallet_view maps to slot 7, which becomes the last constructor argument,
        // walletView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.almelor.cassava.R.id.find_wallet, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.smart_refresh_layout, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.bind_wallet_view, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.wallet_view, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.validated, 8);
        sViewsWithIds.put(com.almelor.cassava.R.id.validated_title, 9);
        sViewsWithIds.put(com.almelor.cassava.R.id.validated_line, 10);
        sViewsWithIds.put(com.almelor.cassava.R.id.completed, 11);
        sViewsWithIds.put(com.almelor.cassava.R.id.completed_title, 12);
        sViewsWithIds.put(com.almelor.cassava.R.id.completed_line, 13);
        sViewsWithIds.put(com.almelor.cassava.R.id.pending, 14);
        sViewsWithIds.put(com.almelor.cassava.R.id.pending_title, 15);
        sViewsWithIds.put(com.almelor.cassava.R.id.pending_line, 16);
        sViewsWithIds.put(com.almelor.cassava.R.id.empty_container, 17);
        sViewsWithIds.put(com.almelor.cassava.R.id.empty_icon, 18);
        sViewsWithIds.put(com.almelor.cassava.R.id.empty_tv, 19);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view0, 20);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view1, 21);
        sViewsWithIds.put(com.almelor.cassava.R.id.recycler_view2, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Slot 2 view, a LinearLayout without an id, used here only to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentNewOnchainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans root once with the same slot count as sIncludes, so both tables describe one
        // 23-entry array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments after the count follow the superclass parameter order, not slot order. The
     * count of 1 reserves observed field 0 for header.
     */
    private FragmentNewOnchainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[3]
            , (com.almelor.cassava.databinding.HeaderOnAssetsLayoutBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Links header to this binding so the header's rebind requests are routed here; the header
        // field was assigned by super just before.
        setContainedBinding(this.header);
        // Clears the tags that let mapBindings find these id-less views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so later lookups on the view find it.
        setRootTag(root);
        // Runs last so header is already assigned when invalidateAll touches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the catch-all flag and replaces any bits already set. The header is
                // invalidated next so it rebinds too.
                mDirtyFlags = 0x2L;
        }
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
        // True if the header has work, even when this binding's own flags are clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header follows the same lifecycle owner.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0, the header, is observed.
            case 0 :
                return onChangeHeader((com.almelor.cassava.databinding.HeaderOnAssetsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.almelor.cassava.databinding.HeaderOnAssetsLayoutBinding Header, int fieldId) {
        // Field id 0 means all of the header changed: bit 0 is set, for example turning 0x0 into
        // 0x1, and true asks the base class to rebind. Other ids are ignored.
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
            // Cleared first so that changes made during execution mark new bits.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings; this layout has no expressions of its own.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
