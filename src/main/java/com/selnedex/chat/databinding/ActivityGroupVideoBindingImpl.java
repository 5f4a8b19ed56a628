/*
 * Binds a group video call layout to a ClickEvent object and a showNpqInfo flag. The constructor
 * finds every view once through mapBindings, hands them to the superclass and then marks
 * everything dirty. Setters store their value, set a bit in mDirtyFlags while holding the instance
 * lock, and request a rebind. executeBindings later takes and clears those bits and does only the
 * work they select: it points eleven reusable click listeners at the current ClickEvent and shows
 * or hides btnvideoinfo. Because of this split, setters may be called at any time, but view
 * changes only appear after executeBindings runs.
 */
package com.selnedex.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnedex.chat.BR;
import com.selnedex.chat.R;

/**
 * Holds the views and binding logic for the screen; the typed view fields and the mClickEvent,
 * mShowNpqInfo and mShowMemberManage fields it writes belong to the ActivityGroupVideoBinding
 * superclass.
 */
public class ActivityGroupVideoBindingImpl extends ActivityGroupVideoBinding  {

    /**
     * Stays null because the layout includes no other binding layouts, so mapBindings has no
     * nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression; views with expressions take slots 0 to 13 through their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 14 to 25 follow the tagged slots 0 to 13, so together they fill the 26 slots
        // passed to mapBindings.
        sViewsWithIds.put(R.id.surfaceView, 14);
        sViewsWithIds.put(R.id.surfaceView2, 15);
        sViewsWithIds.put(R.id.icon_avatar, 16);
        sViewsWithIds.put(R.id.tvUserName, 17);
        sViewsWithIds.put(R.id.callingInfoGroup, 18);
        sViewsWithIds.put(R.id.tvSpeakerStatus, 19);
        sViewsWithIds.put(R.id.tvMute, 20);
        sViewsWithIds.put(R.id.tvTimer, 21);
        sViewsWithIds.put(R.id.tvSpeakerphone, 22);
        sViewsWithIds.put(R.id.tvOpenCamera, 23);
        sViewsWithIds.put(R.id.answerGroup, 24);
        sViewsWithIds.put(R.id.connectGroup, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl mClickEventOnClickAddAndroidViewViewOnClickListener;
    /**
     * Each listener field starts null and is created on the first bind with a non-null ClickEvent,
     * then reused on later binds; only its target is changed through setValue.
     */
    private com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl1 mClickEventShowWindowAndroidViewViewOnClickListener;
    private com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl2 mClickEventOnClickRefuseAndroidViewViewOnClickListener;
    private com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl3 mClickEventOnClickHangUpAndroidViewViewOnClickListener;
    private com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl4 mClickEventOnClickMuteAndroidViewViewOnClickListener;
    private com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl5 mClickEventOnClickSpeakerphoneAndroidViewViewOnClickListener;
    private com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl6 mClickEventSwitchCameraAndroidViewViewOnClickListener;
    private com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl7 mClickEventOnClickNpqInfoAndroidViewViewOnClickListener;
    private com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl8 mClickEventOnClickOpenCameraAndroidViewViewOnClickListener;
    private com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl9 mClickEventOnClickMemberManageAndroidViewViewOnClickListener;
    private com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl10 mClickEventOnClickAcceptAndroidViewViewOnClickListener;

    /**
     * Public entry point: walks the inflated view tree once and collects each view into a 26-slot
     * array, so later code never searches the tree by id.
     */
    public ActivityGroupVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 26 must cover the highest slot used, which is 25 for connectGroup; a smaller size
        // would leave views out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and casts each slot to its view type; the order of arguments must
     * match the superclass constructor exactly, or a view will be cast to the wrong type.
     */
    private ActivityGroupVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here means no observable fields are tracked, which is why onFieldChange
        // never has an id to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ToggleButton) bindings[7]
            , (android.widget.ToggleButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ToggleButton) bindings[8]
            , (com.selnedex.common.widget.SquaredSurfaceView) bindings[14]
            , (com.selnedex.common.widget.SquaredSurfaceView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the binding tags that mapBindings used to find the tagged views, leaving each
        // view's tag free for other use.
        this.btnMemberManage.setTag(null);
        this.btnShowWindow.setTag(null);
        this.btnSwitchCamera.setTag(null);
        this.btnvideoinfo.setTag(null);
        this.ivAdd.setTag(null);
        this.ivConnect.setTag(null);
        this.ivHangUp.setTag(null);
        this.ivMute.setTag(null);
        this.ivOpenCamera.setTag(null);
        this.ivRefuse.setTag(null);
        this.ivSpeakerphone.setTag(null);
        // Slot 0 is the ConstraintLayout root of the layout; it is kept in its own field because
        // the superclass has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConnect.setTag(null);
        this.tvRefuse.setTag(null);
        // Links the root view to this binding object, so the binding can be looked up again from
        // the root.
        setRootTag(root);
        // Schedules the first full bind; without this, listeners and visibility would keep their
        // layout defaults until a setter ran.
        invalidateAll();
    }

