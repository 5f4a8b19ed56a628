/*
 * Concrete binding for the chat room detail screen. It maps the layout's views into a 19-slot
 * array once. It keeps a bit set of changed variables in mDirtyFlags, guarded by the instance
 * lock, and applies only the affected expressions in executeBindings. isGroup shows or hides four
 * group rows, isMyGroup picks the delete button text, and the three strings go to their TextViews.
 * Setters and setVariable only record the change and schedule a rebind. executeBindings later
 * reads and clears the flags, so several changes made before a rebind are applied in one pass.
 */
package com.selnedex.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.BR;
import com.selnedex.chat.R;

public class ActivityChatRoomDetailBindingImpl extends ActivityChatRoomDetailBinding  {

    /**
     * There are no included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9 to 18 of the bindings array. These views have no expressions
        // and are found by id only.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 9);
        sViewsWithIds.put(R.id.userListView, 10);
        sViewsWithIds.put(R.id.tv_group_hint, 11);
        sViewsWithIds.put(R.id.iv_group_hint, 12);
        sViewsWithIds.put(R.id.rl_search_record, 13);
        sViewsWithIds.put(R.id.rl_group_collect, 14);
        sViewsWithIds.put(R.id.switch_collect, 15);
        sViewsWithIds.put(R.id.disturbMsgSwitch, 16);
        sViewsWithIds.put(R.id.topChatSwitch, 17);
        sViewsWithIds.put(R.id.tv_clear_msg, 18);
    }
    // views
    @NonNull
    private final LinearLayout boundRootView;

    public ActivityChatRoomDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: slot 0 is the root, slots 1 to 8 are the views that expressions
        // write to, and slots 9 to 18 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityChatRoomDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, because no variable here is an observable object that needs
        // listeners. The views follow in the order the parent constructor declares them.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (com.selnedex.common.widget.bar.TitleBarView) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        this.boundRootView = (android.widget.LinearLayout) bindings[0];
        // Clears the tags of the root and of the eight expression targets once mapBindings has
        // located them.
        this.boundRootView.setTag(null);
        this.rlGroupName.setTag(null);
        this.rlGroupNumber.setTag(null);
        this.rlGroupQcode.setTag(null);
        this.rlGroupType.setTag(null);
        this.tvDeleteLeave.setTag(null);
        this.tvGroupName.setTag(null);
        this.tvGroupNumber.setTag(null);
        this.tvGroupType.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the all-bit so the first executeBindings writes every view. Without it, the views
        // would keep their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the all-bit, and every mask in executeBindings includes it, so every
                // expression is re-evaluated. It also replaces the all-ones start value of the
                // field.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a variable changed since the last executeBindings.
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
        if (BR.isGroup == variableId) {
            setIsGroup((boolean) variable);
        }
        else if (BR.groupNumber == variableId) {
            setGroupNumber((String) variable);
        }
        else if (BR.groupName == variableId) {
            setGroupName((String) variable);
        }
        else if (BR.isMyGroup == variableId) {
            setIsMyGroup((boolean) variable);
        }
        else if (BR.groupType == variableId) {
            setGroupType((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsGroup(boolean IsGroup) {
        // Stores the value, then ORs in bit 0x1 under the lock. notifyPropertyChanged informs
        // property listeners, and requestRebind schedules executeBindings. The other setters
        // follow the same steps with bits 0x2, 0x4, 0x8 and 0x10.
        this.mIsGroup = IsGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isGroup);
        super.requestRebind();
    }
    @Override
    public void setGroupNumber(@Nullable String GroupNumber) {
        this.mGroupNumber = GroupNumber;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.groupNumber);
        super.requestRebind();
    }
    @Override
    public void setGroupName(@Nullable String GroupName) {
        this.mGroupName = GroupName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.groupName);
        super.requestRebind();
    }
    @Override
    public void setIsMyGroup(boolean IsMyGroup) {
        this.mIsMyGroup = IsMyGroup;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isMyGroup);
        super.requestRebind();
    }
    @Override
    public void setGroupType(@Nullable String GroupType) {
        this.mGroupType = GroupType;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.groupType);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeros the flags under the lock. A setter that runs during this pass then
        // marks a fresh bit and schedules another rebind, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewGroupVisibility = 0;
        java.lang.String isMyGroupViewAndroidStringStringDeleteAndDestroyViewAndroidStringStringDeleteAndLeave = null;
        // Reads all five fields after taking the flags, so every expression in this pass uses one
        // snapshot.
        boolean isGroup = mIsGroup;
        java.lang.String groupNumber = mGroupNumber;
        java.lang.String groupName = mGroupName;
        boolean isMyGroup = mIsMyGroup;
        java.lang.String groupType = mGroupType;

        // 0x21 means isGroup changed or everything is invalid. For example, after
        // setIsGroup(false) the flags are 0x1. Since 0x1 & 0x21 is 1, visibility becomes GONE,
        // while 0x1 & 0x28 is 0, so the delete text is left alone.
        if ((dirtyFlags & 0x21L) != 0) {
            if((dirtyFlags & 0x21L) != 0) {
                if(isGroup) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read !isGroup ? View.GONE : View.VISIBLE
                viewGroupVisibility = ((!isGroup) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x28 means isMyGroup changed or the all-bit is set. The text is loaded through
        // tvDeleteLeave's resources, so it follows that view's configuration.
        if ((dirtyFlags & 0x28L) != 0) {
            if((dirtyFlags & 0x28L) != 0) {
                if(isMyGroup) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read isMyGroup ? @string/delete_and_destroy : @string/delete_and_leave
                isMyGroupViewAndroidStringStringDeleteAndDestroyViewAndroidStringStringDeleteAndLeave = ((isMyGroup) ? (tvDeleteLeave.getResources().getString(R.string.delete_and_destroy)) : (tvDeleteLeave.getResources().getString(R.string.delete_and_leave)));
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // All four rows get the same value, so they always show or hide together.
            this.rlGroupName.setVisibility(viewGroupVisibility);
            this.rlGroupNumber.setVisibility(viewGroupVisibility);
            this.rlGroupQcode.setVisibility(viewGroupVisibility);
            this.rlGroupType.setVisibility(viewGroupVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Runs only when isMyGroup changed or everything is invalid. In other passes the
            // previous text stays.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeleteLeave, isMyGroupViewAndroidStringStringDeleteAndDestroyViewAndroidStringStringDeleteAndLeave);
        }
        // groupName alone is 0x4, and with the all-bit 0x24. A null name is passed on to setText
        // unchanged.
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupName, groupName);
        }
        // 0x22 covers a groupNumber change or a full invalidation.
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupNumber, groupNumber);
        }
        // 0x30 covers a groupType change or a full invalidation.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupType, groupType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isGroup
        flag 1 (0x2L): groupNumber
        flag 2 (0x4L): groupName
        flag 3 (0x8L): isMyGroup
        flag 4 (0x10L): groupType
        flag 5 (0x20L): null
        flag 6 (0x40L): isMyGroup ? @string/delete_and_destroy : @string/delete_and_leave
        flag 7 (0x80L): isMyGroup ? @string/delete_and_destroy : @string/delete_and_leave
        flag 8 (0x100L): !isGroup ? View.GONE : View.VISIBLE
        flag 9 (0x200L): !isGroup ? View.GONE : View.VISIBLE
    flag mapping end*/
}
