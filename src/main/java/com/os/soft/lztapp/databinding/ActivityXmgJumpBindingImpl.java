/*
 * Connects six clickable ratio views on the jump screen to a JumpActionListener model, so that
 * each view's click calls one matching method on that model. The static table and mapBindings
 * place the views into an 11-slot array, and the constructor casts those slots into typed fields.
 * The constructor then calls invalidateAll, which schedules the first executeBindings. setModel
 * sets dirty bit 0x1 and requests a rebind. executeBindings reads and clears the flags under the
 * object lock, points the cached listener stubs at the current model and installs them. If the
 * model is null, every click listener is cleared instead.
 */
package com.os.soft.lztapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.os.soft.lztapp.R;

public class ActivityXmgJumpBindingImpl extends ActivityXmgJumpBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry puts the view with that id into the given slot of the array that mapBindings
        // fills. Slots 7 to 10 come from this table. The constructor reads slots 0 to 6 by index
        // for the root layout and the six clickable views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 7);
        // This id comes from the uni.app R class, not from the app's own R, unlike the other three
        // entries.
        sViewsWithIds.put(uni.app.R.id.titleView, 8);
        sViewsWithIds.put(R.id.iv_top, 9);
        sViewsWithIds.put(R.id.main_view, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public ClickListenerForA listenerForA;
    /**
     * The stubs are created lazily in executeBindings and then reused. On later rebinds only their
     * value changes, so each view keeps the same listener object.
     */
    public ClickListenerForD listenerForD;
    public ClickListenerForB listenerForB;
    public ClickListenerForE listenerForE;
    public ClickListenerForC listenerForC;
    public ClickListenerForF listenerForF;
    // dirty flags
    public long mDirtyFlags = -1L;

    public ActivityXmgJumpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the total number of slots, and it must be larger than the highest index used here
        // (10).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityXmgJumpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here means no observable fields are tracked, which is why onFieldChange
        // always returns false. The casts must follow the superclass constructor's parameter
        // order, not the slot order.
        super(bindingComponent, root, 0
            , (com.selnedex.common.widget.XMsgRatioView) bindings[3]
            , (com.selnedex.common.widget.XMsgRatioView) bindings[6]
            , (com.selnedex.common.widget.XMsgRatioView) bindings[5]
            , (com.selnedex.common.widget.XMsgRatioView) bindings[2]
            , (com.selnedex.common.widget.XMsgRatioView) bindings[4]
            , (com.selnedex.common.widget.XMsgRatioView) bindings[9]
            , (com.selnedex.common.widget.XMsgRatioView) bindings[1]
            , (android.view.View) bindings[10]
            , (com.selnedex.common.widget.bar.TitleBarView) bindings[7]
            , (com.selnedex.common.widget.bar.TitleBarView) bindings[8]
            );
        // Once the views are held in fields, their tags are cleared so they are left empty for any
        // other use.
        this.viewA.setTag(null);
        this.viewB.setTag(null);
        this.viewC.setTag(null);
        this.viewD.setTag(null);
        this.viewE.setTag(null);
        this.viewF.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to the root view so that it can be found again from that view later.
        setRootTag(root);
        // Ensures the first executeBindings runs even if setModel is never called. With a null
        // model, that first pass clears all six listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so any pending 0x1 bit is replaced. This is harmless
                // because the 0x3 mask in executeBindings reacts to either bit the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still pending. This class has no child bindings to
            // check, so the flags alone decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 5 is the listener set through setModel
        if (5 == variableId) {
            setModel((com.hhkk.bus.XMsgJumpActivity.JumpActionListener) variable);
        }
        else {
            // Any id other than 5 is not consumed here, and returning false tells the caller so.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.hhkk.bus.XMsgJumpActivity.JumpActionListener Model) {
        this.model = Model;
        synchronized(this) {
            // The bit is OR-ed in so that a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 5 first. The rebind is then only requested, so
        // executeBindings runs later rather than inside this call.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a setModel that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListenerForA modelAJavaLangObjectAndroidViewViewVoid = null;
        ClickListenerForD modelDJavaLangObjectAndroidViewViewVoid = null;
        ClickListenerForB modelBJavaLangObjectAndroidViewViewVoid = null;
        ClickListenerForE modelEJavaLangObjectAndroidViewViewVoid = null;
        ClickListenerForC modelCJavaLangObjectAndroidViewViewVoid = null;
        ClickListenerForF modelFJavaLangObjectAndroidViewViewVoid = null;
        // The model is read once into a local variable, so the whole pass works from a single
        // value even if setModel runs in the meantime.
        com.hhkk.bus.XMsgJumpActivity.JumpActionListener model = this.model;

        // The 0x3 mask covers both a model change (0x1) and invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all six locals stay null. For example, setModel(null) sets
                // flags to 0x1, and this pass then calls setOnClickListener(null) on all six
                // views.
                if (model != null) {
                    // read model::onViewAClick(v)
                    modelAJavaLangObjectAndroidViewViewVoid = (((listenerForA == null) ? (listenerForA = new ClickListenerForA()) : listenerForA).setValue(model));
                    // read model::onViewDClick(v)
                    modelDJavaLangObjectAndroidViewViewVoid = (((listenerForD == null) ? (listenerForD = new ClickListenerForD()) : listenerForD).setValue(model));
                    // read model::onViewBClick(v)
                    modelBJavaLangObjectAndroidViewViewVoid = (((listenerForB == null) ? (listenerForB = new ClickListenerForB()) : listenerForB).setValue(model));
                    // read model::onViewEClick(v)
                    modelEJavaLangObjectAndroidViewViewVoid = (((listenerForE == null) ? (listenerForE = new ClickListenerForE()) : listenerForE).setValue(model));
                    // read model::onViewCClick(v)
                    modelCJavaLangObjectAndroidViewViewVoid = (((listenerForC == null) ? (listenerForC = new ClickListenerForC()) : listenerForC).setValue(model));
                    // read model::onViewFClick(v)
                    modelFJavaLangObjectAndroidViewViewVoid = (((listenerForF == null) ? (listenerForF = new ClickListenerForF()) : listenerForF).setValue(model));
                }


        }
        // Uses the same mask as above. Listeners are first worked out into locals and only then
        // applied to the views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.viewA.setOnClickListener(modelAJavaLangObjectAndroidViewViewVoid);
            this.viewB.setOnClickListener(modelBJavaLangObjectAndroidViewViewVoid);
            this.viewC.setOnClickListener(modelCJavaLangObjectAndroidViewViewVoid);
            this.viewD.setOnClickListener(modelDJavaLangObjectAndroidViewViewVoid);
            this.viewE.setOnClickListener(modelEJavaLangObjectAndroidViewViewVoid);
            this.viewF.setOnClickListener(modelFJavaLangObjectAndroidViewViewVoid);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerForA implements android.view.View.OnClickListener{
        public com.hhkk.bus.XMsgJumpActivity.JumpActionListener value;
        /**
         * Returns null when value is null, so the caller installs no listener. Otherwise it
         * returns this, so the value can be stored and the stub handed to the view in one
         * expression.
         */
        public ClickListenerForA setValue(com.hhkk.bus.XMsgJumpActivity.JumpActionListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings installs this stub on a view only after calling setValue with a
            // non-null model.
            this.value.onViewAClick(arg0);
        }
    }
    /**
     * Follows the same pattern as ClickListenerForA, forwarding clicks to onViewDClick.
     */
    public static class ClickListenerForD implements android.view.View.OnClickListener{
        public com.hhkk.bus.XMsgJumpActivity.JumpActionListener value;
        public ClickListenerForD setValue(com.hhkk.bus.XMsgJumpActivity.JumpActionListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewDClick(arg0);
        }
    }
    /**
     * Follows the same pattern as ClickListenerForA, forwarding clicks to onViewBClick.
     */
    public static class ClickListenerForB implements android.view.View.OnClickListener{
        public com.hhkk.bus.XMsgJumpActivity.JumpActionListener value;
        public ClickListenerForB setValue(com.hhkk.bus.XMsgJumpActivity.JumpActionListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewBClick(arg0);
        }
    }
    /**
     * Follows the same pattern as ClickListenerForA, forwarding clicks to onViewEClick.
     */
    public static class ClickListenerForE implements android.view.View.OnClickListener{
        public com.hhkk.bus.XMsgJumpActivity.JumpActionListener value;
        public ClickListenerForE setValue(com.hhkk.bus.XMsgJumpActivity.JumpActionListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewEClick(arg0);
        }
    }
    /**
     * Follows the same pattern as ClickListenerForA, forwarding clicks to onViewCClick.
     */
    public static class ClickListenerForC implements android.view.View.OnClickListener{
        public com.hhkk.bus.XMsgJumpActivity.JumpActionListener value;
        public ClickListenerForC setValue(com.hhkk.bus.XMsgJumpActivity.JumpActionListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewCClick(arg0);
        }
    }
    /**
     * Follows the same pattern as ClickListenerForA, forwarding clicks to onViewFClick.
     */
    public static class ClickListenerForF implements android.view.View.OnClickListener{
        public com.hhkk.bus.XMsgJumpActivity.JumpActionListener value;
        public ClickListenerForF setValue(com.hhkk.bus.XMsgJumpActivity.JumpActionListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewFClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
