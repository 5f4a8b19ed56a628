/*
 * Binds the call waiting layout. A static table assigns view ids to slots in the array that
 * ViewDataBinding.mapBindings fills, and the constructor casts each slot into its field. No
 * variables or observed fields are handled, so the dirty flag only records that a rebind is
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valvirex.sdk.otf.OpenGLTextureView;
import com.jalrovik.uisdk.R;

public class CallWaitingBindingImpl extends CallWaitingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 holds the root and the ids take slots 1 to 8, which is why mapBindings is asked
        // for 9 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_top_bar, 1);
        sViewsWithIds.put(R.id.tv_call_number, 2);
        sViewsWithIds.put(R.id.drop_call, 3);
        sViewsWithIds.put(R.id.gl_video, 4);
        sViewsWithIds.put(R.id.v_video_layer, 5);
        sViewsWithIds.put(R.id.tv_waiting_reason, 6);
        sViewsWithIds.put(R.id.ib_waiting_room_mic, 7);
        sViewsWithIds.put(R.id.ib_waiting_room_video, 8);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts as -1, with every bit set. The constructor's invalidateAll then sets it to 0x1. Any
     * nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1;

    public CallWaitingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public CallWaitingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the slot table. For example, R.id.drop_call maps to 3, so bindings[3]
        // becomes dropCall. Changing the table or this order without the other breaks the casts.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (FrameLayout) bindings[1]
                , (OpenGLTextureView) bindings[4]
                , (ImageButton) bindings[7]
                , (ImageButton) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (View) bindings[5]
        );
        // The root is slot 0. Its tag is cleared before setRootTag attaches this binding to the
        // root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * Stores nothing and reports true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the pending flag. No view is written.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
