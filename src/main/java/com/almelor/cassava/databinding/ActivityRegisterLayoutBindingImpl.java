/*
 * Concrete binding for activity_register_layout, with no includes and no observed fields. The
 * static block maps nine view ids to slots 1 to 9, and mapBindings fills a 10-slot array with the
 * root LinearLayout at slot 0. The private constructor then casts each slot into the parent's
 * fields. After construction, mDirtyFlags only moves between 0x1 and 0, and executeBindings just
 * clears it because there is nothing to bind.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityRegisterLayoutBindingImpl extends ActivityRegisterLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags to map.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.left_arror goes to slot 1, which the constructor passes as leftArror.
        sViewsWithIds.put(com.almelor.cassava.R.id.left_arror, 1);
        sViewsWithIds.put(com.almelor.cassava.R.id.img_email, 2);
        sViewsWithIds.put(com.almelor.cassava.R.id.login_forgot_pwd, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.register_code_input, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.register_code_resend, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.register_code_time, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.register_referral_view, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.register_referral_input, 8);
        sViewsWithIds.put(com.almelor.cassava.R.id.btn_next, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRegisterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.almelor.cassava.widget.splitedit.SplitEditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root was found by position, so its tag is reset to null once stored.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so that later lookups on the view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 replaces the all-ones starting value. hasPendingBindings then
                // reports true until executeBindings clears it.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is accepted and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass. Without it, hasPendingBindings would stay true
            // forever.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
