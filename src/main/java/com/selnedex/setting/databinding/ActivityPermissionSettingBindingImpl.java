/*
 * Concrete binding for activity_permission_setting. A static table gives each tagged view a slot
 * in a twelve-entry array, mapBindings fills that array from the inflated tree, and the private
 * constructor forwards the slots to the parent fields. The root slot holds a NestedScrollView.
 * With no variables to observe, the only state is the dirty flag: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance's lock.
 */
package com.selnedex.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnedex.setting.R;

public class ActivityPermissionSettingBindingImpl extends ActivityPermissionSettingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 11 in this order, and slot 0 stays reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.next_sdcard, 2);
        sViewsWithIds.put(R.id.next_location, 3);
        sViewsWithIds.put(R.id.next_media, 4);
        sViewsWithIds.put(R.id.next_power_save, 5);
        sViewsWithIds.put(R.id.next_lock_notification, 6);
        sViewsWithIds.put(R.id.next_draw_overlays, 7);
        sViewsWithIds.put(R.id.next_auto_start, 8);
        sViewsWithIds.put(R.id.next_background_pop_up, 9);
        sViewsWithIds.put(R.id.next_resident_notification, 10);
        sViewsWithIds.put(R.id.btnConfirm, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityPermissionSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 is the eleven mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPermissionSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot numbers: btnConfirm
        // comes first from slot 11, then next_auto_start from slot 8 and next_background_pop_up
        // from slot 9.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (com.selnedex.common.widget.NextItemView) bindings[8]
            , (com.selnedex.common.widget.NextItemView) bindings[9]
            , (com.selnedex.common.widget.NextItemView) bindings[7]
            , (com.selnedex.common.widget.NextItemView) bindings[3]
            , (com.selnedex.common.widget.NextItemView) bindings[6]
            , (com.selnedex.common.widget.NextItemView) bindings[4]
            , (com.selnedex.common.widget.NextItemView) bindings[5]
            , (com.selnedex.common.widget.NextItemView) bindings[10]
            , (com.selnedex.common.widget.NextItemView) bindings[2]
            , (com.selnedex.common.widget.bar.TitleBarView) bindings[1]
            );
        // The cast assumes the layout's root is a NestedScrollView; any other root element would
        // throw a ClassCastException here.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than adds to, the starting all-ones value. Any non-zero value
                // counts as pending.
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
        // No variable is declared for this layout, so the value is dropped and true is returned
        // for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass, because no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
