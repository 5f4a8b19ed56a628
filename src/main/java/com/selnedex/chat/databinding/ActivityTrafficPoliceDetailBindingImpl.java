/*
 * Implements the traffic-police detail binding by collecting the layout's views into an indexed
 * array and writing the six string values into TextViews. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes the flags and clears them
 * under the lock, then updates only the TextViews whose own bit or the catch-all bit 0x40 is set.
 * Every read and write of mDirtyFlags happens inside synchronized(this), so a setter on one thread
 * and a rebind on another cannot lose a bit.
 */
package com.selnedex.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.amap.api.maps.MapView;
import com.selnedex.chat.BR;
import com.selnedex.chat.R;
import com.selnedex.common.widget.bar.TitleBarView;

public class ActivityTrafficPoliceDetailBindingImpl extends ActivityTrafficPoliceDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions get fixed slots 7 to 11 by id. Slots 0 to 6 are the
        // root and the TextViews that carry expressions, which mapBindings finds through their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 7);
        sViewsWithIds.put(R.id.map_view, 8);
        sViewsWithIds.put(R.id.cl_event_detail, 9);
        sViewsWithIds.put(R.id.iv_collect, 10);
        sViewsWithIds.put(R.id.line, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivityTrafficPoliceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, covering slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityTrafficPoliceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable objects are registered, which is why
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (com.amap.api.maps.MapView) bindings[8]
            , (com.selnedex.common.widget.bar.TitleBarView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These setTag(null) calls clear the tag markers mapBindings used to find the views.
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvCasualties.setTag(null);
        this.tvEventLocation.setTag(null);
        this.tvEventPerson.setTag(null);
        this.tvEventTime.setTag(null);
        this.tvEventType.setTag(null);
        // This stores the binding on the root view, so a later bind on the same root returns this
        // instance.
        setRootTag(root);
        // The first executeBindings then writes all six values, including nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so this one assignment makes all
                // six TextViews update on the next pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left here is work that a setter or invalidateAll has queued and
            // executeBindings has not yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id from BR is routed to its typed setter. A non-String value throws
        // ClassCastException, and an unknown id returns false without changing anything.
        if (BR.casualties == variableId) {
            setCasualties((String) variable);
        }
        else if (BR.note == variableId) {
            setNote((String) variable);
        }
        else if (BR.location == variableId) {
            setLocation((String) variable);
        }
        else if (BR.person == variableId) {
            setPerson((String) variable);
        }
        else if (BR.time == variableId) {
            setTime((String) variable);
        }
        else if (BR.other == variableId) {
            setOther((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCasualties(@Nullable String Casualties) {
        this.mCasualties = Casualties;
        synchronized(this) {
            // Bit 0x1 selects tvCasualties in executeBindings. The setters below use 0x2, 0x4,
            // 0x8, 0x10 and 0x20 in the order given in the flag mapping.
            mDirtyFlags |= 0x1L;
        }
        // This notifies listeners on this binding first. requestRebind then schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(BR.casualties);
        super.requestRebind();
    }
    @Override
    public void setNote(@Nullable String Note) {
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.note);
        super.requestRebind();
    }
    @Override
    public void setLocation(@Nullable String Location) {
        this.mLocation = Location;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.location);
        super.requestRebind();
    }
    @Override
    public void setPerson(@Nullable String Person) {
        this.mPerson = Person;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.person);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }
    @Override
    public void setOther(@Nullable String Other) {
        this.mOther = Other;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.other);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false, because a local field count of 0 leaves nothing observed.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing happen in one locked step, so a setter that runs after this
            // point leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released, so a value set during the pass may be
        // shown now and then written again on the next pass.
        java.lang.String casualties = mCasualties;
        java.lang.String note = mNote;
        java.lang.String location = mLocation;
        java.lang.String person = mPerson;
        java.lang.String time = mTime;
        java.lang.String other = mOther;

        // Example: after setNote alone, dirtyFlags is 0x2, and 0x2 & 0x42 is nonzero, so only
        // mboundView6 receives the note. After invalidateAll it is 0x40, which matches all six
        // masks.
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, note);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCasualties, casualties);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventLocation, location);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventPerson, person);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventTime, time);
        }
        // The mask 0x60 combines the other bit 0x20 with 0x40, so the value from setOther is
        // written into tvEventType.
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventType, other);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): casualties
        flag 1 (0x2L): note
        flag 2 (0x4L): location
        flag 3 (0x8L): person
        flag 4 (0x10L): time
        flag 5 (0x20L): other
        flag 6 (0x40L): null
    flag mapping end*/
}
