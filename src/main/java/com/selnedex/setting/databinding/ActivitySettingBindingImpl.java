/*
 * Concrete binding for activity_setting, with a ConstraintLayout at the root. The static id table
 * numbers nine child views, mapBindings collects them into a ten-slot array, and the private
 * constructor passes them to the parent fields. There are no variables, so the dirty flag is the
 * only mutable state: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, all while holding the object's lock.
 */
package com.selnedex.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnedex.setting.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indexes. The public constructor hands this table to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.next_pwd, 2);
        sViewsWithIds.put(R.id.next_video, 3);
        sViewsWithIds.put(R.id.next_gps, 4);
        sViewsWithIds.put(R.id.next_msg, 5);
        sViewsWithIds.put(R.id.next_permission, 6);
        sViewsWithIds.put(R.id.next_battery, 7);
        sViewsWithIds.put(R.id.next_log_upload, 8);
        sViewsWithIds.put(R.id.check_version, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and the nine ids at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters: check_version from slot 9 comes first, then
        // next_battery from slot 7, next_gps from slot 4 and next_log_upload from slot 8.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (com.selnedex.common.widget.NextItemView) bindings[7]
            , (com.selnedex.common.widget.NextItemView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.selnedex.common.widget.NextItemView) bindings[5]
            , (com.selnedex.common.widget.NextItemView) bindings[6]
            , (com.selnedex.common.widget.NextItemView) bindings[2]
            , (com.selnedex.common.widget.NextItemView) bindings[3]
            , (com.selnedex.common.widget.bar.TitleBarView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, because requestRebind schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
        // value written on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered for this layout, so this returns false for any
        // change and never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
