/*
 * Binds the device detail layout to a ClickEvent handler. The constructor collects the layout's
 * views into a 17-slot array, passes them to the parent binding and schedules a first bind.
 * setClickEvent stores the handler, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * reads and zeroes the dirty bits under the lock and, if bit 0x1 or 0x2 was set, gives each of six
 * clickable views a small reusable listener that forwards onClick to one ClickEvent method.
 * mDirtyFlags is the state shared between setters and executeBindings, and every access to it is
 * synchronized on this.
 */
package com.selnedex.addresslist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnedex.addresslist.BR;
import com.selnedex.addresslist.R;
import com.selnedex.addresslist.detailinfo.device.DeviceDetailInfoActivity;

public class ActivityDeviceDetailInfoBindingImpl extends ActivityDeviceDetailInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 7 to 16 for views that carry an id but no binding expression;
     * mapBindings uses it to place them, while slots 0 to 6 are filled from the layout's binding
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 7);
        sViewsWithIds.put(R.id.iv_header, 8);
        sViewsWithIds.put(R.id.card_guide_line, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.tv_org, 11);
        sViewsWithIds.put(R.id.tv_device_type_hint, 12);
        sViewsWithIds.put(R.id.tv_device_type, 13);
        sViewsWithIds.put(R.id.tv_call_number_hint, 14);
        sViewsWithIds.put(R.id.tv_call_number, 15);
        sViewsWithIds.put(R.id.switch_contact, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private OnClickListenerImpl mClickEventVoiceTalkAndroidViewViewOnClickListener;
    /**
     * Like the voice-talk stub above, this and the next four cached stubs stay null until
     * executeBindings first sees a non-null ClickEvent; after that they are reused on every bind,
     * and setValue points them at the current handler.
     */
    private OnClickListenerImpl1 mClickEventTwoWayTalkAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventVideoCallAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickEventOnBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickEventSendMessageAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mClickEventPreviewAndroidViewViewOnClickListener;

    public ActivityDeviceDetailInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 17 views indexed as the static map
        // describes; sIncludes is null, so no included layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceDetailInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by array slot in the parent constructor's parameter order; the local
        // field count of 0 means no observable fields are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings matched on the six clickable views and on the
        // root at slot 0.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAudio.setTag(null);
        this.tvPreview.setTag(null);
        this.tvSendMessage.setTag(null);
        this.tvTalk.setTag(null);
        this.tvVideo.setTag(null);
        // setRootTag records this binding on the root so it can be found from the view later;
        // invalidateAll then schedules the first executeBindings, so listeners are attached or
        // cleared even if setClickEvent is never called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the whole-binding bit and replaces the all-ones start value, so after
                // construction only 0x2 is set; executeBindings masks with 0x3, so this bit alone
                // runs the listener block.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between any setter or invalidateAll call and the next executeBindings, which
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickEvent id is accepted; any other id returns false and leaves the binding
        // unchanged, and a value of another type fails the cast with ClassCastException.
        if (BR.clickEvent == variableId) {
            setClickEvent((com.selnedex.addresslist.detailinfo.device.DeviceDetailInfoActivity.ClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable com.selnedex.addresslist.detailinfo.device.DeviceDetailInfoActivity.ClickEvent ClickEvent) {
        // Writes the inherited mClickEvent field before marking it dirty. Example: right after
        // construction the flags are 0x2, after this call 0x3, and executeBindings computes 0x3 &
        // 0x3 = 0x3, nonzero, so it rebinds. Passing null also sets the bit, and the next bind
        // detaches all six listeners.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the clickEvent property changed, then asks for a
        // rebind.
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnedex.addresslist.detailinfo.device.DeviceDetailInfoActivity.ClickEvent clickEvent = mClickEvent;
        OnClickListenerImpl tvAudioClickEventVoiceTalkAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 tvVideoClickEventVideoCallAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 tvSendMessageClickEventSendMessageAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 tvTalkClickEventTwoWayTalkAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 ivBackClickEventOnBackAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 tvPreviewClickEventPreviewAndroidViewViewOnClickListener = null;
        // Only bits 0 and 1 matter; a value of 0x1, 0x2 or 0x3 gives a nonzero result.
        long dirtyFlagsEqualTest = (dirtyFlags & 0x3L);

        if (dirtyFlagsEqualTest != 0) {
            // With a null handler the locals stay null and the calls below clear every listener,
            // so tapping these views does nothing.
            if (clickEvent != null) {
                // read ((clickEvent != null) ? clickEvent::voiceTalk : (android.view.View.OnClickListener) null)
                tvAudioClickEventVoiceTalkAndroidViewViewOnClickListener = ((mClickEventVoiceTalkAndroidViewViewOnClickListener == null) ? (mClickEventVoiceTalkAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventVoiceTalkAndroidViewViewOnClickListener).setValue(clickEvent);
                // read ((clickEvent != null) ? clickEvent::videoCall : (android.view.View.OnClickListener) null)
                tvVideoClickEventVideoCallAndroidViewViewOnClickListener = ((mClickEventVideoCallAndroidViewViewOnClickListener == null) ? (mClickEventVideoCallAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickEventVideoCallAndroidViewViewOnClickListener).setValue(clickEvent);
                // read ((clickEvent != null) ? clickEvent::onBack : (android.view.View.OnClickListener) null)
                ivBackClickEventOnBackAndroidViewViewOnClickListener = ((mClickEventOnBackAndroidViewViewOnClickListener == null) ? (mClickEventOnBackAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickEventOnBackAndroidViewViewOnClickListener).setValue(clickEvent);
                // read ((clickEvent != null) ? clickEvent::sendMessage : (android.view.View.OnClickListener) null)
                tvSendMessageClickEventSendMessageAndroidViewViewOnClickListener = ((mClickEventSendMessageAndroidViewViewOnClickListener == null) ? (mClickEventSendMessageAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickEventSendMessageAndroidViewViewOnClickListener).setValue(clickEvent);
                // read ((clickEvent != null) ? clickEvent::twoWayTalk : (android.view.View.OnClickListener) null)
                tvTalkClickEventTwoWayTalkAndroidViewViewOnClickListener = ((mClickEventTwoWayTalkAndroidViewViewOnClickListener == null) ? (mClickEventTwoWayTalkAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventTwoWayTalkAndroidViewViewOnClickListener).setValue(clickEvent);
                // read ((clickEvent != null) ? clickEvent::preview : (android.view.View.OnClickListener) null)
                tvPreviewClickEventPreviewAndroidViewViewOnClickListener = ((mClickEventPreviewAndroidViewViewOnClickListener == null) ? (mClickEventPreviewAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mClickEventPreviewAndroidViewViewOnClickListener).setValue(clickEvent);
            }
        }
        // All six views get their listener, or null, together in the same pass.
        if ((dirtyFlagsEqualTest) != 0) {
            this.ivBack.setOnClickListener(ivBackClickEventOnBackAndroidViewViewOnClickListener);
            this.tvAudio.setOnClickListener(tvAudioClickEventVoiceTalkAndroidViewViewOnClickListener);
            this.tvPreview.setOnClickListener(tvPreviewClickEventPreviewAndroidViewViewOnClickListener);
            this.tvSendMessage.setOnClickListener(tvSendMessageClickEventSendMessageAndroidViewViewOnClickListener);
            this.tvTalk.setOnClickListener(tvTalkClickEventTwoWayTalkAndroidViewViewOnClickListener);
            this.tvVideo.setOnClickListener(tvVideoClickEventVideoCallAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that onClick forwards to, replaced by setValue on each bind.
         */
        private DeviceDetailInfoActivity.ClickEvent value;
        /**
         * Returns null for a null handler, else this; executeBindings only calls it with a
         * non-null handler, so it always gets this back.
         */
        public OnClickListenerImpl setValue(DeviceDetailInfoActivity.ClickEvent value) { this.value = value; return value == null ? null : this;}
        @Override
        public void onClick(android.view.View view) { 
        	// Forwards the tapped view to voiceTalk; this stub is attached to tvAudio.
        	this.value.voiceTalk(view);         
        }
    }
    /**
     * Same pattern, forwarding to twoWayTalk; attached to tvTalk.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private DeviceDetailInfoActivity.ClickEvent value;
        public OnClickListenerImpl1 setValue(DeviceDetailInfoActivity.ClickEvent value) { this.value = value; return value == null ? null : this;}
        @Override
        public void onClick(android.view.View view) { 
        	this.value.twoWayTalk(view);         
        }
    }
    /**
     * Same pattern, forwarding to videoCall; attached to tvVideo.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private DeviceDetailInfoActivity.ClickEvent value;
        public OnClickListenerImpl2 setValue(DeviceDetailInfoActivity.ClickEvent value) { this.value = value; return value == null ? null : this;}
        @Override
        public void onClick(android.view.View view) { 
        	this.value.videoCall(view);         
        }
    }
    /**
     * Same pattern, forwarding to onBack; attached to ivBack.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private DeviceDetailInfoActivity.ClickEvent value;
        public OnClickListenerImpl3 setValue(DeviceDetailInfoActivity.ClickEvent value) { this.value = value; return value == null ? null : this;}
        @Override
        public void onClick(android.view.View view) { 
        	this.value.onBack(view);         
        }
    }
    /**
     * Same pattern, forwarding to sendMessage; attached to tvSendMessage.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private DeviceDetailInfoActivity.ClickEvent value;
        public OnClickListenerImpl4 setValue(DeviceDetailInfoActivity.ClickEvent value) { this.value = value; return value == null ? null : this;}
        @Override
        public void onClick(android.view.View view) { 
        	this.value.sendMessage(view);         
        }
    }
    /**
     * Same pattern, forwarding to preview; attached to tvPreview.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private DeviceDetailInfoActivity.ClickEvent value;
        public OnClickListenerImpl5 setValue(DeviceDetailInfoActivity.ClickEvent value) { this.value = value; return value == null ? null : this;}
        @Override
        public void onClick(android.view.View view) { 
        	this.value.preview(view);         
        }
    }
}
