/*
 * Binds a member list item by writing the user name into iconAvatar. setUserName and invalidateAll
 * set bits in a dirty mask under the object's lock and then ask for a rebind. executeBindings
 * later takes and clears that mask, and it touches the view only when bit 0x1 (new name) or bit
 * 0x2 (full refresh) is set. The constructor maps three view slots, and only tvAllTip is found by
 * its id.
 */
package com.selnedex.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.BR;
import com.selnedex.chat.R;

public class ItemTalkMemberBindingImpl extends ItemTalkMemberBinding  {

        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
            // The value is the slot index in the three-slot array from mapBindings, which the
            // private constructor reads back by position.
            sViewsWithIds.put(R.id.tvAllTip, 2);
        }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

        /**
         * Bit 0x1 marks a new user name and bit 0x2 a full refresh. The -1 start value is
         * overwritten by invalidateAll in the constructor.
         */
        private long mDirtyFlags = -1L;

    public ItemTalkMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        }
        private ItemTalkMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (com.selnedex.common.widget.SquaredTextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
            this.iconAvatar.setTag(null);
            this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
            this.mboundView0.setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // This is an assignment, not an OR, so a pending name bit is dropped. That is
                    // harmless, because executeBindings tests the mask 0x3 and bit 0x2 alone still
                    // sets the text.
                    mDirtyFlags = 0x2L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
                return false;
            }
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            // Only userName is accepted; any other id returns false. A value that is not a String
            // throws ClassCastException at the cast.
            if (BR.userName == variableId) {
                setUserName((String) variable);
                variableSet = true;
            } else {
                variableSet = false;
            }
            return variableSet;
        }

        @Override
        public void setUserName(@Nullable String UserName) {
            this.mUserName = UserName;
            synchronized(this) {
                // The OR keeps a pending full-refresh bit. For example, 0x2 becomes 0x3, and the
                // next pass still sets the text just once.
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(BR.userName);
            super.requestRebind();
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return false;
            }
            return false;
        }

        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                // Copying and zeroing the mask under the lock means a setter that runs during this
                // pass sets a fresh bit and gets its own rebind.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            String userName = mUserName;

            // Example: after only setUserName, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so
            // the text is set. With 0 the view is left unchanged.
            if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconAvatar, userName);
            }
        }

}
