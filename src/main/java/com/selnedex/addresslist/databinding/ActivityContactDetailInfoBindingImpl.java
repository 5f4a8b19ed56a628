/*
 * Connects the contact-detail screen's clickable views to a ClickEvent handler. The constructor
 * maps the view tree into sixteen slots, passes the typed views to the superclass and schedules a
 * first bind. setClickEvent stores the handler, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears mDirtyFlags under the lock and attaches five reusable
 * listeners that forward clicks on the back, audio, send-message, talk and video views to the
 * handler. With a null handler, every listener it passes is null, so those views lose their click
 * listeners.
 */
package com.selnedex.addresslist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnedex.addresslist.BR;
import com.selnedex.addresslist.R;

public class ActivityContactDetailInfoBindingImpl extends ActivityContactDetailInfoBinding  {

    /**
     * Null because the layout has no included sub-layouts to map into slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the resource id of each view that is only looked up by id to its slot in the
        // bindings array, here slots 6 to 15. Slots 0 to 5 are not in this map; they hold the root
        // and the views whose tags the constructor clears after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 6);
        sViewsWithIds.put(R.id.iv_header, 7);
        sViewsWithIds.put(R.id.card_guide_line, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_org, 10);
        sViewsWithIds.put(R.id.tv_mobile_number_hint, 11);
        sViewsWithIds.put(R.id.tv_mobile_number, 12);
        sViewsWithIds.put(R.id.tv_call_number_hint, 13);
        sViewsWithIds.put(R.id.tv_call_number, 14);
        sViewsWithIds.put(R.id.switch_contact, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mClickEventSendMessageAndroidViewViewOnClickListener;
    /**
     * These listener fields, and the one above, start null and are created on the first bind that
     * has a non-null handler. Later binds reuse the same instances and only swap the handler they
     * forward to.
     */
    private OnClickListenerImpl1 mClickEventVoiceTalkAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventTwoWayTalkAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickEventVideoCallAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickEventOnBackAndroidViewViewOnClickListener;

