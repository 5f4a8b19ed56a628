/*
 * Connects the external-contact-user layout to an ExternalContactUserActivity.ClickEvent handler.
 * The constructor collects the layout's views into an indexed array, passes them to the superclass
 * and schedules a first binding pass. setClickEvent stores the handler, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later copies and clears the dirty bits under the lock, then
 * points the back icon and the phone text at two reused listener objects that forward clicks to
 * the handler. mDirtyFlags, guarded by this object's lock, is the state shared between callers of
 * the setter and the binding pass.
 */
package com.selnedex.addresslist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnedex.addresslist.BR;
import com.selnedex.addresslist.R;
import com.selnedex.addresslist.favourite.external.ExternalContactUserActivity;

public class ActivityExternalContactUserBindingImpl extends ActivityExternalContactUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take slots 3 to 7 of the bindings array. Slots 0 to 2 (root, ivBack,
        // tvPhone) are not listed here, and the constructor clears their tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.iv_header, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.tv_mobile_number_hint, 6);
        sViewsWithIds.put(R.id.tvMobileNumber, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mClickEventCallPhoneAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickEventOnBackAndroidViewViewOnClickListener;

    public ActivityExternalContactUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, covering slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityExternalContactUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        // Forces a first pass even if no handler is ever set, so both views get a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which belongs to no variable. It only makes the next pass run:
                // 0x2 & 0x3 is non-zero.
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
        // Only BR.clickEvent is accepted, and any other id returns false with nothing changed. A
        // value of the wrong type under that id throws ClassCastException at the cast.
        if (BR.clickEvent == variableId) {
            setClickEvent((ExternalContactUserActivity.ClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable ExternalContactUserActivity.ClickEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // OR keeps bits that are already pending. For example, 0x2 from invalidateAll becomes
            // 0x3.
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
        // Copying and clearing under the lock means a setter that runs during the pass sets a
        // fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExternalContactUserActivity.ClickEvent clickEvent = mClickEvent;
        OnClickListenerImpl1 clickEventOnBackListener = null;
        OnClickListenerImpl clickEventCallPhoneListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null handler both locals stay null, so the listeners already on the views
                // are removed.
                if (clickEvent != null) {
                    // Each listener object is created once and reused; setValue only swaps the
                    // handler it forwards to.
                    if (mClickEventCallPhoneAndroidViewViewOnClickListener == null) {
                        mClickEventCallPhoneAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    clickEventCallPhoneListener = mClickEventCallPhoneAndroidViewViewOnClickListener.setValue(clickEvent);
                    if (mClickEventOnBackAndroidViewViewOnClickListener == null) {
                        mClickEventOnBackAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    clickEventOnBackListener = mClickEventOnBackAndroidViewViewOnClickListener.setValue(clickEvent);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(clickEventOnBackListener);
            this.tvPhone.setOnClickListener(clickEventCallPhoneListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ExternalContactUserActivity.ClickEvent value;
        public OnClickListenerImpl setValue(ExternalContactUserActivity.ClickEvent value) {
            this.value = value;
            // Returning null for a null handler makes the caller clear the view's listener instead
            // of installing one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.callPhone(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ExternalContactUserActivity.ClickEvent value;
        public OnClickListenerImpl1 setValue(ExternalContactUserActivity.ClickEvent value) {
            this.value = value;
            // Same null rule as OnClickListenerImpl.setValue, here for the back click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBack(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
