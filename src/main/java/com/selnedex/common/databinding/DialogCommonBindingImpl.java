/*
 * Wires the dialog_common view tree into DialogCommonBinding. All five child views are found
 * through the id map and handed to the superclass, and the root ConstraintLayout is kept from slot
 * 0. The three string setters, also reached through setVariable, store values in the inherited
 * fields for the getters to return. invalidateAll sets the single flag bit and requests a rebind,
 * and executeBindings clears that bit without writing to any view.
 */
package com.selnedex.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selnedex.common.BR;

public class DialogCommonBindingImpl extends DialogCommonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 to 5 in this order: tv_content, line, line2, tv_cancel, tv_sure. The
        // constructor below passes them to the superclass in that class's own parameter order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selnedex.common.R.id.tv_content, 1);
        sViewsWithIds.put(com.selnedex.common.R.id.line, 2);
        sViewsWithIds.put(com.selnedex.common.R.id.line2, 3);
        sViewsWithIds.put(com.selnedex.common.R.id.tv_cancel, 4);
        sViewsWithIds.put(com.selnedex.common.R.id.tv_sure, 5);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots into the superclass order: line (2), line2 (3), tvCancel (4),
        // tvContent (1), tvSure (5).
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit. The starting -1 is replaced here during construction.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches the content, cancelContent and sureContent ids to their setters. Other ids
        // return false, and a non-String value throws ClassCastException.
        boolean variableSet = true;
        if (BR.content == variableId) {
            setContent((String) variable);
        }   else if (BR.cancelContent == variableId) {
            setCancelContent((String) variable);
        }   else if (BR.sureContent == variableId) {
            setSureContent((String) variable);
        }   else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable String content) {
        this.mContent = content;
    }
    @Override
    public void setCancelContent(@Nullable String cancelContent) {
        this.mCancelContent = cancelContent;
    }
    @Override
    public void setSureContent(@Nullable String sureContent) {
        this.mSureContent = sureContent;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Touches no views; it only clears the pending bit so that hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
