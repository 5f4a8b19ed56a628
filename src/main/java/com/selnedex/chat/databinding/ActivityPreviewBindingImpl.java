/*
 * Connects a CameraPreviewActivity.ClickEvent handler to the five buttons of the preview layout
 * through dirty-flag rebinding. setClickEvent and invalidateAll only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock and,
 * when either bit is set, rebuilds the button listeners. Each button gets a small cached listener
 * object that forwards its click to one handler method, so a new handler reuses the same five
 * objects. The views are located once by mapBindings in the constructor.
 */
package com.selnedex.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.BR;
import com.selnedex.chat.R;

public class ActivityPreviewBindingImpl extends ActivityPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts are mapped for this layout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views carry no binding expressions and are located by ID into fixed array slots.
        // Slot 0 holds the root and slots 1 to 5 hold the buttons, which mapBindings finds through
        // their layout tags.
        sViewsWithIds.put(R.id.titleBar, 6);
        sViewsWithIds.put(R.id.windowGroup, 7);
        sViewsWithIds.put(R.id.autoHideView, 8);
        sViewsWithIds.put(R.id.ptz_gesture, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private OnClickListenerImpl mClickEventCaptureAndroidViewViewOnClickListener;
    /**
     * The listener holders are created the first time a non-null handler is bound, then reused on
     * later passes with the new handler swapped in.
     */
    private OnClickListenerImpl1 mClickEventTakeVideoAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventTalkAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickEventStopRecordAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickEventStopTalkAndroidViewViewOnClickListener;

    public ActivityPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the five buttons and the four ID-mapped views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must match the slots filled by mapBindings, for example btnTakeVideo comes
        // from slot 2 and titleBar from slot 6. A mismatch would cast the wrong view.
        super(bindingComponent, root, 0
            , (com.selnedex.message.preview.widget.AutoHideView) bindings[8]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (com.selnedex.message.preview.widget.PTZController) bindings[9]
            , (com.selnedex.common.widget.bar.TitleBarView) bindings[6]
            , (com.selnedex.message.preview.widget.window.WindowGroup) bindings[7]
            );
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // those markers.
        this.btnCapture.setTag(null);
        this.btnStopRecord.setTag(null);
        this.btnStopTalk.setTag(null);
        this.btnTakeVideo.setTag(null);
        this.btnTalk.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the library can find it again from the view.
        setRootTag(root);
        // Marks everything dirty and requests the first pass, so the buttons are processed even if
        // setClickEvent is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind. It is assigned rather than ORed, which also drops
                // any pending 0x1 bit because a full pass covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work left; the check uses the same lock
            // as the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickEvent variable is known. Any other ID returns false so the caller can tell
        // it was ignored, and a value of the wrong type makes the cast throw ClassCastException.
        if (BR.clickEvent == variableId) {
            setClickEvent((com.selnedex.message.preview.ui.preview.CameraPreviewActivity.ClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable com.selnedex.message.preview.ui.preview.CameraPreviewActivity.ClickEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // Bit 0x1 records that the handler changed; ORing keeps any full-rebind bit that is
            // already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, with a local field count of 0, so nothing here ever
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setClickEvent that arrives
            // during this pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnedex.message.preview.ui.preview.CameraPreviewActivity.ClickEvent clickEvent = mClickEvent;
        OnClickListenerImpl androidViewViewOnClickListener = null;
        OnClickListenerImpl1 androidViewViewOnClickListener1 = null;
        OnClickListenerImpl2 androidViewViewOnClickListener2 = null;
        OnClickListenerImpl3 androidViewViewOnClickListener3 = null;
        OnClickListenerImpl4 androidViewViewOnClickListener4 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler the listeners stay null, so setClickEvent(null) followed by
                // a pass removes the listeners from all five buttons.
                if (clickEvent != null) {
                    // read ClickEvent::capture
                    androidViewViewOnClickListener = (((mClickEventCaptureAndroidViewViewOnClickListener == null) ? (mClickEventCaptureAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventCaptureAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read ClickEvent::takeVideo
                    androidViewViewOnClickListener1 = (((mClickEventTakeVideoAndroidViewViewOnClickListener == null) ? (mClickEventTakeVideoAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventTakeVideoAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read ClickEvent::talk
                    androidViewViewOnClickListener2 = (((mClickEventTalkAndroidViewViewOnClickListener == null) ? (mClickEventTalkAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickEventTalkAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read ClickEvent::stopRecord
                    androidViewViewOnClickListener3 = (((mClickEventStopRecordAndroidViewViewOnClickListener == null) ? (mClickEventStopRecordAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickEventStopRecordAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read ClickEvent::stopTalk
                    androidViewViewOnClickListener4 = (((mClickEventStopTalkAndroidViewViewOnClickListener == null) ? (mClickEventStopTalkAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickEventStopTalkAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each button receives the holder for its own handler method, in order capture,
            // stopRecord, stopTalk, takeVideo and talk.
            this.btnCapture.setOnClickListener(androidViewViewOnClickListener);
            this.btnStopRecord.setOnClickListener(androidViewViewOnClickListener3);
            this.btnStopTalk.setOnClickListener(androidViewViewOnClickListener4);
            this.btnTakeVideo.setOnClickListener(androidViewViewOnClickListener1);
            this.btnTalk.setOnClickListener(androidViewViewOnClickListener2);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selnedex.message.preview.ui.preview.CameraPreviewActivity.ClickEvent value;
        /**
         * Returns itself only for a non-null handler, so the result can go straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.selnedex.message.preview.ui.preview.CameraPreviewActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler stored by the latest binding pass.
            this.value.capture(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to takeVideo.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selnedex.message.preview.ui.preview.CameraPreviewActivity.ClickEvent value;
        public OnClickListenerImpl1 setValue(com.selnedex.message.preview.ui.preview.CameraPreviewActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.takeVideo(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to talk.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.selnedex.message.preview.ui.preview.CameraPreviewActivity.ClickEvent value;
        public OnClickListenerImpl2 setValue(com.selnedex.message.preview.ui.preview.CameraPreviewActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.talk(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to stopRecord.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.selnedex.message.preview.ui.preview.CameraPreviewActivity.ClickEvent value;
        public OnClickListenerImpl3 setValue(com.selnedex.message.preview.ui.preview.CameraPreviewActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.stopRecord(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to stopTalk.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.selnedex.message.preview.ui.preview.CameraPreviewActivity.ClickEvent value;
        public OnClickListenerImpl4 setValue(com.selnedex.message.preview.ui.preview.CameraPreviewActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.stopTalk(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
