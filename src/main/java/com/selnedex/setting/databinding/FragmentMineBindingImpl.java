/*
 * Concrete binding for the mine fragment layout that resolves its views by ID and hands them to
 * the base class. The static table gives each ID an index into the array that mapBindings fills
 * from the root, and the private constructor casts each index to its field type. The remaining
 * methods keep a dirty flag that only reports whether a rebind is pending, as the layout has no
 * variables to write.
 */
package com.selnedex.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.widget.NextItemView;
import com.selnedex.setting.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices run from 1 to 20, since index 0 holds the root; the 21 below is that root plus
        // these 20 IDs. A new ID needs both a new index here and a larger count.
        sViewsWithIds.put(R.id.circle_one, 1);
        sViewsWithIds.put(R.id.small_circle_one, 2);
        sViewsWithIds.put(R.id.guide_one, 3);
        sViewsWithIds.put(R.id.guide, 4);
        sViewsWithIds.put(R.id.statusBar, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.card_user_info, 7);
        sViewsWithIds.put(R.id.iv_header, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_number, 10);
        sViewsWithIds.put(R.id.tv_tree, 11);
        sViewsWithIds.put(R.id.next_video, 12);
        sViewsWithIds.put(R.id.next_scan, 13);
        sViewsWithIds.put(R.id.next_my_code, 14);
        sViewsWithIds.put(R.id.next_my_favourite, 15);
        sViewsWithIds.put(R.id.next_setting, 16);
        sViewsWithIds.put(R.id.next_help, 17);
        sViewsWithIds.put(R.id.next_privacy, 18);
        sViewsWithIds.put(R.id.next_about, 19);
        sViewsWithIds.put(R.id.tv_exit, 20);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order rather than index order: cardUserInfo, the
        // first field, comes from index 7 because card_user_info is mapped to 7 above, and
        // nextAbout comes from index 19.
        super(bindingComponent, root, 0
            , (CardView) bindings[7]
            , (View) bindings[1]
            , (Guideline) bindings[4]
            , (Guideline) bindings[3]
            , (ImageView) bindings[8]
            , (NextItemView) bindings[19]
            , (NextItemView) bindings[17]
            , (NextItemView) bindings[14]
            , (NextItemView) bindings[15]
            , (NextItemView) bindings[18]
            , (NextItemView) bindings[13]
            , (NextItemView) bindings[16]
            , (NextItemView) bindings[12]
            , (View) bindings[2]
            , (View) bindings[5]
            , (TextView) bindings[20]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on the root view, and
        // invalidateAll schedules the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variable ID is stored, and true is returned for every ID.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, so after the first pass hasPendingBindings is false until
            // invalidateAll sets bit 0x1 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
