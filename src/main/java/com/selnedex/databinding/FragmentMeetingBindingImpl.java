/*
 * Implements the fragment_meeting binding: maps the views by id; the clickEvent variable's methods become the buttons' click listeners.
 */
package com.selnedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selnedex.BR;
import com.selnedex.R;

public class FragmentMeetingBindingImpl extends FragmentMeetingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.meeting_list, 2);
        sViewsWithIds.put(R.id.swipe_meeting, 3);
        sViewsWithIds.put(R.id.tv_book_meeting, 4);
        sViewsWithIds.put(R.id.tv_fast_meeting, 5);
        sViewsWithIds.put(R.id.tv_join_meeting, 6);
        sViewsWithIds.put(R.id.web_list, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMeetingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentMeetingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.clickEvent == variableId) {
            setClickEvent((com.selnedex.meeting.entrance.MeetingFragment.ClickEvent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickEvent(@Nullable com.selnedex.meeting.entrance.MeetingFragment.ClickEvent clickEvent) {
        this.mClickEvent = clickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnedex.meeting.entrance.MeetingFragment.ClickEvent clickEvent = mClickEvent;
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvFastMeeting.setOnClickListener(clickEvent == null ? null : v -> clickEvent.fastMeeting(v));
            this.tvJoinMeeting.setOnClickListener(clickEvent == null ? null : v -> clickEvent.joinMeeting(v));
            this.tvBookMeeting.setOnClickListener(clickEvent == null ? null : v -> clickEvent.bookMeeting(v));
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
