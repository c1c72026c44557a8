/*
 * Binds the reset-password layout: it collects the layout's views into one indexed array, passes
 * them to the superclass constructor, and nests the binding of the included app bar. It holds no
 * variables. Its rebinding work is to track dirty bits in mDirtyFlags under this object's lock and
 * to forward invalidation, the lifecycle owner and pending bindings to appBar.
 */
package com.almelor.cassava.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityResetPwdLayoutBindingImpl extends ActivityResetPwdLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: index 0 is the root LinearLayout, index 1 is the included app_bar_view
        // binding, and 2 to 7 are the id-tagged views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_view"},
            new int[] {1},
            new int[] {com.almelor.cassava.R.layout.app_bar_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array; for example btn_next goes to 7, and the
        // constructor passes bindings[7] on as a TextView.
        sViewsWithIds.put(com.almelor.cassava.R.id.login_forgot_pwd, 2);
        sViewsWithIds.put(com.almelor.cassava.R.id.pwd_bg, 3);
        sViewsWithIds.put(com.almelor.cassava.R.id.img_pwd, 4);
        sViewsWithIds.put(com.almelor.cassava.R.id.login_pwd_input, 5);
        sViewsWithIds.put(com.almelor.cassava.R.id.icon_pwd_eyes, 6);
        sViewsWithIds.put(com.almelor.cassava.R.id.btn_next, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityResetPwdLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityResetPwdLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds an AppBarViewBinding rather than a View, and the 1 passed here reserves one
        // observed field, local field 0, for it.
        super(bindingComponent, root, 1
            , (com.almelor.cassava.databinding.AppBarViewBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Registers appBar as local field 0 so its change reports arrive in onFieldChange.
        setContainedBinding(this.appBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit with no source field; bit 0x1 is set only when appBar reports a
                // change.
                mDirtyFlags = 0x2L;
        }
        // The included bar is invalidated too; otherwise its own views would keep stale values.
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
        // Pending work in appBar also counts here, because executeBindings is what runs it.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and ignores the value; nothing is stored.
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
     * Only field id 0 sets bit 0x1 and returns true to request a rebind; any other field id
     * returns false and leaves the flags as they were.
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
            // Flags are cleared before appBar's bindings run, so a change reported during that run
            // sets 0x1 again instead of being wiped.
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
