/*
 * Concrete item_conference binding that copies the number, time and title strings into their
 * TextViews. No view ids are registered, so mapBindings finds all four views through the tags
 * placed on them by inflation. Each setter sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears those bits, then updates only the TextViews whose value bit
 * or the invalidate-all bit is set.
 */
package com.selnedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.BR;

public class ItemConferenceBindingImpl extends ItemConferenceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // With no id map, slots 1 to 3 come only from the views' binding tags.
        sViewsWithIds = null;
    }

    public ItemConferenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the root ConstraintLayout and slots 1 to 3 are the TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemConferenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvNumber comes from slot 1, tvTime from slot 3 and tvTitle from slot 2, matching the
        // parent's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // All four views were found by their tags, so every tag is cleared. This stops the tags
        // from being read as user data.
        this.mboundView0.setTag(null);
        this.tvNumber.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) means invalidate everything. Each mask in executeBindings includes
                // it, so all three TextViews are refreshed.
                mDirtyFlags = 0x8L;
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
        // Dispatches on BR ids. Any variable that is not a String fails the cast, and an unknown
        // id makes the method return false.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.number == variableId) {
            setNumber((String) variable);
        }
        else if (BR.time == variableId) {
            setTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNumber(@Nullable String Number) {
        // Stores the value first and then sets bit 1 under the lock, so a concurrent
        // executeBindings either sees both changes or neither.
        this.mNumber = Number;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property observers before scheduling the view update.
        notifyPropertyChanged(BR.number);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes the flags and clears them inside one lock. A setter that runs during the binding
        // pass sets a new bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the values into locals once, so each TextView gets the value that was current when
        // this pass began.
        java.lang.String mTitle = this.mTitle;
        java.lang.String mNumber = this.mNumber;
        java.lang.String mTime = this.mTime;

        // 0xa is number or invalidate-all. For example, after only setTime the flags are 0x4: 0x4
        // & 0xa is 0, so tvNumber stays unchanged, while 0x4 & 0xc is nonzero, so tvTime updates.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, mNumber);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, mTime);
        }
        // 0x9 is title or invalidate-all.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, mTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): number
        flag 2 (0x4L): time
        flag 3 (0x8L): null
    flag mapping end*/
}
