/*
 * Builds a HeaderOnAssetsLayoutBinding by collecting the thirteen id'd views plus the root from
 * one scan of the hierarchy into an indexed array, then casting each slot into the constructor of
 * the parent class. The dirty-flag methods follow the ViewDataBinding cycle of invalidateAll,
 * requestRebind and executeBindings. With no variables or observed fields, each pass only resets
 * the flags.
 */
package com.almelor.cassava.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;

public class HeaderOnAssetsLayoutBindingImpl extends HeaderOnAssetsLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts exist, so mapBindings fills slots only from the id table.
    sIncludes = null;
    // Maps each view id to its slot in the array. Slot 0 is held for the root, so ids use 1 to 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_info, 1);
    sViewsWithIds.put(R.id.item_assets_title, 2);
    sViewsWithIds.put(R.id.chain_type_view, 3);
    sViewsWithIds.put(R.id.chain_type_title, 4);
    sViewsWithIds.put(R.id.cassava_address_edit, 5);
    sViewsWithIds.put(R.id.item_address_view, 6);
    sViewsWithIds.put(R.id.item_assets_address, 7);
    sViewsWithIds.put(R.id.cassava_address_copy, 8);
    sViewsWithIds.put(R.id.item_assets_unit, 9);
    sViewsWithIds.put(R.id.item_assets_num, 10);
    sViewsWithIds.put(R.id.item_assets_right_unit, 11);
    sViewsWithIds.put(R.id.item_assets_send, 12);
    sViewsWithIds.put(R.id.item_assets_receive, 13);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starting at -1, with every bit set, leaves the binding pending until the first executeBindings
   * runs.
   */
  private long mDirtyFlags = -1;

  public HeaderOnAssetsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slot count is 14: the root plus thirteen ids. It must stay above the largest index in
    // sViewsWithIds, which is 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private HeaderOnAssetsLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the id table. For example, R.id.cassava_address_copy maps to 8, so bindings[8]
    // becomes cassavaAddressCopy, the first view argument. R.id.item_assets_unit maps to 9, so
    // bindings[9] fills the last parameter, itemAssetsUnit.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[8],
        (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[4],
        (android.widget.LinearLayout) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
        (android.widget.LinearLayout) bindings[6], (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[13],
        (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12],
        (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[9]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the tag left on the root by inflation, so the root is no longer marked as an unbound
    // layout.
    this.mboundView0.setTag(null);
    // Stores this binding on the root, so later binding lookups on that view return this instance.
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is changed under the same lock that hasPendingBindings and executeBindings use,
        // so the three methods see a consistent value.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Both the initial -1 and the 0x1 set by invalidateAll count as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The class declares no variables, so any id is accepted and its value discarded.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base was told there are zero observed fields, so this callback never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is all a pass does. The views keep whatever values were set on them
        // directly.
        mDirtyFlags = 0;
    }
  }
}
