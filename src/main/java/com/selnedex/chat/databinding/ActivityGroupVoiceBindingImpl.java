/*
 * Implements the group voice binding: it locates the layout's views, records which bound variables
 * changed in a bit mask, and on the next rebind pushes click listeners and btnNpq visibility onto
 * the views. Setters store a variable, set its dirty bit under the instance lock and call
 * requestRebind; executeBindings then swaps the mask to zero and applies only the updates whose
 * bits are set. Bit 0x1 tracks the click handler, 0x2 the NPQ flag and 0x8 a full refresh, which
 * invalidateAll sets from the constructor so the first pass applies everything. Each click view
 * gets a small stub listener forwarding to one ClickEvent method.
 */
package com.selnedex.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.BR;
import com.selnedex.chat.R;

public class ActivityGroupVoiceBindingImpl extends ActivityGroupVoiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lets mapBindings place each listed view at the fixed array index the private constructor
     * casts; for example R.id.answerGroup lands in slot 19 and becomes answerGroup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.listLayout, 13);
        sViewsWithIds.put(R.id.userListView, 14);
        sViewsWithIds.put(R.id.tvSpeakerStatus, 15);
        sViewsWithIds.put(R.id.tvMute, 16);
        sViewsWithIds.put(R.id.tvSpeakerphone, 17);
        sViewsWithIds.put(R.id.tvTimer, 18);
        sViewsWithIds.put(R.id.answerGroup, 19);
        sViewsWithIds.put(R.id.connectGroup, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Member-manage click target taken from slot 3; it has no field in the base class, so only
     * this subclass can reach it.
     */
    @NonNull
    private final android.widget.TextView memberManageView;
    // variables
    private ActivityGroupVoiceBindingImpl.MuteClickListener mClickEventOnClickMuteAndroidViewViewOnClickListener;
    /**
     * Listener stubs are created on the first non-null ClickEvent and then reused, so a later
     * handler change retargets the same objects instead of allocating new ones.
     */
    private ActivityGroupVoiceBindingImpl.AddClickListener mClickEventOnClickAddAndroidViewViewOnClickListener;
    private ActivityGroupVoiceBindingImpl.HangUpClickListener mClickEventOnClickHangUpAndroidViewViewOnClickListener;
    private ActivityGroupVoiceBindingImpl.AcceptClickListener mClickEventOnClickAcceptAndroidViewViewOnClickListener;
    private ActivityGroupVoiceBindingImpl.ShowWindowClickListener mClickEventShowWindowAndroidViewViewOnClickListener;
    private ActivityGroupVoiceBindingImpl.RefuseClickListener mClickEventOnClickRefuseAndroidViewViewOnClickListener;
    private ActivityGroupVoiceBindingImpl.NpqInfoClickListener mClickEventOnClickNpqInfoAndroidViewViewOnClickListener;
    private ActivityGroupVoiceBindingImpl.SpeakerphoneClickListener mClickEventOnClickSpeakerphoneAndroidViewViewOnClickListener;
    private ActivityGroupVoiceBindingImpl.MemberManageClickListener mClickEventOnClickMemberManageAndroidViewViewOnClickListener;
    /**
     * Dirty bit mask guarded by this instance's lock: 0x1 click handler, 0x2 NPQ flag, 0x8 full
     * refresh. It starts at -1L, all bits set, until the constructor's invalidateAll replaces it
     * with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityGroupVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings to fill a 21-slot array (indices 0 to 20) from the root, using
        // sViewsWithIds for the id-located views, and hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityGroupVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot must match the index mapBindings used for that view; passing 0 means no
        // observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ToggleButton) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ToggleButton) bindings[6]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            );
        // Clears the binding tags mapBindings matched, now that each view is held in a field.
        this.btnNpq.setTag(null);
        this.btnShowWindow.setTag(null);
        this.ivAdd.setTag(null);
        this.ivConnect.setTag(null);
        this.ivHangUp.setTag(null);
        this.ivMute.setTag(null);
        this.ivRefuse.setTag(null);
        this.ivSpeakerphone.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memberManageView = (android.widget.TextView) bindings[3];
        this.memberManageView.setTag(null);
        this.tvConnect.setTag(null);
        this.tvHangUp.setTag(null);
        this.tvRefuse.setTag(null);
        // Stores this binding on the root view so DataBindingUtil lookups on that view return it.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so listeners and btnNpq
        // visibility are applied even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x8 alone passes both the 0x9 and 0xa tests in
                // executeBindings and so forces every update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means a rebind is still owed; executeBindings resets the mask to 0
            // when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id and returns false for ids this layout does not declare, so the
        // caller can tell the variable was ignored.
        boolean variableSet = true;
        if (BR.clickEvent == variableId) {
            setClickEvent((com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent) variable);
        }
        else if (BR.showNpqInfo == variableId) {
            // The cast unboxes a Boolean, so passing null for this id throws NullPointerException.
            setShowNpqInfo((boolean) variable);
        }
        else if (BR.showMemberManage == variableId) {
            setShowMemberManage((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings retarget all nine listener stubs and reassign
            // them to the twelve click views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners registered on this binding; requestRebind then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }
    @Override
    public void setShowNpqInfo(boolean ShowNpqInfo) {
        this.mShowNpqInfo = ShowNpqInfo;
        synchronized(this) {
            // Bit 0x2 alone touches only btnNpq visibility: 0x2 & 0xa = 0x2 passes, while 0x2 &
            // 0x9 = 0 leaves the listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showNpqInfo);
        super.requestRebind();
    }
    @Override
    public void setShowMemberManage(boolean ShowMemberManage) {
        this.mShowMemberManage = ShowMemberManage;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable objects are registered (local field count 0).
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a setter that runs during the rest of this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied to locals once, so the whole pass works from a single read of each.
        com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent clickEvent = mClickEvent;
        boolean showNpqInfo = mShowNpqInfo;
        ActivityGroupVoiceBindingImpl.MuteClickListener clickEventOnClickMuteAndroidViewViewOnClickListener = null;
        // Visibility chosen for btnNpq; computed only when bit 0x2 or 0x8 is set and applied under
        // the same test below.
        int showNpqInfoJavaLangObjectNullBtnNpqAndroidVi = 0;
        ActivityGroupVoiceBindingImpl.AddClickListener clickEventOnClickAddAndroidViewViewOnClickListener = null;
        ActivityGroupVoiceBindingImpl.HangUpClickListener clickEventOnClickHangUpAndroidViewViewOnClickListener = null;
        ActivityGroupVoiceBindingImpl.AcceptClickListener clickEventOnClickAcceptAndroidViewViewOnClickListener = null;
        ActivityGroupVoiceBindingImpl.ShowWindowClickListener clickEventShowWindowAndroidViewViewOnClickListener = null;
        ActivityGroupVoiceBindingImpl.RefuseClickListener clickEventOnClickRefuseAndroidViewViewOnClickListener = null;
        ActivityGroupVoiceBindingImpl.NpqInfoClickListener clickEventOnClickNpqInfoAndroidViewViewOnClickListener = null;
        ActivityGroupVoiceBindingImpl.SpeakerphoneClickListener clickEventOnClickSpeakerphoneAndroidViewViewOnClickListener = null;
        ActivityGroupVoiceBindingImpl.MemberManageClickListener clickEventOnClickMemberManageAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xaL) != 0) {
        if(showNpqInfo) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        // true maps to View.VISIBLE and false to View.GONE, so hiding the NPQ button also removes
        // its space from the layout.
        if(showNpqInfo) {
                showNpqInfoJavaLangObjectNullBtnNpqAndroidVi = android.view.View.VISIBLE;
            }
            else {
                showNpqInfoJavaLangObjectNullBtnNpqAndroidVi = android.view.View.GONE;
            }
        }

        // Runs when the handler changed (0x1) or on a full refresh (0x8); a null handler skips the
        // block and leaves every listener local null.
        if ((dirtyFlags & 0x9L) != 0) {

                // Each stub is allocated on first use and cached in its field, then setValue
                // points it at the current handler and returns the stub.
                if (clickEvent != null) {
                    // read clickEvent::onClickMute
                    clickEventOnClickMuteAndroidViewViewOnClickListener = (((mClickEventOnClickMuteAndroidViewViewOnClickListener == null) ? (mClickEventOnClickMuteAndroidViewViewOnClickListener = new ActivityGroupVoiceBindingImpl.MuteClickListener()) : mClickEventOnClickMuteAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onClickAdd
                    clickEventOnClickAddAndroidViewViewOnClickListener = (((mClickEventOnClickAddAndroidViewViewOnClickListener == null) ? (mClickEventOnClickAddAndroidViewViewOnClickListener = new ActivityGroupVoiceBindingImpl.AddClickListener()) : mClickEventOnClickAddAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onClickHangUp
                    clickEventOnClickHangUpAndroidViewViewOnClickListener = (((mClickEventOnClickHangUpAndroidViewViewOnClickListener == null) ? (mClickEventOnClickHangUpAndroidViewViewOnClickListener = new ActivityGroupVoiceBindingImpl.HangUpClickListener()) : mClickEventOnClickHangUpAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onClickAccept
                    clickEventOnClickAcceptAndroidViewViewOnClickListener = (((mClickEventOnClickAcceptAndroidViewViewOnClickListener == null) ? (mClickEventOnClickAcceptAndroidViewViewOnClickListener = new ActivityGroupVoiceBindingImpl.AcceptClickListener()) : mClickEventOnClickAcceptAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::showWindow
                    clickEventShowWindowAndroidViewViewOnClickListener = (((mClickEventShowWindowAndroidViewViewOnClickListener == null) ? (mClickEventShowWindowAndroidViewViewOnClickListener = new ActivityGroupVoiceBindingImpl.ShowWindowClickListener()) : mClickEventShowWindowAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onClickRefuse
                    clickEventOnClickRefuseAndroidViewViewOnClickListener = (((mClickEventOnClickRefuseAndroidViewViewOnClickListener == null) ? (mClickEventOnClickRefuseAndroidViewViewOnClickListener = new ActivityGroupVoiceBindingImpl.RefuseClickListener()) : mClickEventOnClickRefuseAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onClickNpqInfo
                    clickEventOnClickNpqInfoAndroidViewViewOnClickListener = (((mClickEventOnClickNpqInfoAndroidViewViewOnClickListener == null) ? (mClickEventOnClickNpqInfoAndroidViewViewOnClickListener = new ActivityGroupVoiceBindingImpl.NpqInfoClickListener()) : mClickEventOnClickNpqInfoAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onClickSpeakerphone
                    clickEventOnClickSpeakerphoneAndroidViewViewOnClickListener = (((mClickEventOnClickSpeakerphoneAndroidViewViewOnClickListener == null) ? (mClickEventOnClickSpeakerphoneAndroidViewViewOnClickListener = new ActivityGroupVoiceBindingImpl.SpeakerphoneClickListener()) : mClickEventOnClickSpeakerphoneAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onClickMemberManage
                    clickEventOnClickMemberManageAndroidViewViewOnClickListener = (((mClickEventOnClickMemberManageAndroidViewViewOnClickListener == null) ? (mClickEventOnClickMemberManageAndroidViewViewOnClickListener = new ActivityGroupVoiceBindingImpl.MemberManageClickListener()) : mClickEventOnClickMemberManageAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        // With a null handler all twelve views receive null, which removes any earlier click
        // listener.
        if ((dirtyFlags & 0x9L) != 0) {

            this.btnNpq.setOnClickListener(clickEventOnClickNpqInfoAndroidViewViewOnClickListener);
            this.btnShowWindow.setOnClickListener(clickEventShowWindowAndroidViewViewOnClickListener);
            this.ivAdd.setOnClickListener(clickEventOnClickAddAndroidViewViewOnClickListener);
            // ivConnect and tvConnect share one AcceptClickListener, as do ivHangUp with tvHangUp
            // and ivRefuse with tvRefuse, so icon and label reach the same handler method.
            this.ivConnect.setOnClickListener(clickEventOnClickAcceptAndroidViewViewOnClickListener);
            this.ivHangUp.setOnClickListener(clickEventOnClickHangUpAndroidViewViewOnClickListener);
            this.ivMute.setOnClickListener(clickEventOnClickMuteAndroidViewViewOnClickListener);
            this.ivRefuse.setOnClickListener(clickEventOnClickRefuseAndroidViewViewOnClickListener);
            this.ivSpeakerphone.setOnClickListener(clickEventOnClickSpeakerphoneAndroidViewViewOnClickListener);
            this.memberManageView.setOnClickListener(clickEventOnClickMemberManageAndroidViewViewOnClickListener);
            this.tvConnect.setOnClickListener(clickEventOnClickAcceptAndroidViewViewOnClickListener);
            this.tvHangUp.setOnClickListener(clickEventOnClickHangUpAndroidViewViewOnClickListener);
            this.tvRefuse.setOnClickListener(clickEventOnClickRefuseAndroidViewViewOnClickListener);
        }
        // Example: setShowNpqInfo(false) leaves the mask at 0x2, 0x2 & 0xa is non-zero, so btnNpq
        // becomes GONE while its listener is untouched.
        if ((dirtyFlags & 0xaL) != 0) {

            this.btnNpq.setVisibility(showNpqInfoJavaLangObjectNullBtnNpqAndroidVi);
        }
    }
    // Listener Stub Implementations
    public static class MuteClickListener implements android.view.View.OnClickListener{
        /**
         * Handler to forward to; replaced on every setValue call from executeBindings.
         */
        private com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value;
        /**
         * Returning null for a null value lets the result go straight to setOnClickListener,
         * clearing the listener.
         */
        public MuteClickListener setValue(com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings attaches this stub only after setValue stored a non-null handler.
            this.value.onClickMute(arg0); 
        }
    }
    /**
     * Same pattern as MuteClickListener, forwarding to onClickAdd; attached to ivAdd.
     */
    public static class AddClickListener implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value;
        public AddClickListener setValue(com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAdd(arg0); 
        }
    }
    /**
     * Forwards to onClickHangUp; one instance serves both ivHangUp and tvHangUp.
     */
    public static class HangUpClickListener implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value;
        public HangUpClickListener setValue(com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickHangUp(arg0); 
        }
    }
    /**
     * Forwards to onClickAccept; one instance serves both ivConnect and tvConnect.
     */
    public static class AcceptClickListener implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value;
        public AcceptClickListener setValue(com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAccept(arg0); 
        }
    }
    /**
     * Forwards to showWindow; attached to btnShowWindow.
     */
    public static class ShowWindowClickListener implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value;
        public ShowWindowClickListener setValue(com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showWindow(arg0); 
        }
    }
    /**
     * Forwards to onClickRefuse; one instance serves both ivRefuse and tvRefuse.
     */
    public static class RefuseClickListener implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value;
        public RefuseClickListener setValue(com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRefuse(arg0); 
        }
    }
    /**
     * Forwards to onClickNpqInfo for btnNpq, whose visibility separately follows showNpqInfo.
     */
    public static class NpqInfoClickListener implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value;
        public NpqInfoClickListener setValue(com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickNpqInfo(arg0); 
        }
    }
    /**
     * Forwards to onClickSpeakerphone; attached to the ivSpeakerphone toggle.
     */
    public static class SpeakerphoneClickListener implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value;
        public SpeakerphoneClickListener setValue(com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSpeakerphone(arg0); 
        }
    }
    /**
     * Forwards to onClickMemberManage for memberManageView, the slot-3 view held only in this
     * subclass.
     */
    public static class MemberManageClickListener implements android.view.View.OnClickListener{
        private com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value;
        public MemberManageClickListener setValue(com.selnedex.message.conversation.GroupVoiceCallActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickMemberManage(arg0); 
        }
    }
}
