/*
 * Binds the lay_keyboard layout: it maps the inflated tree into an eight-slot array, sends clicks
 * on four image views to a KeyboardDialog.ViewClick, and defers view updates through dirty flags.
 * setClickEvent, or setVariable with BR.clickEvent, stores the handler, sets bit 0 and requests a
 * rebind. executeBindings later reads and clears mDirtyFlags under the instance lock and attaches
 * reusable listener stubs that pass each click to the handler. Bit 1 is set only by invalidateAll,
 * which forces a full pass after construction. mDirtyFlags is the state shared across threads, and
 * every access to it is guarded by synchronized(this).
 */
package com.selnedex.addresslist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.addresslist.BR;
import com.selnedex.addresslist.R;
import com.selnedex.addresslist.keyboard.KeyboardDialog;

public class LayKeyboardBindingImpl extends LayKeyboardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get slots 5 to 7 of the bindings array,
        // after the root and the four image views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_num, 5);
        sViewsWithIds.put(R.id.rv_keyboard, 6);
        sViewsWithIds.put(R.id.bottom_barrier, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listener stubs, created lazily in executeBindings
    private OnClickListenerImpl mClickEventCallVoiceAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickEventDeleteCharAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickEventCallVideoAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickEventCloseKeyboardAndroidViewViewOnClickListener;

    public LayKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the size of the bindings array: the root, four image views and the three
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 7 barrier, 1 close, 4 delete, 2 dial, 3 video, 6 list, 5 number text; the
        // local field count is 0 because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags used to find these views while mapping; setRootTag then marks the root
        // so bind can find this binding again.
        this.ivCloseKeyboard.setTag(null);
        this.ivDelete.setTag(null);
        this.ivDial.setTag(null);
        this.ivVideo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // With no handler set yet, the first pass still runs because of bit 1, and it leaves all
        // four listeners null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending bit 0, but no change is lost: 0x2
                // still passes the 0x3 mask, and executeBindings reads mClickEvent directly.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views do not yet match the current handler.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.clickEvent is accepted; any other id returns false. A value of the wrong type
        // throws ClassCastException in the cast.
        if (BR.clickEvent == variableId) {
            setClickEvent((com.selnedex.addresslist.keyboard.KeyboardDialog.ViewClick) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable com.selnedex.addresslist.keyboard.KeyboardDialog.ViewClick ClickEvent) {
        // The handler is stored before bit 0 is set and a rebind is requested, so the pass that
        // follows reads the new value.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnedex.addresslist.keyboard.KeyboardDialog.ViewClick clickEvent = mClickEvent;
        android.view.View.OnClickListener clickEventCallVoiceAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventDeleteCharAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventCallVideoAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickEventCloseKeyboardAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits; for example 0x3 right after construction with a handler, or
        // 0x1 after a later setClickEvent, both enter.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null handler all four locals stay null, and the block below removes any
                // listeners attached earlier.
                if (clickEvent != null) {
                    // read clickEvent::callVoice
                    clickEventCallVoiceAndroidViewViewOnClickListener = (((mClickEventCallVoiceAndroidViewViewOnClickListener == null) ? (mClickEventCallVoiceAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventCallVoiceAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::deleteChar
                    clickEventDeleteCharAndroidViewViewOnClickListener = (((mClickEventDeleteCharAndroidViewViewOnClickListener == null) ? (mClickEventDeleteCharAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickEventDeleteCharAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::callVideo
                    clickEventCallVideoAndroidViewViewOnClickListener = (((mClickEventCallVideoAndroidViewViewOnClickListener == null) ? (mClickEventCallVideoAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickEventCallVideoAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::closeKeyboard
                    clickEventCloseKeyboardAndroidViewViewOnClickListener = (((mClickEventCloseKeyboardAndroidViewViewOnClickListener == null) ? (mClickEventCloseKeyboardAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickEventCloseKeyboardAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        // Wiring: close calls closeKeyboard, delete calls deleteChar, dial calls callVoice, video
        // calls callVideo.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivCloseKeyboard.setOnClickListener(clickEventCloseKeyboardAndroidViewViewOnClickListener);
            this.ivDelete.setOnClickListener(clickEventDeleteCharAndroidViewViewOnClickListener);
            this.ivDial.setOnClickListener(clickEventCallVoiceAndroidViewViewOnClickListener);
            this.ivVideo.setOnClickListener(clickEventCallVideoAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Each stub is created once per binding and reused; setValue points it at the current
         * handler.
         */
        private com.selnedex.addresslist.keyboard.KeyboardDialog.ViewClick value;
        public OnClickListenerImpl setValue(com.selnedex.addresslist.keyboard.KeyboardDialog.ViewClick value) {
            this.value = value;
            // Returning null for a null handler makes the view end up with no listener rather than
            // a stub with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This stub is attached only when setValue got a non-null handler.
            value.callVoice(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selnedex.addresslist.keyboard.KeyboardDialog.ViewClick value;
        public OnClickListenerImpl1 setValue(com.selnedex.addresslist.keyboard.KeyboardDialog.ViewClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern as OnClickListenerImpl, sending the click to deleteChar.
            value.deleteChar(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.selnedex.addresslist.keyboard.KeyboardDialog.ViewClick value;
        public OnClickListenerImpl2 setValue(com.selnedex.addresslist.keyboard.KeyboardDialog.ViewClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern, sending the click to callVideo.
            value.callVideo(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.selnedex.addresslist.keyboard.KeyboardDialog.ViewClick value;
        public OnClickListenerImpl3 setValue(com.selnedex.addresslist.keyboard.KeyboardDialog.ViewClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern, sending the click to closeKeyboard.
            value.closeKeyboard(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
