package com.selnedex.addresslist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnedex.addresslist.BR;

public class FragmentAddressListBindingImpl extends FragmentAddressListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and slots 1 and 2 have no id entry; the constructor takes those two
        // as ivDial and lyBottom, the only views this class updates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selnedex.addresslist.R.id.tv_cancel, 3);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.tv_title, 4);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.tv_search, 5);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.lay_org, 6);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.external_contacts, 7);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.lay_public, 8);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.lay_talk_dev, 9);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.lay_camera, 10);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.lay_common, 11);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.lay_device, 12);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.tv_contact, 13);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.rv_contact_list, 14);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.rv_nav, 15);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.tv_check, 16);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.tv_sure, 17);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentAddressListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus indices 1 to 17, the highest being tv_sure.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAddressListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FragmentAddressListBinding's parameter order, which sorts by field name
        // rather than slot. For example, externalContacts comes first, from slot 7.
        super(bindingComponent, root, 0
            , (com.selnedex.common.widget.NextItemView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.selnedex.common.widget.NextItemView) bindings[10]
            , (com.selnedex.common.widget.NextItemView) bindings[11]
            , (com.selnedex.common.widget.NextItemView) bindings[12]
            , (com.selnedex.common.widget.NextItemView) bindings[6]
            , (com.selnedex.common.widget.NextItemView) bindings[8]
            , (com.selnedex.common.widget.NextItemView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (com.selnedex.common.widget.SearchEditText) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags of the updated views and the root after mapping. invalidateAll runs last
        // because the pass it schedules reads ivDial and lyBottom.
        this.ivDial.setTag(null);
        this.lyBottom.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which the 0x3 mask in executeBindings still catches.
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
        // Only the isSelect id is handled. Other ids return false, and a non-Boolean value throws
        // ClassCastException at the cast.
        if (BR.isSelect == variableId) {
            setIsSelect((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelect(@Nullable Boolean IsSelect) {
        this.mIsSelect = IsSelect;
        synchronized(this) {
            // Uses the lock that executeBindings takes, so a change made during a pass leaves a
            // bit set for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelect);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never anything to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and zeroes the flags in one locked step.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelect = mIsSelect;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSelect = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsSelectViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsSelectViewGONEViewVISIBLE = 0;

        // safeUnbox turns null into false. Example: isSelect null gives ivDial VISIBLE and
        // lyBottom GONE; isSelect TRUE gives ivDial GONE and lyBottom VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read safeUnbox(isSelect)
                    androidxDatabindingViewDataBindingSafeUnboxIsSelect = androidx.databinding.ViewDataBinding.safeUnbox(isSelect);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsSelect) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            // read safeUnbox(isSelect) ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxIsSelectViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsSelect) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read safeUnbox(isSelect) ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxIsSelectViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsSelect) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Sets both visibilities together from the same value, so the two views always end up in
        // opposite states.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivDial.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsSelectViewGONEViewVISIBLE);
            this.lyBottom.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsSelectViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelect
        flag 1 (0x2L): null
    flag mapping end*/
}
