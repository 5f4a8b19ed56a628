/*
 * Concrete binding for the fast meeting layout. It collects the 21 views that have ids, plus the
 * root ConstraintLayout, into one array and hands them to the superclass constructor. The layout
 * has no variables or expressions, so the dirty-flag cycle only sets and clears a single bit.
 * invalidateAll sets that bit and schedules a rebind, executeBindings resets it to zero, and
 * hasPendingBindings reports whether that reset has happened yet.
 */
package com.selnedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnedex.R;

public class ActivityFastMeetingBindingImpl extends ActivityFastMeetingBinding {

    /**
     * Null because the layout includes no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root view,
     * so numbering starts at 1, and the size 22 passed to mapBindings is the highest slot plus
     * one.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tv_conference_length, 2);
        sViewsWithIds.put(R.id.rg_conference_length, 3);
        sViewsWithIds.put(R.id.rb_length_0, 4);
        sViewsWithIds.put(R.id.rb_length_1, 5);
        sViewsWithIds.put(R.id.rb_length_2, 6);
        sViewsWithIds.put(R.id.rb_length_3, 7);
        sViewsWithIds.put(R.id.rb_length_more, 8);
        sViewsWithIds.put(R.id.tv_conference_hold, 9);
        sViewsWithIds.put(R.id.rg_conference_hold, 10);
        sViewsWithIds.put(R.id.rb_hold_0, 11);
        sViewsWithIds.put(R.id.rb_hold_1, 12);
        sViewsWithIds.put(R.id.rb_hold_2, 13);
        sViewsWithIds.put(R.id.rb_hold_3, 14);
        sViewsWithIds.put(R.id.rb_hold_more, 15);
        sViewsWithIds.put(R.id.tv1, 16);
        sViewsWithIds.put(R.id.ly3, 17);
        sViewsWithIds.put(R.id.tvAddMember, 18);
        sViewsWithIds.put(R.id.switch_mute, 19);
        sViewsWithIds.put(R.id.switch_camera, 20);
        sViewsWithIds.put(R.id.tvJoinMeeting, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFastMeetingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and stores each view at the slot its id
        // maps to. For example, the view with R.id.tv1 lands in bindings[16], which is later cast
        // to TextView and passed as tv1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityFastMeetingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction fails with
        // ClassCastException. The 0 means there are no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (com.selnedex.common.widget.bar.TitleBarView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping; setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that the first scheduled rebind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1L is the only flag in the mapping.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at all ones, so this returns true until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored; the result is true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, clearing the flags is the whole rebind; afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
