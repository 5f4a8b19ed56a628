/*
 * Concrete item_conference_terminal binding. Four child views are resolved by id and tvName is
 * found through its binding tag. The name string is the only variable, and it is copied into
 * tvName. setName sets bit 0 and requests a rebind. executeBindings snapshots and clears the
 * flags, then writes tvName when the name bit or the invalidate-all bit is set. The other views
 * are only exposed and are never written by this class.
 */
package com.selnedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.BR;
import com.selnedex.R;

public class ItemConferenceTerminalBindingImpl extends ItemConferenceTerminalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvName is not in this map, so it fills slot 1 from its binding tag. The ids registered
        // here take slots 2 to 5.
        sViewsWithIds.put(R.id.tvChairman, 2);
        sViewsWithIds.put(R.id.ivVoice, 3);
        sViewsWithIds.put(R.id.ivVideo, 4);
        sViewsWithIds.put(R.id.ivMove, 5);
    }

    public ItemConferenceTerminalBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Six slots: the root in slot 0, tvName in slot 1 and the id-mapped views in slots 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemConferenceTerminalBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Passes the slots from 5 down to 1, which matches the parent's parameter order from
        // ivMove to tvName.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ToggleButton) bindings[4]
            , (android.widget.ToggleButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and tvName carry binding tags, so only those two tags are cleared.
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) means invalidate everything. The executeBindings mask includes it,
                // so tvName is refreshed on the first pass.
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
        // Only BR.name is recognised. Any other id returns false, and a non-String value fails the
        // cast.
        if (BR.name == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        // The value is stored before the flag is set under the lock, so a binding pass that sees
        // the flag also sees the new name.
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one lock means a setName call during this pass
            // schedules a new pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mName = this.mName;

        // 0x3 is the name bit or the invalidate-all bit. For example, after setName the flags are
        // 0x1, so 0x1 & 0x3 is nonzero and tvName gets the new value. With no changes the flags
        // are 0 and the text is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): null
    flag mapping end*/
}
