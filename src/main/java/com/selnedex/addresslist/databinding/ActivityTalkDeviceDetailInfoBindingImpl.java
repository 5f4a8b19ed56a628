/*
 * Binds the talk-device detail layout to a TalkDeviceDetailInfoActivity.ClickEvent handler, so
 * that clicking ivBack calls onBack and clicking tvAudio calls justTalk. setClickEvent marks dirty
 * bit 0x1 and invalidateAll marks bit 0x2. executeBindings takes and clears both bits under the
 * object lock and reapplies the two listeners when either bit was set. The constructor ends with
 * invalidateAll, so the first pass always runs.
 */
package com.selnedex.addresslist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnedex.addresslist.BR;
import com.selnedex.addresslist.detailinfo.talk.TalkDeviceDetailInfoActivity;

public class ActivityTalkDeviceDetailInfoBindingImpl extends ActivityTalkDeviceDetailInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the bindings array. Slot 0 is the root, and slots 1 and 2
        // have no id entry; the constructor takes those two as ivBack and tvAudio.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selnedex.addresslist.R.id.card_view, 3);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.iv_header, 4);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.card_guide_line, 5);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.tv_name, 6);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.tv_org, 7);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.tv_device_type_hint, 8);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.tv_device_type, 9);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.tv_call_number_hint, 10);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.tv_call_number, 11);
        sViewsWithIds.put(com.selnedex.addresslist.R.id.switch_contact, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mClickEventOnBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickEventJustTalkAndroidViewViewOnClickListener;

    public ActivityTalkDeviceDetailInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus indices 1 to 12, the highest being switch_contact.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTalkDeviceDetailInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so onFieldChange has nothing to track. The views follow the
        // superclass parameter order, not slot order, so a new view must be inserted at its
        // matching position.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags of the two views this class updates and of the root, then setRootTag
        // attaches this binding to root.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAudio.setTag(null);
        setRootTag(root);
        // Must come after the view fields are set, because the pass it schedules reads ivBack and
        // tvAudio.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them. 0x2 alone is enough, because
                // executeBindings tests the mask 0x3.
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
        // Only the clickEvent id is accepted. Other ids return false, and a value of the wrong
        // type throws ClassCastException at the cast.
        if (BR.clickEvent == variableId) {
            setClickEvent((TalkDeviceDetailInfoActivity.ClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable TalkDeviceDetailInfoActivity.ClickEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // Sets the bit under the lock that executeBindings uses to read and clear the flags,
            // so a change made during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers and schedules a rebind; the listeners change only when
        // executeBindings runs.
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so setter calls during the pass set
        // fresh bits instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TalkDeviceDetailInfoActivity.ClickEvent clickEvent = mClickEvent;
        OnClickListenerImpl androidViewViewOnClickListener = null;
        OnClickListenerImpl1 androidViewViewOnClickListener1 = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so
        // listeners are set even before any handler exists.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null handler both locals stay null, and the calls below clear any earlier
            // listeners. Otherwise each holder is created once, then repointed at the handler on
            // later passes.
            if (clickEvent != null) {
                // read clickEvent::onBack
                androidViewViewOnClickListener = (((mClickEventOnBackAndroidViewViewOnClickListener == null) ? (mClickEventOnBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventOnBackAndroidViewViewOnClickListener).setValue(clickEvent));
                // read clickEvent::justTalk
                androidViewViewOnClickListener1 = (((mClickEventJustTalkAndroidViewViewOnClickListener == null) ? (mClickEventJustTalkAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventJustTalkAndroidViewViewOnClickListener).setValue(clickEvent));
            }
            this.ivBack.setOnClickListener(androidViewViewOnClickListener);
            this.tvAudio.setOnClickListener(androidViewViewOnClickListener1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TalkDeviceDetailInfoActivity.ClickEvent value;
        public OnClickListenerImpl setValue(TalkDeviceDetailInfoActivity.ClickEvent value) {
            this.value = value;
            // Returns null for a null handler, so the caller passes null to setOnClickListener
            // rather than a holder whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onBack(view); 
        }
    }
    /**
     * Same as OnClickListenerImpl, but forwards tvAudio clicks to justTalk.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private TalkDeviceDetailInfoActivity.ClickEvent value;
        public OnClickListenerImpl1 setValue(TalkDeviceDetailInfoActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.justTalk(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
