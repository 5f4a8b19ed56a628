/*
 * Lists directory names, one row per entry of the list handed to the constructor. The last row's
 * title is marked selected so it can be styled apart from the others. The adapter keeps the
 * caller's list itself, so later changes to it show once the adapter is notified.
 */
package com.os.soft.lztapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.os.soft.lztapp.bean.CloudDriveDirectoryBean;

import java.util.List;

import app.ui.binding.CloudDriveDirectoryItemBinding;

import listener.ItemClickListener;

/**
 * 云盘  文件目录列表
 *
 */
public class CloudDriveDirectoryAdapter extends RecyclerView.Adapter<CloudDriveDirectoryAdapter.DirectoryItemHolder> {

    private ItemClickListener<Integer> listener;

    private Context mContext;

    private List<CloudDriveDirectoryBean> mListData;

    public CloudDriveDirectoryAdapter(Context mContext, List<CloudDriveDirectoryBean> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
    }


    @Override
    public int getItemCount() {
        return mListData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CloudDriveDirectoryAdapter.DirectoryItemHolder holder, int position) {
        CloudDriveDirectoryBean bean = mListData.get(position);
        holder.binding.titleText.setText(bean.getName());

        // Every other row is cleared explicitly, since a recycled view may still carry the
        // selected state from an earlier bind.
        holder.binding.titleText.setSelected(position == mListData.size()-1);

    }

    @NonNull
    @Override
    public CloudDriveDirectoryAdapter.DirectoryItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        CloudDriveDirectoryItemBinding itemView = CloudDriveDirectoryItemBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
        return new DirectoryItemHolder(itemView);
    }

    public static class DirectoryItemHolder extends RecyclerView.ViewHolder {


        public CloudDriveDirectoryItemBinding binding;

        public DirectoryItemHolder(CloudDriveDirectoryItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

    }
}
