/*
 * Adapter that shows each meeting as a banner button labelled with its issue name.
 */
package com.os.soft.lztapp.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.os.soft.lztapp.bean.MeetingInfoListBean;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

import app.ui.binding.MeetingBannerButtonBinding;

public class MeetingBannerButtonAdapter extends BaseAdapter<MeetingInfoListBean, MeetingBannerButtonAdapter.MeetingBannerButton> {

    @Override
    public int getItemViewType(int position) {
        // The bean's type becomes the view type, which keeps each type in its own recycle pool.
        // getViewHolder ignores it, so every type inflates the same layout.
        MeetingInfoListBean item = mData.get(position);
        return item.getType();
    }

    @Override
    public void bindData(@NonNull MeetingBannerButton baseViewHolder, int position, MeetingInfoListBean item) {
        // Only the issue name is bound; no other bean field reaches the view.
        baseViewHolder.binding.bannerTitle.setText(item.getIssueName());
    }

    @NonNull
    @Override
    public MeetingBannerButton getViewHolder(@NonNull ViewGroup parent, int viewType) {
        MeetingBannerButtonBinding binding = MeetingBannerButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MeetingBannerButton(binding);
    }

    public static class MeetingBannerButton extends BaseViewHolder {
        public MeetingBannerButtonBinding binding;

        public MeetingBannerButton(MeetingBannerButtonBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }


}
