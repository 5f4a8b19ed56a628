/*
 * Concrete binding for item_group_manage. The public constructor lets mapBindings walk the view
 * tree into a four-slot array using the ID table, gives slots 1 to 3 to the superclass fields and
 * keeps slot 0, the root ConstraintLayout. No variables or observed fields are declared, so the
 * dirty flag only records that a rebind is pending, and executeBindings just clears it.
 */
package com.selnedex.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;

public class ItemGroupManageBindingImpl extends ItemGroupManageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each view ID maps to its slot in the bindings array; slot 0 is the root, which is why the
    // array size passed to mapBindings is 4.
    sViewsWithIds.put(R.id.tv_name, 1);
    sViewsWithIds.put(R.id.tb_voice, 2);
    sViewsWithIds.put(R.id.tb_mute, 3);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemGroupManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemGroupManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers must match the table: 3 is tb_mute, 2 is tb_voice, 1 is tv_name. The local
    // field count is 0 because nothing is observed.
    super(bindingComponent, root, 0
        , (ToggleButton) bindings[3]
        , (ToggleButton) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag in use; setting it marks everything dirty, and requestRebind
      // schedules executeBindings.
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
      // Nothing is stored, and true comes back for any variableId.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void executeBindings() {
    // No values are pushed to views; clearing the flags makes hasPendingBindings false until the
    // next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
