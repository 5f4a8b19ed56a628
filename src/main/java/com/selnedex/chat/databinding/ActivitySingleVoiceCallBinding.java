/*
 * Declares the binding for the single voice call screen: one final reference for each view of
 * R.layout.activity_single_voice_call that has an id, plus three bindable variables: the call
 * status, the click handler and the showNpqInfo flag. The static inflate and bind factories pass
 * the layout id to ViewDataBinding. Callers then set the variables through the abstract setters.
 * The subclass in this document turns those values into visibility changes and click listeners on
 * these views.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;
import com.selnedex.message.conversation.SingleVoiceCallActivity;
import com.selnedex.message.conversation.data.ConversationStatus;

public abstract class ActivitySingleVoiceCallBinding extends ViewDataBinding {

    @NonNull
    public final Group answerGroup;

    @NonNull
    public final TextView audioBroadcast;

    @NonNull
    public final TextView btnShowWindow;

    @NonNull
    public final Group callingGroup;

    @NonNull
    public final Group connectGroup;

    @NonNull
    public final TextView iconAvatar;

    @NonNull
    public final TextView ivCancel;

    @NonNull
    public final TextView ivConnect;

    @NonNull
    public final TextView ivHangUp;

    @NonNull
    public final ToggleButton ivMute;

    @NonNull
    public final TextView ivRefuse;

    @NonNull
    public final ToggleButton ivSpeakerphone;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConnect;

    @NonNull
    public final TextView tvConversationStatus;

    @NonNull
    public final TextView tvHangUp;

    @NonNull
    public final TextView tvMute;

    @NonNull
    public final TextView tvRefuse;

    @NonNull
    public final TextView tvSpeakerphone;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView tvUserName;

    /**
     * Read by the subclass's executeBindings. AUDIO_CONNECT shows connectGroup, BE_CALL_RING shows
     * answerGroup and CALL_RING shows callingGroup. A null status or any other value hides all
     * three.
     */
    @Bindable
    public ConversationStatus mConversationStatus;

    /**
     * Every click listener wraps this object. While it is null the subclass attaches null
     * listeners, so none of the call buttons react.
     */
    @Bindable
    public SingleVoiceCallActivity.ClickEvent mClickEvent;

    /**
     * When true the subclass makes the npq info view VISIBLE, otherwise GONE.
     */
    @Bindable
    public boolean mShowNpqInfo;

    /**
     * Only stores the views it is given. The subclass passes 0 for _localFieldCount because it
     * watches no observable fields, and it casts each view out of the array that mapBindings
     * fills.
     */
    public ActivitySingleVoiceCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Group answerGroup, TextView audioBroadcast, TextView btnShowWindow, Group callingGroup,
            Group connectGroup, TextView iconAvatar, TextView ivCancel, TextView ivConnect, TextView ivHangUp,
            ToggleButton ivMute, TextView ivRefuse, ToggleButton ivSpeakerphone, TextView tvCancel,
            TextView tvConnect, TextView tvConversationStatus, TextView tvHangUp, TextView tvMute,
            TextView tvRefuse, TextView tvSpeakerphone, TextView tvTimer, TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerGroup = answerGroup;
        this.audioBroadcast = audioBroadcast;
        this.btnShowWindow = btnShowWindow;
        this.callingGroup = callingGroup;
        this.connectGroup = connectGroup;
        this.iconAvatar = iconAvatar;
        this.ivCancel = ivCancel;
        this.ivConnect = ivConnect;
        this.ivHangUp = ivHangUp;
        this.ivMute = ivMute;
        this.ivRefuse = ivRefuse;
        this.ivSpeakerphone = ivSpeakerphone;
        this.tvCancel = tvCancel;
        this.tvConnect = tvConnect;
        this.tvConversationStatus = tvConversationStatus;
        this.tvHangUp = tvHangUp;
        this.tvMute = tvMute;
        this.tvRefuse = tvRefuse;
        this.tvSpeakerphone = tvSpeakerphone;
        this.tvTimer = tvTimer;
        this.tvUserName = tvUserName;
    }

    /**
     * Implemented to store the value, mark a dirty bit and request a rebind, so the views change
     * on the next executeBindings rather than immediately.
     */
    public abstract void setConversationStatus(@Nullable ConversationStatus conversationStatus);

    /**
     * Returns the last value stored by the setter; reading it never triggers a rebind.
     */
    @Nullable
    public ConversationStatus getConversationStatus() {
        return mConversationStatus;
    }

    public abstract void setClickEvent(@Nullable SingleVoiceCallActivity.ClickEvent clickEvent);

    @Nullable
    public SingleVoiceCallActivity.ClickEvent getClickEvent() {
        return mClickEvent;
    }

    public abstract void setShowNpqInfo(boolean showNpqInfo);

    public boolean getShowNpqInfo() {
        return mShowNpqInfo;
    }

    /**
     * Uses whatever default DataBindingComponent DataBindingUtil currently holds.
     */
    @NonNull
    public static ActivitySingleVoiceCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the voice call layout into root when attachToRoot is true; when it is false, root
     * only supplies layout parameters for the inflated view.
     */
    @Deprecated
    @NonNull
    public static ActivitySingleVoiceCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySingleVoiceCallBinding>inflateInternal(inflater, R.layout.activity_single_voice_call, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller has to place binding.getRoot()
     * in the view hierarchy itself.
     */
    @NonNull
    public static ActivitySingleVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySingleVoiceCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySingleVoiceCallBinding>inflateInternal(inflater, R.layout.activity_single_voice_call, null, false, component);
    }

    /**
     * Expects a view already inflated from activity_single_voice_call, because the result is bound
     * against that layout id.
     */
    public static ActivitySingleVoiceCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySingleVoiceCallBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySingleVoiceCallBinding)bind(component, view, R.layout.activity_single_voice_call);
    }
}
