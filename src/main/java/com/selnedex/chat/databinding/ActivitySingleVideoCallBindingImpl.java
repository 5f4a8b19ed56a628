/*
 * Drives the single video call screen from three inputs: a call status, a click-event handler and
 * a boolean for the info button. Each setter stores its value, ORs a bit into mDirtyFlags under
 * the instance lock, and asks for a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. Bit 0x1 is the status, 0x2 the handler, 0x4 the
 * info flag and 0x8 a full refresh, so the masks 0x9, 0xa and 0xc each mean "this input changed,
 * or refresh everything". Nine small listener classes hold the handler and forward each tap to one
 * of its methods.
 */
package com.selnedex.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnedex.chat.BR;
import com.selnedex.chat.R;

/**
 * Holds the views found in the layout and recomputes their visibility and click listeners from the
 * current status, handler and info flag.
 */
public class ActivitySingleVideoCallBindingImpl extends ActivitySingleVideoCallBinding {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry an id but no binding expression to slots 21–27 of the
     * bindings array, so mapBindings can place them there by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the array slot that the constructor later reads and casts, for example
        // slot 21 becomes the parentRootView ConstraintLayout.
        sViewsWithIds.put(R.id.parentRootView, 21);
        sViewsWithIds.put(R.id.tvChangeTip, 22);
        sViewsWithIds.put(R.id.icon_avatar, 23);
        sViewsWithIds.put(R.id.tvUserName, 24);
        sViewsWithIds.put(R.id.tvConversationStatus, 25);
        sViewsWithIds.put(R.id.tvRefuse, 26);
        sViewsWithIds.put(R.id.tvAccept, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    // listeners
    private ActivitySingleVideoCallBindingImpl.OnClickListenerImpl toAudioListener;
    /**
     * Each listener field, like toAudioListener above, is created at most once and then reused;
     * later passes only swap the handler inside it.
     */
    private ActivitySingleVideoCallBindingImpl.OnClickListenerImpl1 showWindowListener;
    private ActivitySingleVideoCallBindingImpl.OnClickListenerImpl2 speakerphoneListener;
    private ActivitySingleVideoCallBindingImpl.OnClickListenerImpl3 npqInfoListener;
    private ActivitySingleVideoCallBindingImpl.OnClickListenerImpl4 acceptListener;
    private ActivitySingleVideoCallBindingImpl.OnClickListenerImpl5 refuseListener;
    private ActivitySingleVideoCallBindingImpl.OnClickListenerImpl6 changeCameraListener;
    private ActivitySingleVideoCallBindingImpl.OnClickListenerImpl7 hangUpListener;
    private ActivitySingleVideoCallBindingImpl.OnClickListenerImpl8 muteListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree and fills an array of 28 views. Slots 0–20 are found
     * through layout tags and slots 21–27 through sViewsWithIds.
     */
    public ActivitySingleVideoCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the mapped slots to the superclass fields in declaration order, so a slot number here
     * must match the field it is cast to.
     */
    private ActivitySingleVideoCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ToggleButton) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ToggleButton) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.selnedex.common.widget.SquaredSurfaceView) bindings[2]
            , (com.selnedex.common.widget.SquaredSurfaceView) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            );
        // mapBindings located these views through their tags; once each view is held in a field,
        // its tag is reset to null.
        this.answerGroup.setTag(null);
        this.btnShowWindow.setTag(null);
        this.btnSwitchCamera.setTag(null);
        this.btnVideoInfo.setTag(null);
        this.ivAccept.setTag(null);
        this.ivCancel.setTag(null);
        this.ivHangUp.setTag(null);
        this.ivMute.setTag(null);
        this.ivRefuse.setTag(null);
        this.ivSpeakerphone.setTag(null);
        this.ivToAudio.setTag(null);
        // Slot 0 is the layout's top ConstraintLayout, kept here rather than in the superclass.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.surfaceView1.setTag(null);
        this.surfaceView2.setTag(null);
        this.tvCancel.setTag(null);
        this.tvHangUp.setTag(null);
        this.tvMute.setTag(null);
        this.tvSpeakerphone.setTag(null);
        this.tvTimer.setTag(null);
        this.tvToAudio.setTag(null);
        this.userInfoGroup.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x8, so the first pass applies
        // every visibility and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setters may run on another thread while executeBindings reads and clears the flags; the
        // lock keeps each OR and each read-and-clear whole.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Schedules a later pass instead of binding at once, so several changes before that pass
        // are applied together.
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

    /**
     * Routes a variable by its BR id to the typed setter and returns false for an id this layout
     * does not declare.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.conversationStatus == variableId) {
            setConversationStatus((com.selnedex.message.conversation.data.ConversationStatus) variable);
        }
        else if (BR.clickEvent == variableId) {
            setClickEvent((com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent) variable);
        }
        else if (BR.showNpqInfo == variableId) {
            // The cast unboxes the argument, so a null throws NullPointerException and a
            // non-Boolean throws ClassCastException.
            setShowNpqInfo((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConversationStatus(@Nullable com.selnedex.message.conversation.data.ConversationStatus ConversationStatus) {
        this.mConversationStatus = ConversationStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.conversationStatus);
        super.requestRebind();
    }
    @Override
    public void setClickEvent(@Nullable com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent ClickEvent) {
        // Storing the handler sets bit 0x2, which rebuilds or clears every click listener on the
        // next pass.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }
    @Override
    public void setShowNpqInfo(boolean ShowNpqInfo) {
        // Sets bit 0x4, which only recomputes the info button's visibility.
        this.mShowNpqInfo = ShowNpqInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showNpqInfo);
        super.requestRebind();
    }

    /**
     * None of the variables is watched for internal changes, so only the setters trigger a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // sets a fresh bit and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields into locals keeps one consistent set of values for the whole pass,
        // even if a setter replaces a field meanwhile.
        com.selnedex.message.conversation.data.ConversationStatus conversationStatus = mConversationStatus;
        com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent clickEvent = mClickEvent;
        boolean showNpqInfo = mShowNpqInfo;

        boolean audioConnect = false;
        boolean notVideoConnect = false;
        boolean videoConnect = false;
        boolean callRing = false;
        boolean beCallRing = false;
        boolean connected = false;
        int speakerphoneVisibility = 0;
        int surfaceViewVisibility = 0;
        int videoConnectVisibility = 0;
        int callRingVisibility = 0;
        int connectedVisibility = 0;
        int beCallRingVisibility = 0;
        int showWindowVisibility = 0;
        int muteVisibility = 0;
        int npqInfoVisibility = 0;
        int userInfoVisibility = 0;

        ActivitySingleVideoCallBindingImpl.OnClickListenerImpl toAudioClickListener = null;
        ActivitySingleVideoCallBindingImpl.OnClickListenerImpl1 showWindowClickListener = null;
        ActivitySingleVideoCallBindingImpl.OnClickListenerImpl2 speakerphoneClickListener = null;
        ActivitySingleVideoCallBindingImpl.OnClickListenerImpl3 npqInfoClickListener = null;
        ActivitySingleVideoCallBindingImpl.OnClickListenerImpl4 acceptClickListener = null;
        ActivitySingleVideoCallBindingImpl.OnClickListenerImpl5 refuseClickListener = null;
        ActivitySingleVideoCallBindingImpl.OnClickListenerImpl6 changeCameraClickListener = null;
        ActivitySingleVideoCallBindingImpl.OnClickListenerImpl7 hangUpClickListener = null;
        ActivitySingleVideoCallBindingImpl.OnClickListenerImpl8 muteClickListener = null;

        // Runs when the status changed or on a full refresh. Each flag is an identity comparison
        // against one enum constant. A null status makes every equality false and leaves
        // notVideoConnect true, which hides the ringing, answer and connected controls.
        if ((dirtyFlags & 0x9L) != 0) {
                audioConnect = (conversationStatus) == (com.selnedex.message.conversation.data.ConversationStatus.AUDIO_CONNECT);
                notVideoConnect = (conversationStatus) != (com.selnedex.message.conversation.data.ConversationStatus.VIDEO_CONNECT);
                videoConnect = (conversationStatus) == (com.selnedex.message.conversation.data.ConversationStatus.VIDEO_CONNECT);
                callRing = (conversationStatus) == (com.selnedex.message.conversation.data.ConversationStatus.CALL_RING);
                beCallRing = (conversationStatus) == (com.selnedex.message.conversation.data.ConversationStatus.BE_CALL_RING);

            if((dirtyFlags & 0x9L) != 0) {
                if(audioConnect) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(notVideoConnect) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(videoConnect) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(callRing) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(beCallRing) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // The speakerphone button and the two video surfaces swap on audio calls. With
                // AUDIO_CONNECT the speaker controls become VISIBLE and both surfaces GONE; with
                // CALL_RING the surfaces stay VISIBLE and the speaker controls are GONE.
                speakerphoneVisibility = ((audioConnect) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                surfaceViewVisibility = ((audioConnect) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // a call is connected when it runs as video or as audio
                connected = (videoConnect) | (audioConnect);
                // The camera switch and to-audio controls show only during a connected video call.
                videoConnectVisibility = ((videoConnect) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                callRingVisibility = ((callRing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                beCallRingVisibility = ((beCallRing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            if((dirtyFlags & 0x9L) != 0) {
                if(connected) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(connected) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // Hang-up, timer and mute controls show for either connected kind. The show-window
                // button uses INVISIBLE instead of GONE, so it keeps its place in the layout while
                // the call is not yet connected.
                connectedVisibility = ((connected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                showWindowVisibility = ((connected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                muteVisibility = ((connected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are built only when a handler is set. With a null handler all these locals
        // stay null, and the listener step below removes every click listener. For example,
        // setClickEvent(null) sets 0x2, skips this block and detaches all taps.
        if (((dirtyFlags & 0xaL) != 0) && (clickEvent != null)) {

                // The instance is created lazily once and reused, so repeated passes do not
                // allocate new listeners.
                if (this.toAudioListener == null) {
                    this.toAudioListener = new ActivitySingleVideoCallBindingImpl.OnClickListenerImpl();
                }
                // setValue returns the listener itself here, because clickEvent was checked to be
                // non-null.
                toAudioClickListener = this.toAudioListener.setValue(clickEvent);

                if (this.showWindowListener == null) {
                    this.showWindowListener = new ActivitySingleVideoCallBindingImpl.OnClickListenerImpl1();
                }
                // The show-window listener forwards taps to the handler's showWindow method.
                showWindowClickListener = this.showWindowListener.setValue(clickEvent);

                if (this.speakerphoneListener == null) {
                    this.speakerphoneListener = new ActivitySingleVideoCallBindingImpl.OnClickListenerImpl2();
                }
                speakerphoneClickListener = this.speakerphoneListener.setValue(clickEvent);

                if (this.npqInfoListener == null) {
                    this.npqInfoListener = new ActivitySingleVideoCallBindingImpl.OnClickListenerImpl3();
                }
                // The info-button listener is attached even while the button is hidden, so taps
                // work as soon as showNpqInfo makes it visible.
                npqInfoClickListener = this.npqInfoListener.setValue(clickEvent);

                if (this.acceptListener == null) {
                    this.acceptListener = new ActivitySingleVideoCallBindingImpl.OnClickListenerImpl4();
                }
                // The accept and refuse listeners go only to the icons; the accept and refuse text
                // views receive none.
                acceptClickListener = this.acceptListener.setValue(clickEvent);

                if (this.refuseListener == null) {
                    this.refuseListener = new ActivitySingleVideoCallBindingImpl.OnClickListenerImpl5();
                }
                refuseClickListener = this.refuseListener.setValue(clickEvent);

                if (this.changeCameraListener == null) {
                    this.changeCameraListener = new ActivitySingleVideoCallBindingImpl.OnClickListenerImpl6();
                }
                changeCameraClickListener = this.changeCameraListener.setValue(clickEvent);

                if (this.hangUpListener == null) {
                    this.hangUpListener = new ActivitySingleVideoCallBindingImpl.OnClickListenerImpl7();
                }
                // One hang-up listener serves both the cancel icon used while ringing out and the
                // hang-up icon used while connected.
                hangUpClickListener = this.hangUpListener.setValue(clickEvent);

                if (this.muteListener == null) {
                    this.muteListener = new ActivitySingleVideoCallBindingImpl.OnClickListenerImpl8();
                }
                muteClickListener = this.muteListener.setValue(clickEvent);
        }
        // Runs when the info flag changed or on a full refresh; this part does not depend on the
        // call status.
        if ((dirtyFlags & 0xcL) != 0) {

                if((dirtyFlags & 0xcL) != 0) {
                    if(showNpqInfo) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // The info button is VISIBLE when showNpqInfo is true and GONE otherwise, so it
                // takes no layout space when hidden.
                npqInfoVisibility = ((showNpqInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Stays false unless the status part runs. When it runs, it is true only while the call is
        // ringing in and the status is not VIDEO_CONNECT. For BE_CALL_RING both notVideoConnect
        // and beCallRing are true, so the result is true.
        boolean beCallRingNotVideoConnect = false;
        if ((dirtyFlags & 0x9L) != 0) {
                beCallRingNotVideoConnect = (notVideoConnect) && (beCallRing);
            if((dirtyFlags & 0x9L) != 0) {
                if(beCallRingNotVideoConnect) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        // Recomputed with the status because both inputs come from it.
        if ((dirtyFlags & 0x9L) != 0) {
                // user info shows during an audio call or while being called
                boolean userInfoShown = (audioConnect) || (beCallRingNotVideoConnect);
            if((dirtyFlags & 0x9L) != 0) {
                if(userInfoShown) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // Example: with CALL_RING, audioConnect and beCallRingNotVideoConnect are both
                // false, so the user info group is GONE; with AUDIO_CONNECT it is VISIBLE.
                userInfoVisibility = ((userInfoShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Visibility is applied only when the status changed or on a full refresh. Each computed
        // value drives an icon and its label together, such as ivMute and tvMute, so the pair
        // stays in step.
        if ((dirtyFlags & 0x9L) != 0) {
            this.answerGroup.setVisibility(beCallRingVisibility);
            this.btnShowWindow.setVisibility(showWindowVisibility);
            this.btnSwitchCamera.setVisibility(videoConnectVisibility);
            // The cancel icon and its label show only while the call is ringing out.
            this.ivCancel.setVisibility(callRingVisibility);
            this.ivHangUp.setVisibility(connectedVisibility);
            this.ivMute.setVisibility(muteVisibility);
            this.ivSpeakerphone.setVisibility(speakerphoneVisibility);
            this.ivToAudio.setVisibility(videoConnectVisibility);
            this.surfaceView1.setVisibility(surfaceViewVisibility);
            this.surfaceView2.setVisibility(surfaceViewVisibility);
            this.tvCancel.setVisibility(callRingVisibility);
            this.tvHangUp.setVisibility(connectedVisibility);
            this.tvMute.setVisibility(muteVisibility);
            this.tvSpeakerphone.setVisibility(speakerphoneVisibility);
            // The timer follows the connected state, like the hang-up controls.
            this.tvTimer.setVisibility(connectedVisibility);
            this.tvToAudio.setVisibility(videoConnectVisibility);
            this.userInfoGroup.setVisibility(userInfoVisibility);
        }
        // Runs when the handler changed or on a full refresh, so a null handler detaches these
        // listeners. The cancel icon gets the hang-up listener, and the to-audio icon and its
        // label share one listener.
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnShowWindow.setOnClickListener(showWindowClickListener);
            this.btnSwitchCamera.setOnClickListener(changeCameraClickListener);
            this.btnVideoInfo.setOnClickListener(npqInfoClickListener);
            this.ivAccept.setOnClickListener(acceptClickListener);
            this.ivCancel.setOnClickListener(hangUpClickListener);
            this.ivHangUp.setOnClickListener(hangUpClickListener);
            this.ivMute.setOnClickListener(muteClickListener);
            this.ivRefuse.setOnClickListener(refuseClickListener);
            this.ivSpeakerphone.setOnClickListener(speakerphoneClickListener);
            this.ivToAudio.setOnClickListener(toAudioClickListener);
            this.tvToAudio.setOnClickListener(toAudioClickListener);
        }
        // The info button's visibility is applied only when the info flag changed or on a full
        // refresh, independent of the call status.
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnVideoInfo.setVisibility(npqInfoVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler this listener forwards to; it is replaced in place by setValue on each
         * rebind.
         */
        private com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value;
        /**
         * Passes the tapped view on to the handler's to-audio method.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickToAudio(arg0);
        }

        /**
         * Returns null for a null handler, so a view never receives a listener whose onClick would
         * call a method on null.
         */
        public OnClickListenerImpl setValue(com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards taps from the show-window button to the handler's showWindow method.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showWindow(arg0);
        }

        /**
         * Same contract as the other setValue methods: it stores the handler and returns null when
         * that handler is null.
         */
        public OnClickListenerImpl1 setValue(com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards taps from the speakerphone icon to the handler's onClickSpeakerphone.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSpeakerphone(arg0);
        }

        public OnClickListenerImpl2 setValue(com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards taps from the video-info button to the handler's onClickNpqInfo.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickNpqInfo(arg0);
        }

        public OnClickListenerImpl3 setValue(com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards taps from the accept icon to the handler's onClickAccept.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAccept(arg0);
        }

        public OnClickListenerImpl4 setValue(com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards taps from the refuse icon to the handler's onClickRefuse.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRefuse(arg0);
        }

        public OnClickListenerImpl5 setValue(com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards taps from the camera-switch button to the handler's onClickChangeCamera.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickChangeCamera(arg0);
        }

        public OnClickListenerImpl6 setValue(com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards taps from both the cancel icon and the hang-up icon to onClickHangUp, so both
     * actions reach one method.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickHangUp(arg0);
        }

        public OnClickListenerImpl7 setValue(com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards taps from the mute icon to the handler's onClickMute.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickMute(arg0);
        }

        /**
         * Returning this for a non-null handler lets executeBindings attach the same reused
         * instance on every pass.
         */
        public OnClickListenerImpl8 setValue(com.selnedex.message.conversation.SingleVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
