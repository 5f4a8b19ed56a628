/*
 * Binds three strings to three text views using a four-bit dirty mask. Each setter stores its
 * string, sets its own bit, notifies observers of that property and requests a rebind; setVariable
 * routes BR ids to these setters. executeBindings takes a copy of the mask and clears it under the
 * lock. It then calls setText only for views whose own bit, or the invalidate-all bit 0x8L, is
 * set.
 */
package com.selnedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnedex.BR;
import com.selnedex.R;

public class ActivityGpsShareBindingImpl extends ActivityGpsShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views without expressions are listed here. The three bound text views have no
        // entry, yet the constructor reads them from slots 1 to 3, which mapBindings fills without
        // this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.map_view, 5);
        sViewsWithIds.put(R.id.cl_event_detail, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGpsShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the three text views at 1 to 3, and the id-mapped views at 4
        // to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityGpsShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.amap.api.maps.MapView) bindings[5]
            , (com.selnedex.common.widget.bar.TitleBarView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The bound text views' tags are cleared after mapping, like the root's.
        this.tvGpsAddress.setTag(null);
        this.tvGpsName.setTag(null);
        this.tvMsgTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is the "null" flag, and every mask in executeBindings includes it, so a
                // full invalidation refreshes all three text views.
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
        // Unknown ids leave variableSet false. A non-String value for a known id throws
        // ClassCastException at the cast.
        if (BR.msgTime == variableId) {
            setMsgTime((String) variable);
        }
        else if (BR.gpsName == variableId) {
            setGpsName((String) variable);
        }
        else if (BR.gpsAddress == variableId) {
            setGpsAddress((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsgTime(@Nullable String MsgTime) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mMsgTime = MsgTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind only schedules a rebind, so several setters called before it runs are
        // handled in one pass. For example, setting all three strings gives a single
        // executeBindings with mask 0x7.
        notifyPropertyChanged(BR.msgTime);
        super.requestRebind();
    }
    @Override
    public void setGpsName(@Nullable String GpsName) {
        this.mGpsName = GpsName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.gpsName);
        super.requestRebind();
    }
    @Override
    public void setGpsAddress(@Nullable String GpsAddress) {
        this.mGpsAddress = GpsAddress;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.gpsAddress);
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
            // The copy and the reset happen together under the lock. A setter that runs after this
            // point sets a fresh bit for the next rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released, so a value set concurrently may appear
        // now and again in the next pass.
        java.lang.String msgTime = mMsgTime;
        java.lang.String gpsName = mGpsName;
        java.lang.String gpsAddress = mGpsAddress;
        // 0xcL is 0x4L (gpsAddress) OR 0x8L (invalidate all). For example, after only
        // setGpsAddress the mask is 0x4, so this is the only text view updated.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGpsAddress, gpsAddress);
        }
        // 0xaL is 0x2L (gpsName) OR 0x8L.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGpsName, gpsName);
        }
        // 0x9L is 0x1L (msgTime) OR 0x8L.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsgTime, msgTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): msgTime
        flag 1 (0x2L): gpsName
        flag 2 (0x4L): gpsAddress
        flag 3 (0x8L): null
    flag mapping end*/
}
