/*
 * Connects the conference layout's views to a click handler, a title and a chairman flag. Each
 * setter stores its value, sets one bit in mDirtyFlags, notifies observers and requests a rebind.
 * executeBindings later copies and clears those bits under a lock, then updates only the view
 * groups whose inputs changed. Clicks go through nine reusable listener objects, each forwarding
 * to one ClickEvent method. Replacing the handler therefore reuses those objects instead of
 * allocating new ones.
 */
package com.selnedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnedex.BR;
import com.selnedex.R;
import com.selnedex.meeting.conference.ConferenceActivity;

public class ActivityConferenceBindingImpl extends ActivityConferenceBinding {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array for views that are exposed as fields but
     * have no bound expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 11 to 19 follow slots 0 to 10, which hold the tagged views that carry expressions.
        // Together they fill the 20 slots requested from mapBindings.
        sViewsWithIds.put(R.id.tvNumber, 11);
        sViewsWithIds.put(R.id.tvTimer, 12);
        sViewsWithIds.put(R.id.surfaceCombination, 13);
        sViewsWithIds.put(R.id.ly_bottom, 14);
        sViewsWithIds.put(R.id.ivVoiceInput, 15);
        sViewsWithIds.put(R.id.tvVoiceInput, 16);
        sViewsWithIds.put(R.id.ivVideoInput, 17);
        sViewsWithIds.put(R.id.tvVideoInput, 18);
        sViewsWithIds.put(R.id.portraitGroup, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 10, 7 and 9 have no public field in the base class. These views are kept privately
     * here because they still receive listeners and, for slot 7, a visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // cached click listeners
    private com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl mClickEventMuteSwitchAndroidViewViewOnClickListener;
    private com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl1 mClickEventChangeCameraAndroidViewViewOnClickListener;
    private com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl2 mClickEventMembersManagerAndroidViewViewOnClickListener;
    private com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl3 mClickEventEndMeetingAndroidViewViewOnClickListener;
    private com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl4 mClickEventLoadMoreAndroidViewViewOnClickListener;
    private com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl5 mClickEventVideoSwitchAndroidViewViewOnClickListener;
    private com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl6 mClickEventAddMembersAndroidViewViewOnClickListener;
    private com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl7 mClickEventLayoutManagerAndroidViewViewOnClickListener;
    private com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl8 mClickEventChangeSpeakerAndroidViewViewOnClickListener;

    public ActivityConferenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns a 20-element array in which each view sits at its
        // slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityConferenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable fields are watched, which matches
        // onFieldChange always returning false. The slot order must match the base constructor's
        // parameters, for example slot 3 is imgCameraType and slot 1 is tvTitle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (com.selnedex.meeting.widget.SurfaceCombinationView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tags that marked these bound views in the layout, now that mapBindings has
        // resolved them.
        this.imgCameraType.setTag(null);
        this.imgVoiceType.setTag(null);
        this.layAudio.setTag(null);
        this.layVideo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvEnd.setTag(null);
        this.tvMemberManage.setTag(null);
        this.tvTitle.setTag(null);
        // Associates this binding with the root view so that it can be found again from that view.
        setRootTag(root);
        // Forces the first bind to refresh every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3 and appears in every mask that executeBindings tests: 0x8 & 0x9,
                // 0x8 & 0xc and 0x8 & 0xa are all nonzero. Every view group is therefore
                // refreshed. Assigning rather than OR-ing loses no earlier bit, because all groups
                // run anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pending bind. This includes the all-ones initial value, so a new
            // instance reports pending work even before invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the generated BR id. A false return tells the caller that this layout has
        // no such variable.
        if (BR.clickEvent == variableId) {
            setClickEvent((com.selnedex.meeting.conference.ConferenceActivity.ClickEvent) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.isChairman == variableId) {
            // Unboxes the Object. A null or non-Boolean value therefore throws before the setter
            // is reached.
            setIsChairman((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable ConferenceActivity.ClickEvent ClickEvent) {
        // The field is written before the bit is set, so a bind that sees bit 0x1 also sees the
        // new handler.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickEvent);
        // requestRebind schedules executeBindings rather than running it here. Several setter
        // calls in a row therefore collapse into one pass.
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        // Marks bit 0x2, which only the title group (mask 0xa) tests.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setIsChairman(boolean IsChairman) {
        // Marks bit 0x4, which drives both the member-manage text and the add-members visibility
        // through mask 0xc.
        this.mIsChairman = IsChairman;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isChairman);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and resets the flags inside the lock. A setter called while the views are
        // updating sets a fresh bit for the next pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals so that the whole pass uses one consistent
        // snapshot.
        com.selnedex.meeting.conference.ConferenceActivity.ClickEvent clickEvent = mClickEvent;
        java.lang.String title = mTitle;
        int addMembersVisibility = 0;
        boolean isChairman = mIsChairman;
        com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl muteSwitchEventAndroidViewViewOnClickListener = null;
        com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl1 changeCameraEventAndroidViewViewOnClickListener = null;
        com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl2 membersManagerEventAndroidViewViewOnClickListener = null;
        com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl3 endMeetingEventAndroidViewViewOnClickListener = null;
        com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl4 loadMoreEventAndroidViewViewOnClickListener = null;
        com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl5 videoSwitchEventAndroidViewViewOnClickListener = null;
        com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl6 addMembersEventAndroidViewViewOnClickListener = null;
        com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl7 layoutManagerEventAndroidViewViewOnClickListener = null;
        com.selnedex.databinding.ActivityConferenceBindingImpl.OnClickListenerImpl8 changeSpeakerEventAndroidViewViewOnClickListener = null;
        java.lang.String memberManageText = null;

        // 0x9 selects the handler bit or the invalidate-all bit.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null handler every listener local stays null, and the block at 384 then
                // removes the listeners from all nine views. Each setValue returns its own cached
                // instance once it is given the non-null handler.
                if (clickEvent != null) {
                    // read clickEvent::muteSwitch
                    muteSwitchEventAndroidViewViewOnClickListener = (((mClickEventMuteSwitchAndroidViewViewOnClickListener == null) ? (mClickEventMuteSwitchAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventMuteSwitchAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::changeCamera
                    changeCameraEventAndroidViewViewOnClickListener = (((mClickEventChangeCameraAndroidViewViewOnClickListener == null) ? (mClickEventChangeCameraAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventChangeCameraAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::membersManager
                    membersManagerEventAndroidViewViewOnClickListener = (((mClickEventMembersManagerAndroidViewViewOnClickListener == null) ? (mClickEventMembersManagerAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickEventMembersManagerAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::endMeeting
                    endMeetingEventAndroidViewViewOnClickListener = (((mClickEventEndMeetingAndroidViewViewOnClickListener == null) ? (mClickEventEndMeetingAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickEventEndMeetingAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::loadMore
                    loadMoreEventAndroidViewViewOnClickListener = (((mClickEventLoadMoreAndroidViewViewOnClickListener == null) ? (mClickEventLoadMoreAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickEventLoadMoreAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::videoSwitch
                    videoSwitchEventAndroidViewViewOnClickListener = (((mClickEventVideoSwitchAndroidViewViewOnClickListener == null) ? (mClickEventVideoSwitchAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mClickEventVideoSwitchAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::addMembers
                    addMembersEventAndroidViewViewOnClickListener = (((mClickEventAddMembersAndroidViewViewOnClickListener == null) ? (mClickEventAddMembersAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mClickEventAddMembersAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::layoutManager
                    layoutManagerEventAndroidViewViewOnClickListener = (((mClickEventLayoutManagerAndroidViewViewOnClickListener == null) ? (mClickEventLayoutManagerAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mClickEventLayoutManagerAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::changeSpeaker
                    changeSpeakerEventAndroidViewViewOnClickListener = (((mClickEventChangeSpeakerAndroidViewViewOnClickListener == null) ? (mClickEventChangeSpeakerAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mClickEventChangeSpeakerAndroidViewViewOnClickListener).setValue(clickEvent));
                }
            }
            // 0xc selects the chairman bit or the invalidate-all bit.
            if ((dirtyFlags & 0xcL) != 0) {
                if((dirtyFlags & 0xcL) != 0) {
                    if(isChairman) {
                            // Records the chosen branch in the local flags only. mDirtyFlags is
                            // not touched here.
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read isChairman ? @string/manage_members : @string/members
                    memberManageText = ((isChairman) ? (tvMemberManage.getResources().getString(R.string.manage_members)) : (tvMemberManage.getResources().getString(R.string.members)));
                    // read isChairman ? View.VISIBLE : View.GONE
                    addMembersVisibility = ((isChairman) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // The listeners are reassigned whenever the handler changes, including to null. That
        // clears click handling on views whose handler was removed.
        if ((dirtyFlags & 0x9L) != 0) {

            this.imgCameraType.setOnClickListener(changeCameraEventAndroidViewViewOnClickListener);
            // Note the pairing here: imgVoiceType triggers changeSpeaker, and the slot 10, 7 and 9
            // views trigger loadMore, addMembers and layoutManager.
            this.imgVoiceType.setOnClickListener(changeSpeakerEventAndroidViewViewOnClickListener);
            this.layAudio.setOnClickListener(muteSwitchEventAndroidViewViewOnClickListener);
            this.layVideo.setOnClickListener(videoSwitchEventAndroidViewViewOnClickListener);
            this.mboundView10.setOnClickListener(loadMoreEventAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(addMembersEventAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(layoutManagerEventAndroidViewViewOnClickListener);
            this.tvEnd.setOnClickListener(endMeetingEventAndroidViewViewOnClickListener);
            this.tvMemberManage.setOnClickListener(membersManagerEventAndroidViewViewOnClickListener);
        }
        // Visibility and text are applied together because both derive from the same isChairman
        // snapshot.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView7.setVisibility(addMembersVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberManage, memberManageText);
        }
        // 0xa selects the title bit or the invalidate-all bit. A null title is passed straight to
        // the adapter.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the handler given by the last setValue call. It is reused across binds as long as
         * the handler is non-null.
         */
        private ConferenceActivity.ClickEvent value;
        /**
         * Returns null for a null handler, so the view receives no listener rather than one that
         * would dereference null.
         */
        public OnClickListenerImpl setValue(ConferenceActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Only reachable from layAudio after setValue stored a non-null handler.
            this.value.muteSwitch(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same reuse scheme as the other listener classes, bound to the changeCamera action.
         */
        private ConferenceActivity.ClickEvent value;
        public OnClickListenerImpl1 setValue(ConferenceActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reached from imgCameraType.
            this.value.changeCamera(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ConferenceActivity.ClickEvent value;
        public OnClickListenerImpl2 setValue(ConferenceActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reached from tvMemberManage, whose text switches between the two member strings.
            this.value.membersManager(view); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ConferenceActivity.ClickEvent value;
        public OnClickListenerImpl3 setValue(ConferenceActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reached from tvEnd.
            this.value.endMeeting(view); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private ConferenceActivity.ClickEvent value;
        public OnClickListenerImpl4 setValue(ConferenceActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reached from the slot 10 view, which has no public field.
            this.value.loadMore(view); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private ConferenceActivity.ClickEvent value;
        public OnClickListenerImpl5 setValue(ConferenceActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reached from layVideo.
            this.value.videoSwitch(view); 
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private ConferenceActivity.ClickEvent value;
        public OnClickListenerImpl6 setValue(ConferenceActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reached from the slot 7 view. That view is GONE unless isChairman is true, so it can
            // only be clicked while isChairman is true.
            this.value.addMembers(view); 
        }
    }
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private ConferenceActivity.ClickEvent value;
        public OnClickListenerImpl7 setValue(ConferenceActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reached from the slot 9 view.
            this.value.layoutManager(view); 
        }
    }
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private ConferenceActivity.ClickEvent value;
        public OnClickListenerImpl8 setValue(ConferenceActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reached from imgVoiceType.
            this.value.changeSpeaker(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): title
        flag 2 (0x4L): isChairman
        flag 3 (0x8L): null
        flags 4-7 (0x10L-0x80L): branches taken on isChairman
    flag mapping end*/
}
