/*
 * Binds the video settings screen layout to typed view references without any data variables. The
 * static table maps each view ID to a slot in the array that mapBindings fills from the root, and
 * the private constructor hands those slots to the base class. The dirty-flag methods only track
 * whether a rebind is pending, since executeBindings writes nothing to the views.
 */
package com.selnedex.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.widget.bar.TitleBarView;
import com.selnedex.setting.R;

public class ActivityVideoSettingBindingImpl extends ActivityVideoSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot indices start at 1 because slot 0 holds the root ConstraintLayout; the 12 passed to
        // mapBindings below is that root plus these 11 IDs.
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.sc_npq, 2);
        sViewsWithIds.put(R.id.tv_prompt, 3);
        sViewsWithIds.put(R.id.radioGroupVideo, 4);
        sViewsWithIds.put(R.id.rbLow, 5);
        sViewsWithIds.put(R.id.rbMid, 6);
        sViewsWithIds.put(R.id.rbHigh, 7);
        sViewsWithIds.put(R.id.tv_camera, 8);
        sViewsWithIds.put(R.id.radioGroupCamera, 9);
        sViewsWithIds.put(R.id.rbFront, 10);
        sViewsWithIds.put(R.id.rbBack, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityVideoSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityVideoSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, which is why onFieldChange always returns
        // false. The casts follow the base constructor's parameter order, not slot order, so
        // rbBack comes from slot 11 and rbFront from slot 10.
        super(bindingComponent, root, 0
            , (RadioGroup) bindings[9]
            , (RadioGroup) bindings[4]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (SwitchCompat) bindings[2]
            , (TitleBarView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on the root view before
        // invalidateAll requests the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer sets every bit, and this narrows it to 0x1L, the only bit
                // used; hasPendingBindings stays true until executeBindings resets it to 0.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
