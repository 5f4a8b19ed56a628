/*
 * Binds the group talk detail screen to three values: an owner flag, a group number and a group
 * name. Each setter stores its value, sets a bit in a shared dirty mask and requests a rebind.
 * executeBindings later reads and clears that mask under the object lock and writes only the
 * changed values into three text views. The constructor locates fifteen views and hands the
 * id-mapped and tagged ones to the superclass. It then calls invalidateAll so the first pass fills
 * every bound view. Every access to the mask is synchronized on this binding, so bits set by a
 * setter are not lost to a concurrent pass.
 */
package com.selnedex.addresslist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnedex.addresslist.BR;
import com.selnedex.addresslist.R;

public class ActivityGroupTalkDetailBindingImpl extends ActivityGroupTalkDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Pairs each layout view id with its slot in the array built by mapBindings. Slots 0 to 3
        // are absent because the root and the three bound text views are found through their
        // binding tags instead.
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.userListView, 5);
        sViewsWithIds.put(R.id.lyShowMore, 6);
        sViewsWithIds.put(R.id.rl_group_name, 7);
        sViewsWithIds.put(R.id.tv_group_hint, 8);
        sViewsWithIds.put(R.id.iv_group_hint, 9);
        sViewsWithIds.put(R.id.rl_group_type, 10);
        sViewsWithIds.put(R.id.tvGroupType, 11);
        sViewsWithIds.put(R.id.rl_group_number, 12);
        sViewsWithIds.put(R.id.topChatSwitch, 13);
        sViewsWithIds.put(R.id.tvStartTalk, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupTalkDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 sizes the array to hold slots 0 through 14, one past the highest index
        // placed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityGroupTalkDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched. The casts must follow
        // the superclass parameter order rather than slot order: slot 9, registered for
        // iv_group_hint, is the first view passed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.selnedex.common.widget.bar.TitleBarView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags on the root and the three bound text views removes the binding markers
        // mapBindings used to find them.
        this.mboundView0.setTag(null);
        this.tvDeleteOrLeave.setTag(null);
        this.tvGroupName.setTag(null);
        this.tvGroupNumber.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit, so the first executeBindings fills every text view
        // even if no setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any earlier bits. The invalidate-all bit alone
                // still passes every mask tested in executeBindings (0x9, 0xc and 0xa).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id matching none of the three variables returns false and changes nothing. The
        // isMyGroup value is unboxed, so it must be a non-null Boolean.
        boolean variableSet = true;
        if (BR.isMyGroup == variableId) {
            setIsMyGroup((boolean) variable);
        }
        else if (BR.groupNumber == variableId) {
            setGroupNumber((java.lang.String) variable);
        }
        else if (BR.groupName == variableId) {
            setGroupName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMyGroup(boolean IsMyGroup) {
        this.mIsMyGroup = IsMyGroup;
        synchronized(this) {
            // The view is not touched here. The bit marks the label for the next executeBindings,
            // and requestRebind schedules that pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isMyGroup);
        super.requestRebind();
    }
    @Override
    public void setGroupNumber(@Nullable java.lang.String GroupNumber) {
        this.mGroupNumber = GroupNumber;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.groupNumber);
        super.requestRebind();
    }
    @Override
    public void setGroupName(@Nullable java.lang.String GroupName) {
        this.mGroupName = GroupName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.groupName);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing outside the three setters can mark this
        // binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked block matters for setters that run during a pass.
            // A setter that runs after this point sets its bit again and gets its own rebind
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isMyGroup = mIsMyGroup;
        java.lang.String groupNumber = mGroupNumber;
        java.lang.String tvDeleteOrLeaveAndroidStringDeleteAndDestroyTvDeleteOrLeaveAndroidStringDeleteAndLeave = null;
        java.lang.String groupName = mGroupName;

        // Mask 0x9 covers an isMyGroup change or an invalidate-all. After setGroupName alone the
        // mask is 0x4: this block and the label write are skipped, while the 0xc test below passes
        // and only the name is written.
        if ((dirtyFlags & 0x9L) != 0) {



                if (isMyGroup) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            if ((dirtyFlags & 0x9L) != 0) {
                if(isMyGroup) {
                        // The label text comes from the text view's own resources:
                        // delete_and_destroy when the flag is true, delete_and_leave otherwise.
                        tvDeleteOrLeaveAndroidStringDeleteAndDestroyTvDeleteOrLeaveAndroidStringDeleteAndLeave = tvDeleteOrLeave.getResources().getString(R.string.delete_and_destroy);
                }
                else {
                        tvDeleteOrLeaveAndroidStringDeleteAndDestroyTvDeleteOrLeaveAndroidStringDeleteAndLeave = tvDeleteOrLeave.getResources().getString(R.string.delete_and_leave);
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeleteOrLeave, tvDeleteOrLeaveAndroidStringDeleteAndDestroyTvDeleteOrLeaveAndroidStringDeleteAndLeave);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // groupName may be null, as its setter allows, and is passed to the text adapter as it
            // is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupName, groupName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupNumber, groupNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isMyGroup
        flag 1 (0x2L): groupNumber
        flag 2 (0x4L): groupName
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): isMyGroup is false
        flag 5 (0x20L): isMyGroup is true
    flag mapping end*/
}
