/*
 * Binds the face settings layout by mapping 11 view ids to array slots and casting each slot into
 * a base field. The root from slot 0 is passed up as rootLayout. No variables are stored. The
 * dirty flag marks a pending rebind until executeBindings resets it to 0, and no view is written.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrovik.uisdk.R;

public class FaceSettingsBindingImpl extends FaceSettingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 11 after the root at 0, giving the count of 12 passed to
        // mapBindings. R.id.tv_cacel, spelled that way, fills slot 1, which becomes tvCancel.
        sViewsWithIds.put(R.id.tv_cacel, 1);
        sViewsWithIds.put(R.id.tv_sure, 2);
        sViewsWithIds.put(R.id.switch_broadcast_local, 3);
        sViewsWithIds.put(R.id.switch_show_remote, 4);
        sViewsWithIds.put(R.id.view_space, 5);
        sViewsWithIds.put(R.id.layout_remote_face, 6);
        sViewsWithIds.put(R.id.face_type_group, 7);
        sViewsWithIds.put(R.id.rb_nameplate, 8);
        sViewsWithIds.put(R.id.rb_scan, 9);
        sViewsWithIds.put(R.id.image_face_type, 10);
        sViewsWithIds.put(R.id.view_bottom, 11);
    }

    /**
     * Starts as -1 and becomes 0x1 after the constructor's invalidateAll. Any nonzero value counts
     * as pending.
     */
    public long mDirtyFlags = -1;

    public FaceSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public FaceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index comes from the table. For example, R.id.rb_scan maps to 9, so bindings[9]
        // becomes rbScan, and R.id.view_space maps to 5, so bindings[5] becomes viewSpace.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (RadioGroup) bindings[7]
                , (ImageView) bindings[10]
                , (RelativeLayout) bindings[6]
                , (RadioButton) bindings[8]
                , (RadioButton) bindings[9]
                , (Switch) bindings[3]
                , (Switch) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[11]
                , (View) bindings[5]
        );
        // By this point the base constructor has set rootLayout from slot 0, so its tag can be
        // cleared before the binding is attached to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes to mDirtyFlags take this object's lock, as do the reads in hasPendingBindings
            // and the reset in executeBindings.
            mDirtyFlags = 0x1L;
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
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Reset to 0 so hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
