/*
 * Shows feedback image thumbnails in a RecyclerView, followed by an add tile while fewer than four
 * images are present. Binding stamps each clickable view with its position, and one shared click
 * listener turns taps into delete or add callbacks on the supplied OnFeedbackImgListener.
 */
package com.jalrovik.uisdk.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.view.RoundedImageView;

import java.util.List;

public class FeedBackImgAdapter extends RecyclerView.Adapter<FeedBackImgAdapter.ViewHolder> {

    private final List<String> imgUrls;
    private final Context mContext;
    private final ItemClickListener itemClickListener;
    public final OnFeedbackImgListener feedbackImgListener;
    private final RequestOptions requestOptions;

    public FeedBackImgAdapter(Activity activity, List<String> imgUrls, OnFeedbackImgListener feedbackImgListener) {
        this.mContext = activity;
        this.imgUrls = imgUrls;
        this.itemClickListener = new ItemClickListener();
        this.feedbackImgListener = feedbackImgListener;
        // Thumbnails are center-cropped and decoded at 150 by 150 pixels instead of full size.
        requestOptions = new RequestOptions().centerCrop().override(150, 150);//限制大小
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_feedback_img, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // All three views are hidden first because holders are recycled; a holder that showed an
        // image may now be bound as the add tile.
        holder.ivAdd.setVisibility(View.GONE);
        holder.ivDelete.setVisibility(View.GONE);
        holder.ivView.setVisibility(View.GONE);
        // The slot one past the last image is the add tile, e.g. with two URLs position 2 shows
        // only the plus icon.
        if (position == imgUrls.size()) {
            holder.ivAdd.setVisibility(View.VISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(imgUrls.get(position)).apply(requestOptions).into(holder.ivView);
        }
        holder.ivDelete.setOnClickListener(itemClickListener);
        holder.ivAdd.setOnClickListener(itemClickListener);
        holder.itemView.setOnClickListener(itemClickListener);
        // Positions are re-stamped on every bind so recycled views report their current slot to
        // the listener.
        holder.ivDelete.setTag(position);
        holder.ivAdd.setTag(position);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // One extra slot is added only below four images: three URLs give four items, four URLs
        // also give four items and no add tile.
        return imgUrls.size() < 4 ? imgUrls.size() + 1 : imgUrls.size();
    }

    class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int position = (int) tag;
                if (v.getId() == R.id.iv_feedback_delete) {
                    feedbackImgListener.onItemDelete(position);
                } else if (v.getId() == R.id.iv_feedback_plus || position == imgUrls.size()) {
                    feedbackImgListener.onItemPlus(position);
                }
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView ivView;
        public ImageView ivDelete;
        public ImageView ivAdd;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivView = itemView.findViewById(R.id.iv_feedback_img);
            ivDelete = itemView.findViewById(R.id.iv_feedback_delete);
            ivAdd = itemView.findViewById(R.id.iv_feedback_plus);
        }
    }

}
