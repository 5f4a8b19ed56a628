/*
 * Concrete binding for activity_main_search: it maps the inflated view tree into one array, hands
 * the entries to the superclass view fields, and turns the ClickEvent variable into click
 * listeners on five text views. Its only state is a word of dirty flags guarded by synchronizing
 * on the binding. setClickEvent and invalidateAll set bits and request a rebind; executeBindings
 * later copies and clears those bits and, if any are set, reapplies the listeners. Two reusable
 * listener classes forward clicks to ClickEvent.cancel and ClickEvent.onItemClick.
 */
package com.selnedex.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.BR;
import com.selnedex.common.R;
import com.selnedex.common.business.search.SearchMsgActivity;

public class ActivityMainSearchBindingImpl extends ActivityMainSearchBinding {

    /**
     * No other layouts are included, so there is nothing to map for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; each slot number must equal the index
        // the private constructor casts. For example, et_search goes to slot 6, and bindings[6] is
        // cast to SearchEditText and becomes etSearch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.tv_search_hint, 7);
        sViewsWithIds.put(R.id.lay_search, 8);
        sViewsWithIds.put(R.id.divider_one, 9);
        sViewsWithIds.put(R.id.divider_two, 10);
        sViewsWithIds.put(R.id.divider_three, 11);
        sViewsWithIds.put(R.id.barrier, 12);
        sViewsWithIds.put(R.id.search_group, 13);
        sViewsWithIds.put(R.id.nestedSv, 14);
        sViewsWithIds.put(R.id.tv_user_hint, 15);
        sViewsWithIds.put(R.id.rv_user, 16);
        sViewsWithIds.put(R.id.view_device_margin, 17);
        sViewsWithIds.put(R.id.tv_device_hint, 18);
        sViewsWithIds.put(R.id.rv_device, 19);
        sViewsWithIds.put(R.id.view_group_margin, 20);
        sViewsWithIds.put(R.id.tv_group_hint, 21);
        sViewsWithIds.put(R.id.rv_group, 22);
        sViewsWithIds.put(R.id.view_camera_margin, 23);
        sViewsWithIds.put(R.id.tv_camera_hint, 24);
        sViewsWithIds.put(R.id.rv_camera, 25);
        sViewsWithIds.put(R.id.tv_no_data_hint, 26);
        sViewsWithIds.put(R.id.bottom_bg_view, 27);
        sViewsWithIds.put(R.id.bottom_divider, 28);
        sViewsWithIds.put(R.id.tv_check, 29);
        sViewsWithIds.put(R.id.tv_sure, 30);
        sViewsWithIds.put(R.id.group_edit, 31);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created on the first bind that sees a non-null ClickEvent and reused afterwards, with only
     * the wrapped ClickEvent replaced.
     */
    private OnClickListenerImpl cancelClickListener;
    private OnClickListenerImpl1 itemClickListener;

    public ActivityMainSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array size, covering slot 0 for the root, slots 1 to 5 for the views that
        // receive listeners, and slots 6 to 31 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityMainSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, matching onFieldChange, which never reacts to a change.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (com.selnedex.common.widget.SearchEditText) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[31]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            );
        // Slot 0 always holds the layout root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These five views are absent from sViewsWithIds, so they are located through their layout
        // tags; clearing the tags afterwards leaves them free for other use.
        this.tvCamera.setTag(null);
        this.tvCancel.setTag(null);
        this.tvContact.setTag(null);
        this.tvDevice.setTag(null);
        this.tvGroup.setTag(null);
        // Stores this binding on the root so a later bind on the same view returns it.
        setRootTag(root);
        // Forces a first executeBindings even if setClickEvent is never called, so the listeners
        // start out in a defined state, which is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: bit 0x2 alone is enough because executeBindings
                // tests both bits together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind has been requested but not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only clickEvent is accepted; any other id leaves the binding unchanged and returns false
        // so the caller can tell it was not used.
        if (BR.clickEvent == variableId) {
            setClickEvent((com.selnedex.common.business.search.SearchMsgActivity.ClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable com.selnedex.common.business.search.SearchMsgActivity.ClickEvent ClickEvent) {
        // The field is written before the flag so the pending bind reads the new value.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickEvent);
        // The rebind is scheduled rather than run here, so several variable changes before the
        // next frame collapse into one executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock; a setClickEvent that arrives after this sets
            // its bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnedex.common.business.search.SearchMsgActivity.ClickEvent clickEvent = mClickEvent;
        OnClickListenerImpl1 clickEventOnItemClick = null;
        OnClickListenerImpl clickEventCancel = null;

        // 0x3 tests both the clickEvent bit and the invalidateAll bit; with flags 0x1 from
        // setClickEvent, 0x1 & 0x3 is 1, so listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // When clickEvent is null both locals stay null and the five views below have
                // their listeners removed.
                if (clickEvent != null) {
                    // read clickEvent::cancel
                    clickEventCancel = (((cancelClickListener == null) ? (cancelClickListener = new OnClickListenerImpl()) : cancelClickListener).setValue(clickEvent));
                    // read clickEvent::onItemClick
                    clickEventOnItemClick = (((itemClickListener == null) ? (itemClickListener = new OnClickListenerImpl1()) : itemClickListener).setValue(clickEvent));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Four views share one listener, so onItemClick receives the clicked view as its
            // argument.
            this.tvCamera.setOnClickListener(clickEventOnItemClick);
            this.tvCancel.setOnClickListener(clickEventCancel);
            this.tvContact.setOnClickListener(clickEventOnItemClick);
            this.tvDevice.setOnClickListener(clickEventOnItemClick);
            this.tvGroup.setOnClickListener(clickEventOnItemClick);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the ClickEvent most recently passed in; a cached instance keeps it until the next
         * setValue.
         */
        private SearchMsgActivity.ClickEvent value;
        public OnClickListenerImpl setValue(SearchMsgActivity.ClickEvent value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener and clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.cancel(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks to onItemClick instead of cancel.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SearchMsgActivity.ClickEvent value;
        public OnClickListenerImpl1 setValue(SearchMsgActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onItemClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
