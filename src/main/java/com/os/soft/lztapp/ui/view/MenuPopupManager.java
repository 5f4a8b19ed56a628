/*
 * Shows a popup menu of message actions above an anchor view, laid out as a grid of icon-and-title
 * cells chosen by a bit mask. init stores the context and listener and then builds the popup, its
 * binding and its adapter once. setShowMenu must be called after that: it turns each set bit into
 * a MenuModel, sizes the grid and places the popup centred above the anchor. Tapping a cell
 * dismisses the popup and calls the listener method that matches the cell's flag.
 */
package com.os.soft.lztapp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.ui.adapter.RecyclerViewAdapter;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ChatItemMenuBinding;
import app.ui.binding.ExpandMenuItemBinding;

public class MenuPopupManager {

    private MenuPopupItemClickListener mMenuPopupItemClickListener;
    private Context mContext;
    private PopupWindow mMenuPopup;
    private RecyclerViewAdapter adapter;
    private ChatItemMenuBinding binding;


    /**
     * Each flag is a distinct power of two, so callers can OR them into one mask for setShowMenu;
     * for example 1 | 8 = 9 shows copy and delete.
     */
    public final int FLAG_COPY = 1;
    public final int FLAG_FOWARD = 2;
    public final int FLAG_RECALL = 4;
    public final int FLAG_DELETE_MSG = 8;

    public final int FLAG_SAVE_CLOUD_DRIVE = 16;
    public final int FLAG_EDIT_CLOUD_DRIVE = 32;


    /**
     * 初始化
     */
    public void init(@NonNull Context context, @NonNull MenuPopupItemClickListener menuPopupItemClickListener) {
        this.mContext = context;
        this.mMenuPopupItemClickListener = menuPopupItemClickListener;
        initPop();
    }

