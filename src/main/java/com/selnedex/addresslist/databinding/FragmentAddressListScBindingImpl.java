/*
 * Binds the address-list fragment layout and shows or hides three of its views from one Boolean,
 * isSelect. The public constructor has mapBindings gather 21 views into an array, and the private
 * one hands them to the superclass, clears lookup tags and calls invalidateAll to queue the first
 * pass. setIsSelect and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the same lock and applies the
 * visibility. The views reached through sViewsWithIds get no bound values; they are only exposed
 * as fields.
 */
package com.selnedex.addresslist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnedex.addresslist.BR;
import com.selnedex.addresslist.R;

public class FragmentAddressListScBindingImpl extends FragmentAddressListScBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 4 to 20 of the bindings array. Slots 0 to 3 are not listed
        // because those views are found by their tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 4);
        sViewsWithIds.put(R.id.fl_title, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_search, 7);
        sViewsWithIds.put(R.id.ly_top, 8);
        sViewsWithIds.put(R.id.lay_org, 9);
        sViewsWithIds.put(R.id.external_contacts, 10);
        sViewsWithIds.put(R.id.lay_public, 11);
        sViewsWithIds.put(R.id.lay_talk_dev, 12);
        sViewsWithIds.put(R.id.lay_camera, 13);
        sViewsWithIds.put(R.id.lay_common, 14);
        sViewsWithIds.put(R.id.lay_device, 15);
        sViewsWithIds.put(R.id.tv_contact, 16);
        sViewsWithIds.put(R.id.rv_contact_list, 17);
        sViewsWithIds.put(R.id.rv_nav, 18);
        sViewsWithIds.put(R.id.tv_check, 19);
        sViewsWithIds.put(R.id.tv_sure, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The slot count of 21 is one more than 20, the highest slot index used in sViewsWithIds.
     */
    public FragmentAddressListScBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields because nothing observable is tracked. Each slot is cast to the type
     * the superclass expects, so a layout with a different view type at a slot fails here with a
     * ClassCastException.
     */
    private FragmentAddressListScBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.selnedex.common.widget.NextItemView) bindings[10]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.selnedex.common.widget.NextItemView) bindings[13]
            , (com.selnedex.common.widget.NextItemView) bindings[14]
            , (com.selnedex.common.widget.NextItemView) bindings[15]
            , (com.selnedex.common.widget.NextItemView) bindings[9]
            , (com.selnedex.common.widget.NextItemView) bindings[11]
            , (com.selnedex.common.widget.NextItemView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (com.selnedex.common.widget.SearchEditText) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags of the views that were found by tag, once lookup no longer needs them.
        this.ivDial.setTag(null);
        this.lyBottom.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        // Stores this binding on the root view so the root can later be resolved back to it.
        setRootTag(root);
        // Must run after every field is assigned, because the pass it queues reads ivDial,
        // lyBottom and tvCancel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the invalidate bit 0x2. Because executeBindings tests the mask
        // 0x3, this bit alone forces every visibility to be recomputed.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is still waiting for executeBindings; there are no child bindings
     * to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.isSelect and casts the value to Boolean, so any other type throws
     * ClassCastException. Every other id returns false, which tells the caller the variable is
     * unknown.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isSelect == variableId) {
            setIsSelect((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value first, then sets bit 0x1, notifies observers of isSelect and queues a
     * rebind. A null value is kept as it is and read as false by safeUnbox.
     */
    @Override
    public void setIsSelect(@Nullable Boolean IsSelect) {
        this.mIsSelect = IsSelect;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelect);
        super.requestRebind();
    }

    /**
     * Always returns false, because with zero local fields no observed object can report a change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int bottomVisibility = 0;
        int ivDialVisibility = 0;
        java.lang.Boolean isSelect = mIsSelect;

        // Taking and zeroing the flags together under the lock means a setter that runs after this
        // point leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Mask 0x3 covers isSelect (0x1) and invalidate-all (0x2). Right after construction the
        // flags are 0x2 and isSelect is still null, so safeUnbox gives false: ivDial ends VISIBLE
        // and the bottom views end GONE. After setIsSelect(true) the results flip.
        if ((dirtyFlags & 0x3L) != 0) {
                    boolean safeUnboxIsSelect = androidx.databinding.ViewDataBinding.safeUnbox(isSelect);
                if((dirtyFlags & 0x3L) != 0) {
                    if(safeUnboxIsSelect) {
                            // Bits 0x4 to 0x20 record the chosen branch only in the local copy;
                            // the visibilities below come from safeUnboxIsSelect directly.
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }

                    // in selection mode the dial button hides and the bottom bar and cancel button show
                    ivDialVisibility = ((safeUnboxIsSelect) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    bottomVisibility = ((safeUnboxIsSelect) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // lyBottom and tvCancel share one computed value, so they always appear together, opposite
        // to ivDial.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivDial.setVisibility(ivDialVisibility);
            this.lyBottom.setVisibility(bottomVisibility);
            this.tvCancel.setVisibility(bottomVisibility);
        }
    }
    // dirty flags: 0x1L isSelect, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
