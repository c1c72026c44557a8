/*
 * Concrete binding for the security-setting layout. It maps fifteen view ids to slots 1 to 15 of a
 * sixteen-slot array, puts the root in slot 0, and passes all of them to the superclass
 * constructor. The layout has no includes, variables or observed fields, so invalidation only sets
 * a dirty bit and executeBindings only clears it.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySecuritySettingBindingImpl extends ActivitySecuritySettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, unlike the layouts in this package that nest app_bar_view.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of these puts; for example email maps to 6, and the constructor
        // passes bindings[6] as the email TextView.
        sViewsWithIds.put(com.almelor.cassava.R.id.title_bar, 1);
        sViewsWithIds.put(com.almelor.cassava.R.id.left_arror, 2);
        sViewsWithIds.put(com.almelor.cassava.R.id.title, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.login_container, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.email_container, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.email, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.email_no_bind, 7);
        sViewsWithIds.put(com.almelor.cassava.R.id.pwd_container, 8);
        sViewsWithIds.put(com.almelor.cassava.R.id.pwdl_no_bind, 9);
        sViewsWithIds.put(com.almelor.cassava.R.id.pwd, 10);
        sViewsWithIds.put(com.almelor.cassava.R.id.pwd_set, 11);
        sViewsWithIds.put(com.almelor.cassava.R.id.pwd_set_bot, 12);
        sViewsWithIds.put(com.almelor.cassava.R.id.passcode_container, 13);
        sViewsWithIds.put(com.almelor.cassava.R.id.passcode, 14);
        sViewsWithIds.put(com.almelor.cassava.R.id.passcode_no_bind, 15);
    }

    public ActivitySecuritySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySecuritySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to super means there are no observed fields, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // The root is reached through linearLayout, since this class has no separate root field.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; once set, hasPendingBindings reports true until the next
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change report can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all it does, because no view here receives a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
