/*
 * Fills the fields of HeaderNewMiningViewBinding by walking the inflated hierarchy once and
 * sorting the views into numbered slots. The slots are chosen from a static table that maps view
 * ids to indexes. The bookkeeping for dirty flags follows the ViewDataBinding contract of
 * invalidateAll, requestRebind and executeBindings. There are no expressions to evaluate, so a
 * rebind only clears the flags.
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

public class HeaderNewMiningViewBindingImpl extends HeaderNewMiningViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts exist, so no slots are filled from included bindings.
    sIncludes = null;
    // Maps view ids to array indexes. Index 0 is left for the root, so the twelve ids take indexes
    // 1 to 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_view, 1);
    sViewsWithIds.put(R.id.bg_img, 2);
    sViewsWithIds.put(R.id.noLogin_user_icon, 3);
    sViewsWithIds.put(R.id.network_logo, 4);
    sViewsWithIds.put(R.id.total_harvest, 5);
    sViewsWithIds.put(R.id.total_harvest_value, 6);
    sViewsWithIds.put(R.id.total_harvest_unit, 7);
    sViewsWithIds.put(R.id.burned, 8);
    sViewsWithIds.put(R.id.burned_value, 9);
    sViewsWithIds.put(R.id.burned_unit, 10);
    sViewsWithIds.put(R.id.mining_list, 11);
    sViewsWithIds.put(R.id.filter_my_hunt, 12);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * All bits set to -1 marks the binding as pending before its first pass, so hasPendingBindings
   * returns true right after construction.
   */
  private long mDirtyFlags = -1;

  public HeaderNewMiningViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The value 13 is the size of the slot array: the root in slot 0 plus twelve id'd views. It
    // must exceed the highest index in sViewsWithIds, which is 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private HeaderNewMiningViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the type of its field. For example, R.id.bg_img was put at index 2, so
    // bindings[2] becomes bgImg, the first view parameter. A mismatch between the table and these
    // casts would throw ClassCastException at construction.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2],
        (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[10],
        (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[12],
        (android.widget.TextView) bindings[11], (android.widget.ImageView) bindings[4],
        (com.makeramen.roundedimageview.RoundedImageView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
        (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[6]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout tag the root carried from inflation, so the tag no longer marks an unbound
    // view.
    this.mboundView0.setTag(null);
    // Records this binding on the root view, so a later lookup from that view finds this object
    // instead of creating a second one.
    setRootTag(root);
    // Raises the dirty flag and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Writes under the lock because requestRebind may let another thread read the flags; the
        // lock is released before that call.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the initial -1, means a pass is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No field stores variables, so every id is accepted and ignored, and success is reported.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base was given zero observed fields, so no change callback ever leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resetting the flags to zero is the whole pass. The views keep whatever values were last
        // written to them directly.
        mDirtyFlags = 0;
    }
  }
}
