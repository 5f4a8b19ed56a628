/*
 * Adapter for the list of subjects (users or groups) that hold a permission on a cloud-drive file.
 * Rows whose id is "-99" use ManagerHolder and show only a name. All other rows use UserHolder and
 * show a name, an avatar, the role label and a menu arrow. Before binding, callers set the current
 * user's permission level, WPS id and group-file flag. bindData uses these to decide which rows
 * are clickable. A click opens a popup from createMenu, and the chosen entry goes to
 * EditUserPermissionCallback as onEdit or onDelete.
 */
package com.os.soft.lztapp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.CloudDriveFIleUserBean;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

import app.ui.binding.CloudDriveManagerItemBinding;
import app.ui.binding.CloudDriveUserItemBinding;

import popup.PopupItem;
import menu.PopupMenuDialog;

import java.util.ArrayList;
import java.util.List;

public class CloudDriveFileUserListAdapter extends BaseAdapter<CloudDriveFIleUserBean, BaseViewHolder> {

    private Activity mContext;

    private EditUserPermissionCallback editUserPermissionCallback;

    /**
     * Permission level of the viewing user. 0 leaves every row locked, 1 unlocks roles "1", "4"
     * and "6" on user rows, and 2 also unlocks role "5" and group rows.
     */
    private int currentUserPermissionLevel = 0;

    private String currentUserWpsId;

    private boolean isGroupFile;

