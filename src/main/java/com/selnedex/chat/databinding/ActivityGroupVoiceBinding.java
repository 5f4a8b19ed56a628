/*
 * Holds typed references to the views of the group voice call layout plus three bindable
 * variables: a click handler object and two flags. Callers get an instance from the static inflate
 * or bind methods, which all delegate to ViewDataBinding with R.layout.activity_group_voice. They
 * then push state through the abstract setters, and the concrete subclass turns those calls into
 * listener and visibility updates on the next rebind. The getters only read back the last value
 * stored in the m-prefixed fields.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.chat.R;
import com.selnedex.message.conversation.GroupVoiceCallActivity;

public abstract class ActivityGroupVoiceBinding extends ViewDataBinding {
    /**
     * Every view field is final and set only by the constructor, so it keeps pointing at the same
     * view for the life of the binding; the two Group fields reference constraint groups rather
     * than drawn widgets.
     */
    @NonNull
    public final Group answerGroup;
    @NonNull
    public final TextView btnNpq;
    @NonNull
    public final TextView btnShowWindow;
    @NonNull
    public final Group connectGroup;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final TextView ivConnect;
    @NonNull
    public final ImageView ivHangUp;
    @NonNull
    public final ToggleButton ivMute;
    @NonNull
    public final TextView ivRefuse;
    @NonNull
    public final ToggleButton ivSpeakerphone;
    @NonNull
    public final FrameLayout listLayout;
    @NonNull
    public final TextView tvConnect;
    @NonNull
    public final TextView tvHangUp;
    @NonNull
    public final TextView tvMute;
    @NonNull
    public final TextView tvRefuse;
    @NonNull
    public final TextView tvSpeakerStatus;
    @NonNull
    public final TextView tvSpeakerphone;
    @NonNull
    public final TextView tvTimer;
    @NonNull
    public final RecyclerView userListView;
    /**
     * Handler whose methods the subclass wires to the click views; while it is null those views
     * get no click listener.
     */
    @Bindable
    public GroupVoiceCallActivity.ClickEvent mClickEvent;
    /**
     * The subclass maps true to View.VISIBLE and false to View.GONE on btnNpq.
     */
    @Bindable
    public boolean mShowNpqInfo;
    @Bindable
    public boolean mShowMemberManage;

    /**
     * The int argument is the number of observable local fields handed to ViewDataBinding; the
     * subclass passes 0 because it observes none.
     */
    public ActivityGroupVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, Group answerGroup,
                                        TextView btnNpq, TextView btnShowWindow, Group connectGroup, ImageView ivAdd, TextView ivConnect,
                                        ImageView ivHangUp, ToggleButton ivMute, TextView ivRefuse, ToggleButton ivSpeakerphone,
                                        FrameLayout listLayout, TextView tvConnect, TextView tvHangUp, TextView tvMute, TextView tvRefuse,
                                        TextView tvSpeakerStatus, TextView tvSpeakerphone, TextView tvTimer, RecyclerView userListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerGroup = answerGroup;
        this.btnNpq = btnNpq;
        this.btnShowWindow = btnShowWindow;
        this.connectGroup = connectGroup;
        this.ivAdd = ivAdd;
        this.ivConnect = ivConnect;
        this.ivHangUp = ivHangUp;
        this.ivMute = ivMute;
        this.ivRefuse = ivRefuse;
        this.ivSpeakerphone = ivSpeakerphone;
        this.listLayout = listLayout;
        this.tvConnect = tvConnect;
        this.tvHangUp = tvHangUp;
        this.tvMute = tvMute;
        this.tvRefuse = tvRefuse;
        this.tvSpeakerStatus = tvSpeakerStatus;
        this.tvSpeakerphone = tvSpeakerphone;
        this.tvTimer = tvTimer;
        this.userListView = userListView;
    }

    /**
     * The implementation stores the handler, marks it dirty and schedules a rebind; getClickEvent
     * reads back the stored value.
     */
    public abstract void setClickEvent(@Nullable GroupVoiceCallActivity.ClickEvent clickEvent);

    @Nullable
    public GroupVoiceCallActivity.ClickEvent getClickEvent() {
        return mClickEvent;
    }

    public abstract void setShowNpqInfo(boolean showNpqInfo);

    public boolean getShowNpqInfo() {
        return mShowNpqInfo;
    }

    public abstract void setShowMemberManage(boolean showMemberManage);

    public boolean getShowMemberManage() {
        return mShowMemberManage;
    }

    /**
     * Uses the default binding component held by DataBindingUtil; with attachToRoot false the root
     * only supplies layout parameters.
     */
    @NonNull
    public static ActivityGroupVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view gets no parent layout parameters.
     */
    @NonNull
    public static ActivityGroupVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGroupVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, matching the single-argument overload.
        return ViewDataBinding.<ActivityGroupVoiceBinding>inflateInternal(inflater, R.layout.activity_group_voice, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ActivityGroupVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here or in the sibling above, so the layout id is fixed to
        // R.layout.activity_group_voice.
        return ViewDataBinding.<ActivityGroupVoiceBinding>inflateInternal(inflater, R.layout.activity_group_voice, root, attachToRoot, component);
    }

    /**
     * Wraps an existing view hierarchy inflated from R.layout.activity_group_voice instead of
     * inflating a new one.
     */
    public static ActivityGroupVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGroupVoiceBinding) bind(component, view, R.layout.activity_group_voice);
    }
}
