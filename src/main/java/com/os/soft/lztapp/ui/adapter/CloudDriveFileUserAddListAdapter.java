/*
 * Lists users with a name, a rounded avatar and a check control, and keeps at most one checked
 * after any tap. Tapping a row checks it, unchecks all others and redraws the whole list.
 * getSelectUserId then reads the person uuid of the first checked row. The check control cannot be
 * touched, so tapping the row is the only way to change the selection.
 */
package com.os.soft.lztapp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.CloudDriveUserAddBean;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

import app.ui.binding.CloudDriveUserAddItemBinding;

public class CloudDriveFileUserAddListAdapter extends BaseAdapter<CloudDriveUserAddBean, CloudDriveFileUserAddListAdapter.UserHolder> {
    private Activity mContext;
    private RequestOptions options;

    public CloudDriveFileUserAddListAdapter(Activity activity) {
        mContext = activity;
        // Built once and reused for every avatar: person placeholder, centre crop, then 4 dp
        // rounded corners.
        options = new RequestOptions()
                .placeholder(R.drawable.person)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(com.xuexiang.xui.utils.DensityUtils.dp2px(4.0F))));
    }

    @Override
    public void bindData(@NonNull CloudDriveFileUserAddListAdapter.UserHolder holder, int position, CloudDriveUserAddBean bean) {

        holder.binding.userName.setText(bean.getName());

        holder.binding.selectEditBtn.setTouchable(false);
        // Set on every bind from the bean's flag, since rows are recycled.
        holder.binding.selectEditBtn.setChecked(bean.isChecked(), false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one this bind was given; selectPos redraws every row, so each
                // listener is replaced with a current position.
                selectPos(position);
            }
        });

        Glide.with(mContext)
                .asBitmap()
                .load(bean.getAvatar())
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(holder.binding.msgAvatar);
    }

    /**
     * For example, tapping position 2 in a list of 4 leaves only item 2 checked.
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

    public static class UserHolder extends BaseViewHolder {


        public CloudDriveUserAddItemBinding binding;

        public UserHolder(CloudDriveUserAddItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

    }


    //获取监听列表中选中的用户ID
    public String getSelectUserId() {
        // Returns null when the list is empty or no row is checked.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChecked()) {
                return mData.get(i).getPersonUuid();
            }
        }

        return null;
    }
}