    /**
     * Marks every binding as stale and asks for a rebind on the next frame.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones starting value with the
                // single invalidate-all bit. Because 0x8 is part of both masks in executeBindings
                // (0x9 and 0xa), one pass then redoes both the listener work and the visibility
                // work.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports whether a setter or invalidateAll has left work that executeBindings has not yet
     * applied.
     */
    @Override
    public boolean hasPendingBindings() {
        // The read holds the same lock as the writers, so a flag set on another thread is seen
        // here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set a variable by its BR id; it returns false for an id this layout does
     * not declare, so the caller can tell that nothing was stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickEvent == variableId) {
            // A value of the wrong type fails the cast with ClassCastException; null is passed
            // through and clears all listeners on the next bind.
            setClickEvent((com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent) variable);
        }
        else if (BR.showNpqInfo == variableId) {
            // The setter takes a primitive boolean, so the value must be a non-null Boolean; a
            // null would fail when unboxed.
            setShowNpqInfo((java.lang.Boolean) variable);
        }
        else if (BR.showMemberManage == variableId) {
            setShowMemberManage((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the object that receives clicks; a null detaches every click listener on the next
     * bind.
     */
    @Override
    public void setClickEvent(@Nullable com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // Sets bit 0x1, which only the 0x9 mask tests, so only the listener work runs again
            // and the visibility of btnvideoinfo is left alone.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that clickEvent changed, then queues executeBindings instead of
        // changing views at once.
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }
    /**
     * Controls whether btnvideoinfo is shown; the change reaches the view only after the queued
     * bind runs.
     */
    @Override
    public void setShowNpqInfo(boolean showNpqInfo) {
        this.mShowNpqInfo = showNpqInfo;
        synchronized(this) {
            // Sets bit 0x2, which only the 0xa mask tests, so a change here does not rebuild any
            // listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showNpqInfo);
        super.requestRebind();
    }
    /**
     * Stores the value without setting a dirty bit or requesting a rebind, so this call by itself
     * starts no bind.
     */
    @Override
    public void setShowMemberManage(boolean showMemberManage) {
        this.mShowMemberManage = showMemberManage;
    }

    /**
     * Always returns false, because no observable field is registered with the superclass (count 0
     * in the constructor), so there is never a change to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies the pending changes to the views, normally on the UI thread after requestRebind.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and resets them in one locked step; a setter that runs after this point
        // sets fresh bits and causes another pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables into locals once, so the whole pass works on one consistent set of
        // values even if a setter changes a field partway through.
        com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent clickEvent = mClickEvent;
        boolean showNpqInfo = mShowNpqInfo;
        // Each listener local stays null unless a non-null clickEvent fills it below, and a null
        // passed to setOnClickListener removes a view's listener.
        com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl clickEventOnClickAddAndroidViewViewOnClickListener = null;
        // The starting value of 0 equals View.VISIBLE, but it is used only when the 0xa branch has
        // assigned it.
        int showNpqInfoViewVISIBLEViewGONE = 0;
        com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl1 clickEventShowWindowAndroidViewViewOnClickListener = null;
        com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl2 clickEventOnClickRefuseAndroidViewViewOnClickListener = null;
        com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl3 clickEventOnClickHangUpAndroidViewViewOnClickListener = null;
        com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl4 clickEventOnClickMuteAndroidViewViewOnClickListener = null;
        com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl5 clickEventOnClickSpeakerphoneAndroidViewViewOnClickListener = null;
        com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl6 clickEventSwitchCameraAndroidViewViewOnClickListener = null;
        com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl7 clickEventOnClickNpqInfoAndroidViewViewOnClickListener = null;
        com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl8 clickEventOnClickOpenCameraAndroidViewViewOnClickListener = null;
        com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl9 clickEventOnClickMemberManageAndroidViewViewOnClickListener = null;
        com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl10 clickEventOnClickAcceptAndroidViewViewOnClickListener = null;

        // 0x9 is the clickEvent bit (0x1) plus the invalidate-all bit (0x8). For example, after
        // setShowNpqInfo alone the flags are 0x2, and 0x2 & 0x9 is 0, so this block is skipped.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null clickEvent every listener local stays null. Each line otherwise
                // creates its listener only the first time, sets its target, and uses the result
                // of setValue, which is the same instance.
                if (clickEvent != null) {
                    // read clickEvent::onClickAdd
                    clickEventOnClickAddAndroidViewViewOnClickListener = (((mClickEventOnClickAddAndroidViewViewOnClickListener == null) ? (mClickEventOnClickAddAndroidViewViewOnClickListener = new com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl()) : mClickEventOnClickAddAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::showWindow
                    clickEventShowWindowAndroidViewViewOnClickListener = (((mClickEventShowWindowAndroidViewViewOnClickListener == null) ? (mClickEventShowWindowAndroidViewViewOnClickListener = new com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl1()) : mClickEventShowWindowAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onClickRefuse
                    clickEventOnClickRefuseAndroidViewViewOnClickListener = (((mClickEventOnClickRefuseAndroidViewViewOnClickListener == null) ? (mClickEventOnClickRefuseAndroidViewViewOnClickListener = new com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl2()) : mClickEventOnClickRefuseAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onClickHangUp
                    clickEventOnClickHangUpAndroidViewViewOnClickListener = (((mClickEventOnClickHangUpAndroidViewViewOnClickListener == null) ? (mClickEventOnClickHangUpAndroidViewViewOnClickListener = new com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl3()) : mClickEventOnClickHangUpAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onClickMute
                    clickEventOnClickMuteAndroidViewViewOnClickListener = (((mClickEventOnClickMuteAndroidViewViewOnClickListener == null) ? (mClickEventOnClickMuteAndroidViewViewOnClickListener = new com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl4()) : mClickEventOnClickMuteAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onClickSpeakerphone
                    clickEventOnClickSpeakerphoneAndroidViewViewOnClickListener = (((mClickEventOnClickSpeakerphoneAndroidViewViewOnClickListener == null) ? (mClickEventOnClickSpeakerphoneAndroidViewViewOnClickListener = new com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl5()) : mClickEventOnClickSpeakerphoneAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::switchCamera
                    clickEventSwitchCameraAndroidViewViewOnClickListener = (((mClickEventSwitchCameraAndroidViewViewOnClickListener == null) ? (mClickEventSwitchCameraAndroidViewViewOnClickListener = new com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl6()) : mClickEventSwitchCameraAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onClickNpqInfo
                    clickEventOnClickNpqInfoAndroidViewViewOnClickListener = (((mClickEventOnClickNpqInfoAndroidViewViewOnClickListener == null) ? (mClickEventOnClickNpqInfoAndroidViewViewOnClickListener = new com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl7()) : mClickEventOnClickNpqInfoAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onClickOpenCamera
                    clickEventOnClickOpenCameraAndroidViewViewOnClickListener = (((mClickEventOnClickOpenCameraAndroidViewViewOnClickListener == null) ? (mClickEventOnClickOpenCameraAndroidViewViewOnClickListener = new com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl8()) : mClickEventOnClickOpenCameraAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onClickMemberManage
                    clickEventOnClickMemberManageAndroidViewViewOnClickListener = (((mClickEventOnClickMemberManageAndroidViewViewOnClickListener == null) ? (mClickEventOnClickMemberManageAndroidViewViewOnClickListener = new com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl9()) : mClickEventOnClickMemberManageAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onClickAccept
                    clickEventOnClickAcceptAndroidViewViewOnClickListener = (((mClickEventOnClickAcceptAndroidViewViewOnClickListener == null) ? (mClickEventOnClickAcceptAndroidViewViewOnClickListener = new com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl.OnClickListenerImpl10()) : mClickEventOnClickAcceptAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        // 0xa is the showNpqInfo bit (0x2) plus invalidate-all (0x8). For example, flags 0x8 give
        // 0x8 & 0xa = 0x8, so the first bind always sets visibility.
        if ((dirtyFlags & 0xaL) != 0) {

            if((dirtyFlags & 0xaL) != 0) {
                // Records in the local copy which branch was taken, using bits 0x20 for true and
                // 0x10 for false as listed in the flag mapping.
                if(showNpqInfo) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read showNpqInfo ? View.VISIBLE : View.GONE
                showNpqInfoViewVISIBLEViewGONE = ((showNpqInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // Uses GONE instead of INVISIBLE, so a hidden btnvideoinfo also gives up its layout
            // space; for example, showNpqInfo false gives View.GONE and the button takes no room
            // in the layout.
            this.btnvideoinfo.setVisibility(showNpqInfoViewVISIBLEViewGONE);
        }
        // Uses the same 0x9 test as the block that built the listeners, so the views are updated
        // exactly when those locals were computed.
        if ((dirtyFlags & 0x9L) != 0) {

            this.btnMemberManage.setOnClickListener(clickEventOnClickMemberManageAndroidViewViewOnClickListener);
            this.btnShowWindow.setOnClickListener(clickEventShowWindowAndroidViewViewOnClickListener);
            this.btnSwitchCamera.setOnClickListener(clickEventSwitchCameraAndroidViewViewOnClickListener);
            this.btnvideoinfo.setOnClickListener(clickEventOnClickNpqInfoAndroidViewViewOnClickListener);
            this.ivAdd.setOnClickListener(clickEventOnClickAddAndroidViewViewOnClickListener);
            // ivConnect and tvConnect share one accept listener instance, so a tap on either calls
            // onClickAccept.
            this.ivConnect.setOnClickListener(clickEventOnClickAcceptAndroidViewViewOnClickListener);
            this.ivHangUp.setOnClickListener(clickEventOnClickHangUpAndroidViewViewOnClickListener);
            this.ivMute.setOnClickListener(clickEventOnClickMuteAndroidViewViewOnClickListener);
            this.ivOpenCamera.setOnClickListener(clickEventOnClickOpenCameraAndroidViewViewOnClickListener);
            // ivRefuse and tvRefuse share one refuse listener, just as the two connect views share
            // theirs.
            this.ivRefuse.setOnClickListener(clickEventOnClickRefuseAndroidViewViewOnClickListener);
            this.ivSpeakerphone.setOnClickListener(clickEventOnClickSpeakerphoneAndroidViewViewOnClickListener);
            this.tvConnect.setOnClickListener(clickEventOnClickAcceptAndroidViewViewOnClickListener);
            this.tvRefuse.setOnClickListener(clickEventOnClickRefuseAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The ClickEvent that receives clicks; it is replaced on each bind that follows a
         * clickEvent change.
         */
        private com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value;
        /**
         * Returns this for a non-null value and null otherwise, so the result can go straight to
         * setOnClickListener, where null removes the listener.
         */
        public OnClickListenerImpl setValue(com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClickAdd; value is non-null whenever this listener is
            // attached, because a null target makes setValue return null instead.
            this.value.onClickAdd(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value;
        public OnClickListenerImpl1 setValue(com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sends the tap to showWindow on the ClickEvent that was current when this listener
            // was last bound.
            this.value.showWindow(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value;
        public OnClickListenerImpl2 setValue(com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onClickRefuse for taps on both ivRefuse and tvRefuse, since they share this
            // instance.
            this.value.onClickRefuse(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value;
        public OnClickListenerImpl3 setValue(com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap on ivHangUp to onClickHangUp.
            this.value.onClickHangUp(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value;
        public OnClickListenerImpl4 setValue(com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap on ivMute to onClickMute; the toggle's own checked state is not
            // read here.
            this.value.onClickMute(arg0);
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value;
        public OnClickListenerImpl5 setValue(com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap on ivSpeakerphone to onClickSpeakerphone, passing the view so the
            // receiver can read it.
            this.value.onClickSpeakerphone(arg0);
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value;
        public OnClickListenerImpl6 setValue(com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap on btnSwitchCamera to switchCamera.
            this.value.switchCamera(arg0);
        }
    }
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value;
        public OnClickListenerImpl7 setValue(com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap on btnvideoinfo to onClickNpqInfo; while showNpqInfo is false the
            // button is GONE and gets no taps.
            this.value.onClickNpqInfo(arg0);
        }
    }
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value;
        public OnClickListenerImpl8 setValue(com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap on ivOpenCamera to onClickOpenCamera.
            this.value.onClickOpenCamera(arg0);
        }
    }
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value;
        public OnClickListenerImpl9 setValue(com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap on btnMemberManage to onClickMemberManage.
            this.value.onClickMemberManage(arg0);
        }
    }
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value;
        public OnClickListenerImpl10 setValue(com.selnedex.message.conversation.GroupVideoCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onClickAccept for taps on both ivConnect and tvConnect, since they share this
            // instance.
            this.value.onClickAccept(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): showNpqInfo
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): showNpqInfo false
        flag 5 (0x20L): showNpqInfo true
    flag mapping end*/
}
