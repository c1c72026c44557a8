/*
 * Concrete binding for activity_reset_pwd_check, with no includes and nothing observed. The static
 * block maps twelve view ids to slots 1 to 12, and mapBindings fills a 13-slot array whose slot 0
 * is the root LinearLayout. The private constructor casts each slot into the parent's fields, then
 * marks everything dirty. executeBindings only clears mDirtyFlags, because the layout has nothing
 * to bind.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityResetPwdCheckBindingImpl extends ActivityResetPwdCheckBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout contains no include tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.almelor.cassava.R.id.left_arror, 1);
        sViewsWithIds.put(com.almelor.cassava.R.id.img_email, 2);
        sViewsWithIds.put(com.almelor.cassava.R.id.login_forgot_pwd, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.email_bg, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.img_input_email, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.login_email_input, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.icon_check_email, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.login_email_error_tips, 8);
        sViewsWithIds.put(com.almelor.cassava.R.id.register_code_resend, 9);
        sViewsWithIds.put(com.almelor.cassava.R.id.register_code_time, 10);
        // For example, R.id.register_code_input maps to slot 11, which the constructor casts to
        // SplitEditText for registerCodeInput.
        sViewsWithIds.put(com.almelor.cassava.R.id.register_code_input, 11);
        sViewsWithIds.put(com.almelor.cassava.R.id.btn_next, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityResetPwdCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityResetPwdCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never has anything to handle. bindings[12] is the
        // first argument because the parent's order starts with btnNext.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.almelor.cassava.widget.splitedit.SplitEditText) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root was located by position, so its tag is reset to null once stored.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so later lookups return this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. Setting it replaces the all-ones starting value and
                // requestRebind schedules the pass.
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
        // With no variables declared, any id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all the pass does. It turns hasPendingBindings back to false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
