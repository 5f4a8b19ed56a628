package com.os.soft.lztapp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.b_2;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.CloudDriveUserAddBean;

import d0.i_2;
import d0.u_2;

import m0.f_2;

import app.ui.binding.CloudDriveUserAddItemBinding;

public class CloudDriveFileUserAddListAdapter extends d3.c_2<CloudDriveUserAddBean, CloudDriveFileUserAddListAdapter.UserHolder> {
    private Activity mContext;
    private f_2 options;

    public CloudDriveFileUserAddListAdapter(Activity activity) {
        mContext = activity;
        options = new f_2()
                .W(R.drawable.person)
                .k0(new v.c_2<>(new i_2(), new u_2(com.xuexiang.xui.utils.DensityUtils.dp2px(4.0F))));
    }

    @Override
    public void bindData(@NonNull CloudDriveFileUserAddListAdapter.UserHolder holder, int position, CloudDriveUserAddBean bean) {

        holder.binding.userName.setText(bean.getName());

        // The check button ignores touches; selection goes only through the row click, so exactly
        // one row stays checked.
        holder.binding.selectEditBtn.setTouchable(false);
        holder.binding.selectEditBtn.setChecked(bean.isChecked(), false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is from this bind; notifyDataSetChanged in selectPos rebinds every row,
                // so it is refreshed each time.
                selectPos(position);
            }
        });

        b_2.t(mContext)
                .f()
                .F0(bean.getAvatar())
                .a(options)
                .h(x.c_2.a)
                .Y(Priority.HIGH)
                .z0(holder.binding.msgAvatar);
    }

    /**
     * Checks only the row at position and unchecks all others. A position outside the list
     * unchecks every row.
     */
    private void selectPos(int position) {

        for (int loop = 0; loop < mData.size(); loop++) {
            mData.get(loop).setChecked(position == loop);
        }
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public CloudDriveFileUserAddListAdapter.UserHolder getViewHolder(@NonNull ViewGroup viewGroup, int i) {
        CloudDriveUserAddItemBinding itemView = CloudDriveUserAddItemBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
        return new CloudDriveFileUserAddListAdapter.UserHolder(itemView);
    }

    public static class UserHolder extends d3.b_2 {


        public CloudDriveUserAddItemBinding binding;

        public UserHolder(CloudDriveUserAddItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

    }


    //获取监听列表中选中的用户ID
    public String getSelectUserId() {
        // Returns the uuid of the first checked row, or null when nothing is checked or the list
        // is empty.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChecked()) {
                return mData.get(i).getPersonUuid();
            }
        }

        return null;
    }
}
