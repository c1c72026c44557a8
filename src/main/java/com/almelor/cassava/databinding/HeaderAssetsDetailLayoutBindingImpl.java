/*
 * Connects the assets detail header layout to its binding. mapBindings fills 17 slots, the root
 * plus 16 views found by id, and the private constructor passes them to the superclass. The layout
 * has no includes, variables or observed fields. Its dirty-flag word therefore only records that a
 * rebind was requested, and executeBindings just clears it.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeaderAssetsDetailLayoutBindingImpl extends HeaderAssetsDetailLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Ids fill slots 1 to 16, and slot 0 is the root. For example, R.id.transactions_title2
        // goes to slot 9, which becomes the last constructor argument, transactionsTitle2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.almelor.cassava.R.id.header_info, 1);
        sViewsWithIds.put(com.almelor.cassava.R.id.header_assets_icon, 2);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_assets_title, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_assets_num_tb, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_assets_num, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_assets_unit, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.item_assets_transfer, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.tab_line, 8);
        sViewsWithIds.put(com.almelor.cassava.R.id.transactions_title2, 9);
        sViewsWithIds.put(com.almelor.cassava.R.id.tab_view, 10);
        sViewsWithIds.put(com.almelor.cassava.R.id.transactions, 11);
        sViewsWithIds.put(com.almelor.cassava.R.id.transactions_title, 12);
        sViewsWithIds.put(com.almelor.cassava.R.id.transactions_line, 13);
        sViewsWithIds.put(com.almelor.cassava.R.id.request_tickets, 14);
        sViewsWithIds.put(com.almelor.cassava.R.id.request_tickets_title, 15);
        sViewsWithIds.put(com.almelor.cassava.R.id.request_tickets_line, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HeaderAssetsDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus the 16 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private HeaderAssetsDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0: nothing is observed, so no local field change ever reaches onFieldChange.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // Keeps the root, which has no id and so no superclass field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that let mapBindings find the id-less root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag so a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, and it marks that a rebind is needed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There is no included binding to ask, so only the flag matters.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because there are no observed fields whose change could need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