    public ActivityContactDetailInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, one past the highest index used (15 for switch_contact), so the
        // array can hold every mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityContactDetailInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are watched, which is why
        // onFieldChange always returns false. The casts follow the superclass constructor's
        // parameter order. For example, bindings[8] is the card_guide_line guideline and
        // bindings[1] is the back image.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the views that the id map does not cover, once they sit in their
        // slots.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAudio.setTag(null);
        this.tvSendMessage.setTag(null);
        this.tvTalk.setTag(null);
        this.tvVideo.setTag(null);
        // Stores this binding on the root view so a later lookup on that view finds this instance.
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings runs the listener pass even if no handler has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x2 already forces the full listener
                // pass and a pending 0x1 adds nothing to it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still pending; only executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickEvent variable id is accepted; any other id returns false and changes
        // nothing. A variable of another type fails the cast with ClassCastException.
        if (BR.clickEvent == variableId) {
            setClickEvent((com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity.ClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity.ClickEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so a handler set before the first bind
            // still gets the full pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of clickEvent that it changed, then schedules executeBindings to attach
        // the new listeners.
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
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a handler change made while
            // binding sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity.ClickEvent ClickEvent = mClickEvent;
        android.view.View.OnClickListener clickEventSendMessageAndroidViewViewOnClickListener = null;
        com.selnedex.addresslist.databinding.ActivityContactDetailInfoBindingImpl.OnClickListenerImpl1 clickEventVoiceTalkAndroidViewViewOnClickListener = null;
        com.selnedex.addresslist.databinding.ActivityContactDetailInfoBindingImpl.OnClickListenerImpl2 clickEventTwoWayTalkAndroidViewViewOnClickListener = null;
        com.selnedex.addresslist.databinding.ActivityContactDetailInfoBindingImpl.OnClickListenerImpl3 clickEventVideoCallAndroidViewViewOnClickListener = null;
        com.selnedex.addresslist.databinding.ActivityContactDetailInfoBindingImpl.OnClickListenerImpl4 clickEventOnBackAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers both bits. For example, after the constructor the flags are 0x2, and
        // 0x2 & 0x3 = 2, so the block runs; after setClickEvent alone they are 0x1, which also
        // passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler no listener is built, and all five locals stay null.
                if (ClickEvent != null) {
                    // read clickEvent::sendMessage
                    if (mClickEventSendMessageAndroidViewViewOnClickListener == null) {
                        mClickEventSendMessageAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the same cached instance for a non-null handler, so the
                    // view keeps one listener object across rebinds.
                    clickEventSendMessageAndroidViewViewOnClickListener = mClickEventSendMessageAndroidViewViewOnClickListener.setValue(ClickEvent);

                    // read clickEvent::voiceTalk
                    if (mClickEventVoiceTalkAndroidViewViewOnClickListener == null) {
                        mClickEventVoiceTalkAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    clickEventVoiceTalkAndroidViewViewOnClickListener = mClickEventVoiceTalkAndroidViewViewOnClickListener.setValue(ClickEvent);

                    // read clickEvent::twoWayTalk
                    if (mClickEventTwoWayTalkAndroidViewViewOnClickListener == null) {
                        mClickEventTwoWayTalkAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    clickEventTwoWayTalkAndroidViewViewOnClickListener = mClickEventTwoWayTalkAndroidViewViewOnClickListener.setValue(ClickEvent);

                    // read clickEvent::videoCall
                    if (mClickEventVideoCallAndroidViewViewOnClickListener == null) {
                        mClickEventVideoCallAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    clickEventVideoCallAndroidViewViewOnClickListener = mClickEventVideoCallAndroidViewViewOnClickListener.setValue(ClickEvent);

                    // read clickEvent::onBack
                    if (mClickEventOnBackAndroidViewViewOnClickListener == null) {
                        mClickEventOnBackAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                    }
                    clickEventOnBackAndroidViewViewOnClickListener = mClickEventOnBackAndroidViewViewOnClickListener.setValue(ClickEvent);
                }
        }
        // Same test as above, so views are updated exactly when the handler or the whole binding
        // was invalidated; null locals clear the views' listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBack.setOnClickListener(clickEventOnBackAndroidViewViewOnClickListener);
            this.tvAudio.setOnClickListener(clickEventVoiceTalkAndroidViewViewOnClickListener);
            this.tvSendMessage.setOnClickListener(clickEventSendMessageAndroidViewViewOnClickListener);
            this.tvTalk.setOnClickListener(clickEventTwoWayTalkAndroidViewViewOnClickListener);
            this.tvVideo.setOnClickListener(clickEventVideoCallAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler this listener forwards to, replaced on each setValue; onClick calls it with no
         * null check.
         */
        private com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity.ClickEvent value;
        public OnClickListenerImpl setValue(com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity.ClickEvent value) {
            this.value = value;
            // Returns null for a null handler, so the result can be passed straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the handler's sendMessage; this listener is
            // attached to tvSendMessage.
            value.sendMessage(arg0); 
        }
    }
    /**
     * Same pattern as above, forwarding to voiceTalk; attached to tvAudio.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity.ClickEvent value;
        public OnClickListenerImpl1 setValue(com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.voiceTalk(arg0); 
        }
    }
    /**
     * Forwards to twoWayTalk; attached to tvTalk.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity.ClickEvent value;
        public OnClickListenerImpl2 setValue(com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.twoWayTalk(arg0); 
        }
    }
    /**
     * Forwards to videoCall; attached to tvVideo.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity.ClickEvent value;
        public OnClickListenerImpl3 setValue(com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.videoCall(arg0); 
        }
    }
    /**
     * Forwards to onBack; attached to the back image ivBack.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity.ClickEvent value;
        public OnClickListenerImpl4 setValue(com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onBack(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
