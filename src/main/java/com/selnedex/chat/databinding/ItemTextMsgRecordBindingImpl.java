/*
 * Wires up the views of item_text_msg_record. It maps five slots: the root ConstraintLayout goes
 * in slot 0 and the four child views, found by id, go in slots 1 to 4, all handed to the base
 * constructor. It declares no variables and tracks no observable fields, so a binding pass has
 * nothing to write and only clears the dirty mask.
 */
package com.selnedex.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;

public class ItemTextMsgRecordBindingImpl extends ItemTextMsgRecordBinding  {

        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
                    // These numbers are slot indexes into the array from mapBindings, which the
                    // private constructor reads back by position.
                    sViewsWithIds.put(R.id.chat_item_header, 1);
                    sViewsWithIds.put(R.id.tvUserName, 2);
                    sViewsWithIds.put(R.id.tvMsgTime, 3);
                    sViewsWithIds.put(R.id.tvChatMsgContent, 4);
        }

        /**
         * Only bit 0x1 is used, and invalidateAll is what sets it.
         */
        private long mDirtyFlags = -1L;

    public ItemTextMsgRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        }
        private ItemTextMsgRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (com.selnedex.common.widget.TextImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                );
            // Only the root has its tag reset here; the four id-mapped children are left as they
            // are.
            this.llTextReceive.setTag(null);
            setRootTag(root);
            // Leaves bit 0x1 set, so hasPendingBindings reports true until the first
            // executeBindings runs.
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
                return variableSet;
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
            synchronized(this) {
                // With no variables there is nothing to read, so the pass only clears the mask,
                // after which hasPendingBindings returns false.
                mDirtyFlags = 0;
            }
        }

}
