/*
 * Binds four nullable strings (third content, positive hint, positive and negative) to four
 * TextViews of a bottom action dialog. Each setter stores its value, sets its own bit in
 * mDirtyFlags, notifies property observers and requests a rebind. executeBindings later takes and
 * clears the flags under the lock. It then updates only the views whose bit, or the full-refresh
 * bit 0x10, is set. The constructor maps the view tree once and calls invalidateAll last, so the
 * first pass writes all four texts.
 */
package com.selnedex.common.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selnedex.common.BR;

public class DialogBottomActionBindingImpl extends DialogBottomActionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These two views are found by id rather than by binding tag. Slot 5 gets cl_positive and
        // slot 6 gets cancel_btn, which reach the superclass as the ConstraintLayout and the
        // Button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selnedex.common.R.id.cl_positive, 5);
        sViewsWithIds.put(com.selnedex.common.R.id.cancel_btn, 6);
    }

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark thirdContent, positiveHint, positive and negative as
     * changed, and 0x10 means refresh everything. The starting -1 (all bits set) is replaced by
     * 0x10 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogBottomActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array: slot 0 is the LinearLayout root, slots 1 to 4 are the
        // text views, and slots 5 and 6 are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogBottomActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; nothing is observed, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to locate these text views.
        this.tvNegative.setTag(null);
        this.tvPositive.setTag(null);
        this.tvPositiveHint.setTag(null);
        this.tvThird.setTag(null);
        setRootTag(root);
        // This must come after every view field is assigned, so the first executeBindings can
        // safely write all four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // Schedules an executeBindings pass through the base class instead of touching the views
        // here.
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
        boolean variableSet = true;
        // Routes a variable set by id to its typed setter. A non-String value throws
        // ClassCastException from the cast, and an unknown id returns false without changing any
        // state.
        if (BR.thirdContent == variableId) {
            setThirdContent((String) variable);
        }
        else if (BR.positiveHint == variableId) {
            setPositiveHint((String) variable);
        }
        else if (BR.positive == variableId) {
            setPositive((String) variable);
        }
        else if (BR.negative == variableId) {
            setNegative((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setThirdContent(@Nullable String ThirdContent) {
        this.mThirdContent = ThirdContent;
        synchronized(this) {
            // The OR sets only this variable's bit and keeps bits from earlier setters, so the
            // next pass updates tvThird plus whatever else was already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.thirdContent);
        super.requestRebind();
    }
    @Override
    public void setPositiveHint(@Nullable String PositiveHint) {
        this.mPositiveHint = PositiveHint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.positiveHint);
        super.requestRebind();
    }
    @Override
    public void setPositive(@Nullable String Positive) {
        this.mPositive = Positive;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.positive);
        super.requestRebind();
    }
    @Override
    public void setNegative(@Nullable String Negative) {
        this.mNegative = Negative;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.negative);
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
            // Takes a snapshot and clears it under the lock. A setter that runs after this point
            // sets its bit again, so its change is applied on the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String thirdContent = mThirdContent;
        java.lang.String positiveHint = mPositiveHint;
        java.lang.String positive = mPositive;
        java.lang.String negative = mNegative;

        // Each mask is the variable's own bit plus the 0x10 full-refresh bit. For example, 0x18 =
        // 0x10 | 0x8 updates tvNegative after setNegative or after invalidateAll. A null string is
        // passed to the adapter as is.
        if ((dirtyFlags & 0x18L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNegative, negative);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPositive, positive);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPositiveHint, positiveHint);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThird, thirdContent);
        }

    }
}
