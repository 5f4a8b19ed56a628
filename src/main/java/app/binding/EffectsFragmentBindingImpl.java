/*
 * Binds the effects panel layout. A static table assigns 14 view ids to array slots, and the
 * constructor casts each slot into the matching base-class field. The only variable accepted is
 * the fragment, matched against BindingIds.fragment and stored as is. Dirty flags record a pending
 * rebind until executeBindings clears them, and no view is written during binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valvirex.sdk.otf.OpenGLTextureView;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.effect.SpecialEffectsFragment;
import com.jalrovik.uisdk.view.CustomTextSeekBar;
import com.jalrovik.uisdk.view.IndicatorTab;
import com.jalrovik.uisdk.view.ViewPagerNoSlide;

import app.databinding.BindingIds;

public class EffectsFragmentBindingImpl extends EffectsFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root and the ids use slots 1 to 14, so mapBindings is called with 15.
        // Field names do not always match id names. R.id.csl_effects_area (slot 2) becomes
        // constraintRoot, and R.id.ll_tab_virtual_bg (slot 5) becomes tabObdeFen.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.csl_effects_area, 2);
        sViewsWithIds.put(R.id.v_divider, 3);
        sViewsWithIds.put(R.id.tl_effects, 4);
        sViewsWithIds.put(R.id.ll_tab_virtual_bg, 5);
        sViewsWithIds.put(R.id.ll_tab_beauty, 6);
        sViewsWithIds.put(R.id.ll_tab_filter, 7);
        sViewsWithIds.put(R.id.vp_effects, 8);
        sViewsWithIds.put(R.id.ll_adjust, 9);
        sViewsWithIds.put(R.id.seekbar_view, 10);
        sViewsWithIds.put(R.id.iv_effects_compare, 11);
        sViewsWithIds.put(R.id.iv_close, 12);
        sViewsWithIds.put(R.id.ll_video_flipping, 13);
        sViewsWithIds.put(R.id.sw_video_flipping, 14);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 and is replaced by 0x2 when the constructor calls invalidateAll. Any nonzero
     * value makes hasPendingBindings return true.
     */
    public long mDirtyFlags = -1;

    public EffectsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public EffectsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the base constructor's parameter order and take their indexes from
        // the table. For example, R.id.iv_close maps to 12, so bindings[12] becomes ivClose, and
        // slot 11 becomes ivEffectsCompare.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (ImageButton) bindings[12]
                , (ImageButton) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (IndicatorTab) bindings[6]
                , (IndicatorTab) bindings[7]
                , (IndicatorTab) bindings[5]
                , (LinearLayout) bindings[13]
                , (CustomTextSeekBar) bindings[10]
                , (Switch) bindings[14]
                , (LinearLayout) bindings[4]
                , (View) bindings[3]
                , (OpenGLTextureView) bindings[1]
                , (ViewPagerNoSlide) bindings[8]
        );
        // The root comes from slot 0 and is not one of the base fields. Its tag is cleared before
        // setRootTag attaches this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This sets bit 0x2, not 0x1. Any nonzero value is treated the same way by
            // hasPendingBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than the fragment id, so callers can tell that the
        // variable was not taken. The cast throws ClassCastException if a non-fragment object is
        // passed with the fragment id.
        if (BindingIds.fragment == variableId) {
            setFragment((SpecialEffectsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable SpecialEffectsFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the pending flag without reading mFragment or writing any view.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
