/*
 * Binds the group detail screen's layout to a GroupDetailInfoActivity.ClickEvent. The constructor
 * collects the views. setClickEvent records a new handler and marks it dirty. executeBindings
 * later wraps that handler in four reusable OnClickListener adapters and attaches them to the
 * back, voice, message and video views. One long of dirty bits, guarded by synchronizing on this,
 * links the setters to executeBindings: setters only set bits and request a rebind, and
 * executeBindings clears the bits before applying them. Each nested listener class forwards one
 * click to one ClickEvent method.
 */
package com.selnedex.addresslist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnedex.addresslist.BR;
import com.selnedex.addresslist.R;
import com.selnedex.addresslist.detailinfo.group.GroupDetailInfoActivity;

public class ActivityGroupDetailInfoBindingImpl extends ActivityGroupDetailInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 14 hold views found by id. Slots 0 to 4 are the root and the four clickable
        // views, which are filled by tag instead. That is why mapBindings is given 15 slots.
        sViewsWithIds.put(R.id.card_view, 5);
        sViewsWithIds.put(R.id.iv_header, 6);
        sViewsWithIds.put(R.id.card_guide_line, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_org, 9);
        sViewsWithIds.put(R.id.tv_group_type_hint, 10);
        sViewsWithIds.put(R.id.tv_group_type, 11);
        sViewsWithIds.put(R.id.tv_call_number_hint, 12);
        sViewsWithIds.put(R.id.tv_call_number, 13);
        sViewsWithIds.put(R.id.switch_contact, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private VoiceTalkClickListener mClickEventVoiceTalkAndroidViewViewOnClickListener;
    private SendMessageClickListener mClickEventSendMessageAndroidViewViewOnClickListener;
    private VideoCallClickListener mClickEventVideoCallAndroidViewViewOnClickListener;
    private BackClickListener mClickEventOnBackAndroidViewViewOnClickListener;

    public ActivityGroupDetailInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityGroupDetailInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. For
        // example, bindings[7], the guideline, is passed first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The tags of the views found by tag are cleared once each view has been captured, so they
        // no longer carry binding markers.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAudio.setTag(null);
        this.tvSendMessage.setTag(null);
        this.tvVideo.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the click listeners even if no
        // ClickEvent was ever set. In that case each listener is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. In the constructor it replaces the all-ones
                // starting value with 0x2, and later it drops a pending 0x1 bit. Dropping that bit
                // loses nothing, because 0x2 alone already passes the 0x3 mask that re-reads
                // mClickEvent.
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
        // Only the clickEvent variable is known here, and any other id returns false so the caller
        // can tell it was ignored. A value of the wrong type for this id throws ClassCastException
        // at the cast.
        if (BR.clickEvent == variableId) {
            setClickEvent((com.selnedex.addresslist.detailinfo.group.GroupDetailInfoActivity.ClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable com.selnedex.addresslist.detailinfo.group.GroupDetailInfoActivity.ClickEvent ClickEvent) {
        // The field is written before the bit is set, so a rebind that sees bit 0x1 reads the new
        // handler. Example: right after construction the flags are 0x2, and this call makes them
        // 0x3.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // The flags are copied and zeroed under the lock. A setter that runs while views are
            // being updated then sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnedex.addresslist.detailinfo.group.GroupDetailInfoActivity.ClickEvent clickEvent = mClickEvent;
        SendMessageClickListener clickEventSendMessageAndroidViewViewOnClickListener = null;
        VoiceTalkClickListener clickEventVoiceTalkAndroidViewViewOnClickListener = null;
        BackClickListener clickEventOnBackAndroidViewViewOnClickListener = null;
        VideoCallClickListener clickEventVideoCallAndroidViewViewOnClickListener = null;

        // Either bit, clickEvent (0x1) or invalidateAll (0x2), means the handler must be read
        // again.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each adapter is created once and then re-pointed through setValue on every pass.
                // With a null ClickEvent all four locals stay null, so the block below removes the
                // click listeners from the views.
                if (clickEvent != null) {
                    // read ClickEvent::sendMessage
                    clickEventSendMessageAndroidViewViewOnClickListener = (((mClickEventSendMessageAndroidViewViewOnClickListener == null) ? (mClickEventSendMessageAndroidViewViewOnClickListener = new SendMessageClickListener()) : mClickEventSendMessageAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read ClickEvent::voiceTalk
                    clickEventVoiceTalkAndroidViewViewOnClickListener = (((mClickEventVoiceTalkAndroidViewViewOnClickListener == null) ? (mClickEventVoiceTalkAndroidViewViewOnClickListener = new VoiceTalkClickListener()) : mClickEventVoiceTalkAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read ClickEvent::onBack
                    clickEventOnBackAndroidViewViewOnClickListener = (((mClickEventOnBackAndroidViewViewOnClickListener == null) ? (mClickEventOnBackAndroidViewViewOnClickListener = new BackClickListener()) : mClickEventOnBackAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read ClickEvent::videoCall
                    clickEventVideoCallAndroidViewViewOnClickListener = (((mClickEventVideoCallAndroidViewViewOnClickListener == null) ? (mClickEventVideoCallAndroidViewViewOnClickListener = new VideoCallClickListener()) : mClickEventVideoCallAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        // Views are updated outside the lock, using only the flag snapshot and the locals built
        // above.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBack.setOnClickListener(clickEventOnBackAndroidViewViewOnClickListener);
            this.tvAudio.setOnClickListener(clickEventVoiceTalkAndroidViewViewOnClickListener);
            this.tvSendMessage.setOnClickListener(clickEventSendMessageAndroidViewViewOnClickListener);
            this.tvVideo.setOnClickListener(clickEventVideoCallAndroidViewViewOnClickListener);
        }
    }
    /**
     * setValue returns null for a null handler, so a view is never given an adapter whose value is
     * null. executeBindings also calls it only with a non-null ClickEvent.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        private GroupDetailInfoActivity.ClickEvent value;
        public BackClickListener setValue(GroupDetailInfoActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onBack(arg0);
        }
    }
    public static class VideoCallClickListener implements android.view.View.OnClickListener{
        private GroupDetailInfoActivity.ClickEvent value;
        public VideoCallClickListener setValue(GroupDetailInfoActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.videoCall(arg0);
        }
    }
    public static class VoiceTalkClickListener implements android.view.View.OnClickListener{
        private GroupDetailInfoActivity.ClickEvent value;
        public VoiceTalkClickListener setValue(GroupDetailInfoActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.voiceTalk(arg0);
        }
    }
    public static class SendMessageClickListener implements android.view.View.OnClickListener{
        private GroupDetailInfoActivity.ClickEvent value;
        public SendMessageClickListener setValue(GroupDetailInfoActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.sendMessage(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
