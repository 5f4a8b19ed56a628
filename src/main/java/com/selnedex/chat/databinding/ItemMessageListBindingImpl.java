/*
 * Concrete binding for item_message_list. The public constructor lets mapBindings collect the tree
 * into an eleven-slot array using the ID table, passes slots 1 to 10 to the superclass fields and
 * keeps slot 0, the root SwipeItemLayout. No variables or observed fields exist, so the single
 * dirty flag only signals that a rebind is pending, and executeBindings clears it without touching
 * any view.
 */
package com.selnedex.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.GroupCombinationView;
import com.selnedex.common.widget.SwipeItemLayout;

public class ItemMessageListBindingImpl extends ItemMessageListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each ID is given its slot; slot 0 is the root, so ten IDs plus the root give the array size
    // 11 used below.
    sViewsWithIds.put(R.id.itemView, 1);
    sViewsWithIds.put(R.id.iv_img, 2);
    sViewsWithIds.put(R.id.gv_name, 3);
    sViewsWithIds.put(R.id.barrier, 4);
    sViewsWithIds.put(R.id.view_unread, 5);
    sViewsWithIds.put(R.id.tv_sender, 6);
    sViewsWithIds.put(R.id.tv_message, 7);
    sViewsWithIds.put(R.id.tv_time, 8);
    sViewsWithIds.put(R.id.iv_topping, 9);
    sViewsWithIds.put(R.id.tv_delete, 10);
  }
  @NonNull
  private final SwipeItemLayout mboundView0;

  public ItemMessageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemMessageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass field order, not slot order: for example, barrier is slot 4,
    // gvName slot 3 and itemView slot 1. Changing the table means updating these indices to match.
    super(bindingComponent, root, 0
        , (Barrier) bindings[4]
        , (GroupCombinationView) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (View) bindings[5]
        );
    // Slot 0 is the root, cast to SwipeItemLayout; a layout whose root is another type fails here.
    this.mboundView0 = (SwipeItemLayout) bindings[0];
    // The root's tag is cleared before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the single flag used; requestRebind then schedules executeBindings.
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
      // Any variableId is reported as set, and nothing is stored.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void executeBindings() {
    // Only the flags are reset, so hasPendingBindings returns false until invalidateAll sets the
    // flag again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
