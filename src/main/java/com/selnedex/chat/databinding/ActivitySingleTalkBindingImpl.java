/*
 * Concrete binding for the talk screen. The public constructor has mapBindings walk the root view
 * and fill a 7-slot array: slot 0 is the root ConstraintLayout, and slots 1 to 6 hold the views
 * whose ids are registered in sViewsWithIds. The private constructor then casts each slot into the
 * parent's fields. The layout has no variables or observed fields, so the binding work reduces to
 * mDirtyFlags: invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.selnedex.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySingleTalkBindingImpl extends ActivitySingleTalkBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array. The slot numbers must match the
        // indices read in the private constructor; for example, btnPTT is put at 6 and read back
        // from bindings[6], so changing one without the other would cast the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selnedex.chat.R.id.titleView, 1);
        sViewsWithIds.put(com.selnedex.chat.R.id.tvDeviceName, 2);
        sViewsWithIds.put(com.selnedex.chat.R.id.tvDeviceNumber, 3);
        sViewsWithIds.put(com.selnedex.chat.R.id.tvConnectStatus, 4);
        sViewsWithIds.put(com.selnedex.chat.R.id.tvPressTip, 5);
        sViewsWithIds.put(com.selnedex.chat.R.id.btnPTT, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySingleTalkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array size: the root plus the six views with ids. A null sIncludes means no
        // included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySingleTalkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (com.selnedex.common.widget.bar.TitleBarView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The root is read from slot 0 because it has no entry in sViewsWithIds. Clearing its tag
        // removes the marker used while mapping, and setRootTag then stores this binding on the
        // root so that later lookups from the view find it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so the first scheduled pass runs executeBindings
        // once and clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under this object's lock, so a flag set on
        // one thread is seen by a rebind running on another.
        synchronized(this) {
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