    /**
     * The null check makes repeated calls reuse the same popup, binding and adapter. It inflates
     * with mContext, so init must have set the context before this runs.
     */
    public void initPop() {
        if (mMenuPopup == null) {
            mMenuPopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            binding = ChatItemMenuBinding.inflate(LayoutInflater.from(mContext));
            mMenuPopup.setContentView(binding.getRoot());
            // The transparent background leaves only the menu cells visible, and outside touch
            // lets a tap elsewhere close the popup.
            mMenuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mMenuPopup.setOutsideTouchable(true);
            adapter = new RecyclerViewAdapter<MenuModel, ExpandHolder>(ExpandHolder.class) {

                @Override
                public void onBindView(@NonNull ExpandHolder holder, MenuModel data, int position) {
                    holder.binding.menuTitle.setText(data.getTitle());
                    holder.binding.menuIcon.setImageResource(data.getPicResId());
                    holder.binding.menuLayout.setOnClickListener(v -> {
                        // The popup is closed before the listener runs, whichever action the cell
                        // stands for.
                        mMenuPopup.dismiss();

                        // Each MenuModel holds exactly one flag, so at most one of these checks
                        // matches a tap.
                        if (FLAG_COPY == data.getFlag()) {
                            mMenuPopupItemClickListener.onMenuCopyClick();
                        }
                        if (FLAG_FOWARD == data.getFlag()) {
                            mMenuPopupItemClickListener.onMenuForwardClick();
                        }
                        if (FLAG_RECALL == data.getFlag()) {
                            mMenuPopupItemClickListener.onMenuRecallClick();
                        }
                        if (FLAG_DELETE_MSG == data.getFlag()) {
                            mMenuPopupItemClickListener.onMenuDelClick();
                        }
                        if (FLAG_SAVE_CLOUD_DRIVE == data.getFlag()) {
                            mMenuPopupItemClickListener.onSaveToCloudDrive();
                        }
                        if (FLAG_EDIT_CLOUD_DRIVE == data.getFlag()) {
                            mMenuPopupItemClickListener.onOpenFileByCloud();
                        }
                    });
                }
            };
            binding.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 显示菜单
     */
    public void setShowMenu(int flag, View tvMsg) {
        // Cells are always added in the fixed order copy, forward, recall, delete, save, edit,
        // whatever order the caller combined the bits in.
        List<MenuModel> data = new ArrayList<>();
        int spanCount = 4;

        // Masking tests a single bit; with flag 5 (1 | 4) this and the recall check pass, and the
        // others fail.
        if ((flag & FLAG_COPY) == FLAG_COPY) {
            MenuModel menuModel = new MenuModel();
            menuModel.setFlag(FLAG_COPY);
            menuModel.setTitle("复制");
            menuModel.setPicResId(R.drawable.ic_copy);
            data.add(menuModel);
        }
        if ((flag & FLAG_FOWARD) == FLAG_FOWARD) {
            MenuModel menuModel = new MenuModel();
            menuModel.setFlag(FLAG_FOWARD);
            menuModel.setTitle("转发");
            menuModel.setPicResId(R.drawable.ic_chat_msg_forward);
            data.add(menuModel);
        }
        if ((flag & FLAG_RECALL) == FLAG_RECALL) {
            MenuModel menuModel = new MenuModel();
            menuModel.setFlag(FLAG_RECALL);
            menuModel.setTitle("撤回");
            menuModel.setPicResId(R.drawable.ic_msg_rollback);
            data.add(menuModel);
        }
        if ((flag & FLAG_DELETE_MSG) == FLAG_DELETE_MSG) {
            MenuModel menuModel = new MenuModel();
            menuModel.setFlag(FLAG_DELETE_MSG);
            menuModel.setTitle("删除");
            menuModel.setPicResId(R.drawable.ic_msg_del);
            data.add(menuModel);
        }

        if ((flag & FLAG_SAVE_CLOUD_DRIVE) == FLAG_SAVE_CLOUD_DRIVE) {
            MenuModel menuModel = new MenuModel();
            menuModel.setFlag(FLAG_SAVE_CLOUD_DRIVE);
            menuModel.setTitle("保存\n至云盘");
            menuModel.setPicResId(R.drawable.ic_forward_cloud);
            data.add(menuModel);
        }

        if ((flag & FLAG_EDIT_CLOUD_DRIVE) == FLAG_EDIT_CLOUD_DRIVE) {
            MenuModel menuModel = new MenuModel();
            menuModel.setFlag(FLAG_EDIT_CLOUD_DRIVE);
            menuModel.setTitle("在线编辑");
            menuModel.setPicResId(R.drawable.ic_cloud_edit);
            data.add(menuModel);
        }

        adapter.setItems(data);

        // binding is only assigned in initPop, so this rejects calls made before init.
        if (binding == null)
            throw new RuntimeException("init first");

        // The column count is the item count capped at 4: two items give two columns, and six give
        // four columns over two rows. An empty mask gives zero columns, which GridLayoutManager
        // rejects with an exception.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(tvMsg.getContext(), data.size() < 4 ? data.size() : spanCount));
        adapter.setItems(data);
        int dis = DensityUtils.dp2px(5);
        // A zero spec means UNSPECIFIED with size 0, so the content view reports its natural size
        // before it has been shown.
        mMenuPopup.getContentView().measure(0, 0);

        // The offsets are relative to the anchor's bottom-left corner. x centres the popup on the
        // anchor, and y lifts it above the anchor with a 5dp gap. For a 300px-wide, 120px-high
        // popup over a 100px-wide, 60px-high anchor at 3x density, x = -100 and y = -(120 + 60 +
        // 15) = -195.
        mMenuPopup.showAsDropDown(tvMsg,
                -(mMenuPopup.getContentView().getMeasuredWidth() - tvMsg.getMeasuredWidth()) / 2,
                -(mMenuPopup.getContentView().getMeasuredHeight() + tvMsg.getMeasuredHeight() + dis));
    }

    /**
     * One grid cell. flag selects the listener method, title is the label, and picResId is the
     * drawable resource for the icon.
     */
    public static class MenuModel {
        private int flag;
        private String title;
        private int picResId;

        public int getFlag() {
            return flag;
        }

        public int getPicResId() {
            return picResId;
        }

        public String getTitle() {
            return title;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setPicResId(int picResId) {
            this.picResId = picResId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Inflates its own cell layout and uses the passed view only for its context. bind then
     * exposes the cell's child views through binding.
     */
    public static class ExpandHolder extends RecyclerView.ViewHolder {
        public ExpandMenuItemBinding binding;

        public ExpandHolder(@NonNull View itemView) {
            super(ExpandMenuItemBinding.inflate(LayoutInflater.from(itemView.getContext())).getRoot());
            binding = ExpandMenuItemBinding.bind(this.itemView);
        }
    }

    /**
     * One method per menu flag; a cell tap calls only the method for that cell's flag.
     */
    public interface MenuPopupItemClickListener {
        void onMenuCopyClick();

        void onMenuForwardClick();

        void onMenuRecallClick();

        void onMenuDelClick();


        void onSaveToCloudDrive();

        void onOpenFileByCloud();
    }
}
