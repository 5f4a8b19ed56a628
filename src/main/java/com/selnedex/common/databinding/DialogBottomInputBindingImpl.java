/*
 * Keeps five nullable strings in step with an input dialog: a title, positive and negative labels,
 * the EditText hint, and a limit text shown in an extra TextView. Each setter stores its value,
 * sets one bit of mDirtyFlags, notifies property observers and requests a rebind. executeBindings
 * takes and clears the bits under the lock and applies only the changed values. Bit 0x20 is the
 * full-refresh bit set by invalidateAll. The constructor calls invalidateAll last, so the first
 * pass writes every view.
 */
package com.selnedex.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selnedex.common.BR;

public class DialogBottomInputBindingImpl extends DialogBottomInputBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; all six slots come from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark inputTitle, positive, negative, inputHint and
     * inputLimit. Bit 0x20 marks a full refresh.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView5;

    public DialogBottomInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 is the ConstraintLayout root, 1 and 2 are the negative
        // and positive labels, 3 is the title, 4 is the EditText and 5 is the limit TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogBottomInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.edtInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The limit TextView is held only here, because the superclass declares no field for it.
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvInputTitle.setTag(null);
        this.tvNegative.setTag(null);
        this.tvPositive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        // Unknown ids return false and leave all state untouched. A known id with a non-String
        // value throws ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.inputTitle == variableId) {
            setInputTitle((String) variable);
        }   else if (BR.positive == variableId) {
            setPositive((String) variable);
        }   else if (BR.negative == variableId) {
            setNegative((String) variable);
        }   else if (BR.inputHint == variableId) {
            setInputHint((String) variable);
        }   else if (BR.inputLimit == variableId) {
            setInputLimit((String) variable);
        }   else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputTitle(@Nullable String inputTitle) {
        this.mInputTitle = inputTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inputTitle);
        super.requestRebind();
    }
    @Override
    public void setPositive(@Nullable String positive) {
        this.mPositive = positive;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.positive);
        super.requestRebind();
    }
    @Override
    public void setNegative(@Nullable String negative) {
        this.mNegative = negative;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.negative);
        super.requestRebind();
    }
    @Override
    public void setInputHint(@Nullable String inputHint) {
        this.mInputHint = inputHint;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.inputHint);
        super.requestRebind();
    }
    @Override
    public void setInputLimit(@Nullable String inputLimit) {
        this.mInputLimit = inputLimit;
        synchronized(this) {
            // Here 0x10 is inputLimit's own bit, not the full-refresh bit, which in this class is
            // 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.inputLimit);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock means a setter that races this pass sets its bit again, and
            // its change is applied on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inputTitle = mInputTitle;
        java.lang.String positive = mPositive;
        java.lang.String negative = mNegative;
        java.lang.String inputHint = mInputHint;
        java.lang.String inputLimit = mInputLimit;

        // The hint goes straight to setHint rather than through a binding adapter. Its mask 0x28 =
        // 0x20 | 0x8 fires on invalidateAll or on setInputHint.
        if ((dirtyFlags & 0x28L) != 0) {
                this.edtInput.setHint(inputHint);
        }
        // The mask is 0x30 = 0x20 | 0x10. After setInputLimit alone, only the limit text changes
        // and the other four views keep what they show.
        if ((dirtyFlags & 0x30L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, inputLimit);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInputTitle, inputTitle);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNegative, negative);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPositive, positive);
        }

    }
}