    public CloudDriveFileUserListAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        CloudDriveFIleUserBean item = getItem(position);
        // The constant-first comparison maps a null id to view type 1 instead of throwing.
        if ("-99".equals(item.getId())) {
            return 0;
        } else {
            return 1;
        }
    }

    public void setEditUserPermissionCallback(EditUserPermissionCallback editUserPermissionCallback) {
        this.editUserPermissionCallback = editUserPermissionCallback;
    }

    public int getCurrentUserPermissionLevel() {
        return currentUserPermissionLevel;
    }

    public void setCurrentUserPermissionLevel(int currentUserPermissionLevel) {
        this.currentUserPermissionLevel = currentUserPermissionLevel;
    }

    public void setCurrentUserWpsId(String currentUserWpsId) {
        this.currentUserWpsId = currentUserWpsId;
    }

    public String getCurrentUserWpsId() {
        return currentUserWpsId;
    }

    public void setGroupFile(boolean groupFile) {
        isGroupFile = groupFile;
    }

    /**
     * Builds the popup menu for one row. Every menu starts with the role values "1" and "4". Level
     * 1 or higher adds "6", and user subjects also get "-1" for removal. Level 2 on a group file
     * adds "5" for user subjects. Example: level 2, group file, subject "user" gives 1, 4, 5, 6,
     * -1. Level 1 on a group subject gives 1, 4, 6.
     */
    private void createMenu(View walletMenu, String subject_id, String id, String role_id, String subject_type) {
        final List<PopupItem<String>> menuItems = new ArrayList<>();
        final PopupItem<String> menuGroup = new PopupItem<>("可查看");
        menuGroup.setValue("1");
        menuItems.add(menuGroup);
        final PopupItem<String> menuGroup2 = new PopupItem<>("可编辑");
        menuGroup2.setValue("4");
        menuItems.add(menuGroup2);

        if (currentUserPermissionLevel >= 1) {
            if (isGroupFile && "user".equalsIgnoreCase(subject_type) && currentUserPermissionLevel == 2) {
                final PopupItem<String> menuGroup4 = new PopupItem<>("文件管理");
                menuGroup4.setValue("5");
                menuItems.add(menuGroup4);
            }
            final PopupItem<String> menuGroup3 = new PopupItem<>("禁止访问");
            menuGroup3.setValue("6");
            menuItems.add(menuGroup3);
            if ("user".equalsIgnoreCase(subject_type)) {
                final PopupItem<String> menuGroup5 = new PopupItem<>("移除");
                menuGroup5.setValue("-1");
                menuItems.add(menuGroup5);
            }
        }

        final PopupMenuDialog<String> dialog = new PopupMenuDialog<>(mContext, menuItems).setOnItemClickListener((dialog1, item, position) -> {
            // "-1" is the remove entry, so it becomes onDelete. Every other value is passed to
            // onEdit as the new role id.
            if (item.getValue().equalsIgnoreCase("-1")) {
                editUserPermissionCallback.onDelete(subject_id, id);
            } else {
                editUserPermissionCallback.onEdit(subject_id, id, item.getValue(), subject_type);
            }
        });
        // Undoes the dimming below when the menu closes, so the window is not left at 0.4 alpha
        // with FLAG_DIM_BEHIND set.
        dialog.setOnDismissListener(() -> {
            WindowManager.LayoutParams windowManager = mContext.getWindow().getAttributes();
            windowManager.alpha = 1f;
            mContext.getWindow().setAttributes(windowManager);
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        });

        // Dims the host Activity window while the popup is showing.
        WindowManager.LayoutParams windowManager = mContext.getWindow().getAttributes();
        windowManager.alpha = 0.4f;
        mContext.getWindow().setAttributes(windowManager);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.showDown(walletMenu);
    }

    @Override
    public void bindData(@NonNull BaseViewHolder baseViewHolder, int position, CloudDriveFIleUserBean item) {
        if (baseViewHolder instanceof ManagerHolder) {
            ((ManagerHolder) baseViewHolder).binding.userName.setText(item.getSubject_name());
        }
        if (baseViewHolder instanceof UserHolder) {

            ((UserHolder) baseViewHolder).binding.userNameText.setText(item.getSubject_name());
            // The section title appears only on the first user row that directly follows a "-99"
            // row. The first row in the list never shows it.
            if (position == 0) {
                ((UserHolder) baseViewHolder).binding.titleText.setVisibility(View.GONE);
            } else {
                CloudDriveFIleUserBean item1 = getItem(position - 1);

                if (item1.getId().equals("-99") && !"-99".equals(item.getId())) {
                    ((UserHolder) baseViewHolder).binding.titleText.setVisibility(View.VISIBLE);
                } else {
                    ((UserHolder) baseViewHolder).binding.titleText.setVisibility(View.GONE);
                }
            }

            if ("group".equalsIgnoreCase(item.getSubject_type())) {
                ((UserHolder) baseViewHolder).binding.avatarImage.setImageResource(R.drawable.org_icon);
            } else {
                ((UserHolder) baseViewHolder).binding.avatarImage.setImageResource(R.drawable.person);
            }
            boolean enable;
            // Sets the role label and the first enable decision. Role "5" needs level 2; roles
            // "1", "4" and "6" need level 1 or higher. An unknown role shows no new label and is
            // never clickable.
            if (item.getRole_id().equals("1")) {
                ((UserHolder) baseViewHolder).binding.permissionText.setText("可查看");
                enable = currentUserPermissionLevel > 0;
            } else if (item.getRole_id().equals("4")) {
                ((UserHolder) baseViewHolder).binding.permissionText.setText("可编辑");
                enable = currentUserPermissionLevel > 0;
            } else if (item.getRole_id().equals("5")) {
                ((UserHolder) baseViewHolder).binding.permissionText.setText("管理文件");
                enable = currentUserPermissionLevel > 1;
            } else if (item.getRole_id().equals("6")) {
                ((UserHolder) baseViewHolder).binding.permissionText.setText("禁止访问");
                enable = currentUserPermissionLevel > 0;
            } else {
                enable = false;
            }

            // The current user's own row is always locked, so they cannot change their own
            // permission.
            if (enable && item.getSubject_id().equalsIgnoreCase(currentUserWpsId)) {
                enable = false;
            }

            // Group rows need level 2. Example: level 1 and role "1" on a group row is enabled
            // above, then turned off here.
            if (enable && "group".equalsIgnoreCase(item.getSubject_type()) && currentUserPermissionLevel < 2) {
                enable = false;
            }

            if (enable) {
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createMenu(((UserHolder) baseViewHolder).binding.permissionArrowImage, item.getSubject_id(), item.getId(), item.getRole_id(), item.getSubject_type());
                    }
                });
                ((UserHolder) baseViewHolder).binding.permissionArrowImage.setVisibility(View.VISIBLE);
            } else {
                // Holders are recycled, so a locked row must clear the listener and hide the
                // arrow. Otherwise it would keep the menu of the row it showed before.
                baseViewHolder.itemView.setOnClickListener(null);
                ((UserHolder) baseViewHolder).binding.permissionArrowImage.setVisibility(View.INVISIBLE);
            }
        }
    }


    @NonNull
    @Override
    public BaseViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            CloudDriveManagerItemBinding binding = CloudDriveManagerItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new ManagerHolder(binding);
        }
        if (viewType == 1) {
            CloudDriveUserItemBinding userItemBinding = CloudDriveUserItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new UserHolder(userItemBinding);
        }
        return null;
    }


    public static class ManagerHolder extends BaseViewHolder {
        public CloudDriveManagerItemBinding binding;

        public ManagerHolder(CloudDriveManagerItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    public static class UserHolder extends BaseViewHolder {
        public CloudDriveUserItemBinding binding;

        public UserHolder(CloudDriveUserItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }


    public interface EditUserPermissionCallback {
        void onEdit(String subject_id, String id, String role_id, String subject_type);

        void onDelete(String subject_id, String id);
    }
}
