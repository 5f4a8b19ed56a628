/*
 * Implements the voice call binding by tracking stale inputs as bits in mDirtyFlags: 0x1 is the
 * status, 0x2 the click event, 0x4 showNpqInfo and 0x8 refresh everything. Setters and
 * invalidateAll raise bits and request a rebind. executeBindings later takes and clears the bits
 * under the object's lock and updates only the views whose inputs changed. The call status picks
 * which of three button groups is visible. The click event is wrapped in one cached
 * OnClickListener per action and attached to the buttons, and showNpqInfo toggles the npq info
 * view.
 */
package com.selnedex.chat.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.BR;
import com.selnedex.chat.R;
import com.selnedex.message.conversation.SingleVoiceCallActivity;
import com.selnedex.message.conversation.data.ConversationStatus;

public class ActivitySingleVoiceCallBindingImpl extends ActivitySingleVoiceCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views that have an id but no binding expression, mapped to their slots 16 to 22 in the
     * bindings array. Views that carry expressions take slots 0 to 15 and are located by
     * mapBindings without this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audio_broadcast, 16);
        sViewsWithIds.put(R.id.icon_avatar, 17);
        sViewsWithIds.put(R.id.tvUserName, 18);
        sViewsWithIds.put(R.id.tvConversationStatus, 19);
        sViewsWithIds.put(R.id.tvTimer, 20);
        sViewsWithIds.put(R.id.tvMute, 21);
        sViewsWithIds.put(R.id.tvSpeakerphone, 22);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 2 of the bindings array. It has no public field, so only this class sets its click
     * listener and visibility.
     */
    @NonNull
    private final android.widget.TextView npqInfoView;

    // listeners
    private ActivitySingleVoiceCallBindingImpl.AcceptListener acceptListener;
    /**
     * Null until the first rebind with a non-null click event. After that the same objects are
     * kept, even while no click event is set.
     */
    private ShowWindowListener showWindowListener;
    private ActivitySingleVoiceCallBindingImpl.HangUpListener hangUpListener;
    private ActivitySingleVoiceCallBindingImpl.MuteListener muteListener;
    private ActivitySingleVoiceCallBindingImpl.NpqInfoListener npqInfoListener;
    private ActivitySingleVoiceCallBindingImpl.RefuseListener refuseListener;
    private ActivitySingleVoiceCallBindingImpl.SpeakerphoneListener speakerphoneListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8,
     * meaning every input is stale.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks root and fills 23 slots, one per view that has an id or a binding
     * expression. The layout has no includes, so sIncludes is null.
     */
    public ActivitySingleVoiceCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indexes must match mapBindings and sViewsWithIds: slot 13 is answerGroup and slot 0 is
     * the root ConstraintLayout. A wrong index gives a ClassCastException or silently binds the
     * wrong view.
     */
    private ActivitySingleVoiceCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ToggleButton) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ToggleButton) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the binding tags the layout gave these views, which mapBindings used to find
        // them.
        this.answerGroup.setTag(null);
        this.btnShowWindow.setTag(null);
        this.callingGroup.setTag(null);
        this.connectGroup.setTag(null);
        this.ivCancel.setTag(null);
        this.ivConnect.setTag(null);
        this.ivHangUp.setTag(null);
        this.ivMute.setTag(null);
        this.ivRefuse.setTag(null);
        this.ivSpeakerphone.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.npqInfoView = (android.widget.TextView) bindings[2];
        this.npqInfoView.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConnect.setTag(null);
        this.tvHangUp.setTag(null);
        this.tvRefuse.setTag(null);
        // Links this binding to root so the library can look it up from the view later.
        setRootTag(root);
        // Marks everything stale so the first executeBindings sets all visibilities and listeners.
        invalidateAll();
    }

    /**
     * Assigns exactly 0x8 instead of OR-ing it in, which drops any earlier bits. That is harmless
     * because 0x8 alone passes all three masks used in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Stays true while any bit, including 0x8, waits for executeBindings to clear it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.conversationStatus == variableId) {
            setConversationStatus((ConversationStatus) variable);
        }
        else if (BR.clickEvent == variableId) {
            setClickEvent((SingleVoiceCallActivity.ClickEvent) variable);
        }
        else if (BR.showNpqInfo == variableId) {
            setShowNpqInfo((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConversationStatus(@Nullable ConversationStatus ConversationStatus) {
        this.mConversationStatus = ConversationStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.conversationStatus);
        super.requestRebind();
    }
    @Override
    public void setClickEvent(@Nullable SingleVoiceCallActivity.ClickEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }
    @Override
    public void setShowNpqInfo(boolean ShowNpqInfo) {
        this.mShowNpqInfo = ShowNpqInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showNpqInfo);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A setter called while the views are being
        // updated therefore raises its bit again and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean conversationStatusAudioConnect = false;
        boolean conversationStatusBeCallRing = false;
        int showNpqInfoViewVISIBLEViewGONE = 0;
        com.selnedex.message.conversation.data.ConversationStatus conversationStatus = mConversationStatus;
        com.selnedex.message.conversation.SingleVoiceCallActivity.ClickEvent clickEvent = mClickEvent;
        boolean showNpqInfo = mShowNpqInfo;
        int conversationStatusAnswerGroupViewVISIBLEViewGONE = 0;
        boolean conversationStatusCallRing = false;
        int conversationStatusConnectGroupViewVISIBLEViewGONE = 0;
        int conversationStatusCallingGroupViewVISIBLEViewGONE = 0;
        ShowWindowListener showWindowClick = null;
        RefuseListener refuseClick = null;
        HangUpListener hangUpClick = null;
        MuteListener muteClick = null;
        SpeakerphoneListener speakerphoneClick = null;
        NpqInfoListener npqInfoClick = null;
        AcceptListener acceptClick = null;

        // Mask 0x9 means the status bit or a full refresh. The three comparisons are identity
        // checks against enum constants, so at most one can be true. A null status leaves all
        // three false, and every group goes GONE.
        if ((dirtyFlags & 0x9L) != 0) {



                if (conversationStatus != null) {
                    // read conversationStatus == com.selnedex.message.conversation.data.ConversationStatus.AUDIO_CONNECT
                    conversationStatusAudioConnect = (conversationStatus) == (com.selnedex.message.conversation.data.ConversationStatus.AUDIO_CONNECT);
                    // read conversationStatus == com.selnedex.message.conversation.data.ConversationStatus.BE_CALL_RING
                    conversationStatusBeCallRing = (conversationStatus) == (com.selnedex.message.conversation.data.ConversationStatus.BE_CALL_RING);
                    // read conversationStatus == com.selnedex.message.conversation.data.ConversationStatus.CALL_RING
                    conversationStatusCallRing = (conversationStatus) == (com.selnedex.message.conversation.data.ConversationStatus.CALL_RING);
                }
            // These higher bits only record, in the local copy, which branch each test took;
            // mDirtyFlags is not changed by them.
            if((dirtyFlags & 0x9L) != 0) {
                if(conversationStatusAudioConnect) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(conversationStatusBeCallRing) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(conversationStatusCallRing) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read conversationStatus == com.selnedex.message.conversation.data.ConversationStatus.BE_CALL_RING ? View.VISIBLE : View.GONE
                conversationStatusAnswerGroupViewVISIBLEViewGONE = (conversationStatusBeCallRing) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read conversationStatus == com.selnedex.message.conversation.data.ConversationStatus.CALL_RING ? View.VISIBLE : View.GONE
                conversationStatusCallingGroupViewVISIBLEViewGONE = (conversationStatusCallRing) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read conversationStatus == com.selnedex.message.conversation.data.ConversationStatus.AUDIO_CONNECT ? View.VISIBLE : View.GONE
                conversationStatusConnectGroupViewVISIBLEViewGONE = (conversationStatusAudioConnect) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Mask 0xa means the click-event bit or a full refresh. With a null click event the locals
        // stay null, so the block near the end removes every click listener instead of keeping
        // stale ones.
        if (((dirtyFlags & 0xaL) != 0) && clickEvent != null) {
            // listeners are cached and rebound to the current click event
            if (showWindowListener == null) {
                showWindowListener = new ShowWindowListener();
            }
            showWindowClick = showWindowListener.setValue(clickEvent);
            if (refuseListener == null) {
                refuseListener = new RefuseListener();
            }
            refuseClick = refuseListener.setValue(clickEvent);
            if (hangUpListener == null) {
                hangUpListener = new HangUpListener();
            }
            hangUpClick = hangUpListener.setValue(clickEvent);
            if (muteListener == null) {
                muteListener = new MuteListener();
            }
            muteClick = muteListener.setValue(clickEvent);
            if (speakerphoneListener == null) {
                speakerphoneListener = new SpeakerphoneListener();
            }
            speakerphoneClick = speakerphoneListener.setValue(clickEvent);
            if (npqInfoListener == null) {
                npqInfoListener = new NpqInfoListener();
            }
            npqInfoClick = npqInfoListener.setValue(clickEvent);
            if (acceptListener == null) {
                acceptListener = new AcceptListener();
            }
            acceptClick = acceptListener.setValue(clickEvent);
        }
        // Mask 0xc means the showNpqInfo bit or a full refresh. For example, showNpqInfo false
        // yields GONE, so the view also takes no layout space.
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (showNpqInfo) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read showNpqInfo ? View.VISIBLE : View.GONE
                showNpqInfoViewVISIBLEViewGONE = (showNpqInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // View writes happen only after every value is computed. Each block uses the same mask as
        // its computation, so views whose inputs did not change are left untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            this.answerGroup.setVisibility(conversationStatusAnswerGroupViewVISIBLEViewGONE);
            this.callingGroup.setVisibility(conversationStatusCallingGroupViewVISIBLEViewGONE);
            this.connectGroup.setVisibility(conversationStatusConnectGroupViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnShowWindow.setOnClickListener(showWindowClick);
            // Cancel and hang up share one listener, so ivCancel, tvCancel, ivHangUp and tvHangUp
            // all call onClickHangUp. Each action's icon and text view get the same listener.
            this.ivCancel.setOnClickListener(hangUpClick);
            this.ivConnect.setOnClickListener(acceptClick);
            this.ivHangUp.setOnClickListener(hangUpClick);
            // ivMute and ivSpeakerphone are ToggleButtons. Their checked state flips on click by
            // itself; this listener only reports the click.
            this.ivMute.setOnClickListener(muteClick);
            this.ivRefuse.setOnClickListener(refuseClick);
            this.ivSpeakerphone.setOnClickListener(speakerphoneClick);
            this.npqInfoView.setOnClickListener(npqInfoClick);
            this.tvCancel.setOnClickListener(hangUpClick);
            this.tvConnect.setOnClickListener(acceptClick);
            this.tvHangUp.setOnClickListener(hangUpClick);
            this.tvRefuse.setOnClickListener(refuseClick);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.npqInfoView.setVisibility(showNpqInfoViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class NpqInfoListener implements android.view.View.OnClickListener{
        private SingleVoiceCallActivity.ClickEvent value;
        /**
         * Returns null for a null value, so the caller attaches no listener rather than one that
         * would throw in onClick. The value is stored either way.
         */
        public NpqInfoListener setValue(SingleVoiceCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Assumes value is non-null. That holds while the listener is attached, because
            // setValue only returns this for a non-null value.
            this.value.onClickNpqInfo(view); 
        }
    }
    /**
     * Same pattern as the listener above, forwarding to onClickAccept; it is attached to ivConnect
     * and tvConnect.
     */
    public static class AcceptListener implements android.view.View.OnClickListener{
        private SingleVoiceCallActivity.ClickEvent value;
        public AcceptListener setValue(SingleVoiceCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickAccept(view); 
        }
    }
    /**
     * Forwards to onClickHangUp from both the hang-up and the cancel views.
     */
    public static class HangUpListener implements android.view.View.OnClickListener{
        private SingleVoiceCallActivity.ClickEvent value;
        public HangUpListener setValue(SingleVoiceCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickHangUp(view); 
        }
    }
    /**
     * Forwards to onClickRefuse from ivRefuse and tvRefuse.
     */
    public static class RefuseListener implements android.view.View.OnClickListener{
        private SingleVoiceCallActivity.ClickEvent value;
        public RefuseListener setValue(SingleVoiceCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickRefuse(view); 
        }
    }
    /**
     * Forwards to showWindow on ClickEvent, and is attached to btnShowWindow only.
     */
    public static class ShowWindowListener implements android.view.View.OnClickListener{
        private SingleVoiceCallActivity.ClickEvent value;
        public ShowWindowListener setValue(SingleVoiceCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.showWindow(view); 
        }
    }
    /**
     * Forwards mute clicks. The handler receives the ToggleButton as its view argument, from which
     * the checked state can be read.
     */
    public static class MuteListener implements android.view.View.OnClickListener{
        private SingleVoiceCallActivity.ClickEvent value;
        public MuteListener setValue(SingleVoiceCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickMute(view); 
        }
    }
    /**
     * Forwards speakerphone clicks from ivSpeakerphone.
     */
    public static class SpeakerphoneListener implements android.view.View.OnClickListener{
        private SingleVoiceCallActivity.ClickEvent value;
        public SpeakerphoneListener setValue(SingleVoiceCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickSpeakerphone(view); 
        }
    }
}
