/*
 * Concrete binding for the modify-name screen that keeps etInput two-way bound to the view model's
 * currGroupName. Views are mapped into a nine-slot array, with the root at 0 and the EditText at
 * 1. setViewModel sets dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings copies and
 * clears those bits under the lock before acting. Either bit pushes currGroupName into etInput,
 * but only bit 0x2 installs the text watcher, whose listener copies typed text back through
 * setCurrGroupName.
 */
package com.selnedex.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.BR;
import com.selnedex.chat.R;

public class ActivityModifyChatRoomNameBindingImpl extends ActivityModifyChatRoomNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 8 are views found by id. etInput is absent from this table yet still lands in
        // slot 1, because it is mapped from its layout tag, which the constructor clears
        // afterwards.
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.tv_modify_title, 3);
        sViewsWithIds.put(R.id.tv_modify_tip, 4);
        sViewsWithIds.put(R.id.iv_room_icon, 5);
        sViewsWithIds.put(R.id.iv_clear, 6);
        sViewsWithIds.put(R.id.view_divider, 7);
        sViewsWithIds.put(R.id.tv_confirm, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Runs whenever the EditText's text changes; it reads the current text as a String and writes
     * it into the view model, closing the two-way loop.
     */
    private androidx.databinding.InverseBindingListener etInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.currGroupName
            //         is viewModel.setCurrGroupName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            com.selnedex.message.chat.ModifyChatRoomViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model set, the typed text is dropped rather than stored.
            if (viewModelJavaLangObjectNull) {
                viewModel.setCurrGroupName(((java.lang.String) callbackArg_0));
            }
        }
    };

    /**
     * -1 sets every bit, so before the first pass both the text and the watcher paths count as
     * dirty.
     */
    private long mDirtyFlags = -1L;
    public ActivityModifyChatRoomNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight views, matching the highest index, 8, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityModifyChatRoomNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.selnedex.common.widget.bar.TitleBarView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Clears the binding tag etInput carried from the layout, as is done for the root.
        this.etInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR; it still forces the text refresh, because
                // executeBindings tests the text path with mask 0x3, which includes 0x2.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so callers learn that this layout declares no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.selnedex.message.chat.ModifyChatRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selnedex.message.chat.ModifyChatRoomViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR preserves a pending 0x2, so setting the model before the first pass does not
            // cancel the watcher installation.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's viewModel property, then schedules executeBindings
        // through requestRebind.
        notifyPropertyChanged(BR.viewModel);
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
            // The flags are copied and zeroed atomically, so a change made while the pass runs
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrGroupName = null;
        com.selnedex.message.chat.ModifyChatRoomViewModel viewModel = mViewModel;

        // Example: after only setViewModel, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // name is read. 0x1 & 0x2 is 0, so the watcher is not reinstalled.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.currGroupName
                    viewModelCurrGroupName = viewModel.getCurrGroupName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model, viewModelCurrGroupName stays null and that null is what gets
            // passed to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, viewModelCurrGroupName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The three null callbacks mean only the inverse-binding listener is attached; this
            // runs only on a full invalidation, not on every model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
    }
}
