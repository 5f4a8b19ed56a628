/*
 * Shows search results as one list that mixes section headers and result rows, with each
 * position's view type taken from the bean's getViewType. Types 2, 4, 6, 8 and 9 become
 * TitleViewHolder headers, and any other type becomes an ItemViewHolder row with a title,
 * subtitle, avatar and activation marker. Both holders inflate the same layout, so each bind
 * decides which part is visible. Only result rows report clicks, passing the bean and its current
 * position to the ItemClickListener.
 */
package com.os.soft.lztapp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.SearchResultBean;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import imageloader.ImageOptions;

import java.util.List;

import app.ui.binding.SearchResultItemBinding;

import listener.ItemClickListener;
import imageloader.ImageLoader;

public class ChatSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, kept by reference; every count, type and bind reads from it.
     */
    private List<SearchResultBean> mListData;

    private Context mContext;

    private ItemClickListener<SearchResultBean> listener;

    public ChatSearchResultAdapter(Context context, List<SearchResultBean> data) {
        mContext = context;
        mListData = data;
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's view type decides which holder is created, so a bean with one of the header
        // types is bound as a header and only its title shows.
        return mListData.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holderItem = (ItemViewHolder) holder;
            SearchResultBean data = mListData.get(position);
            holderItem.binding.searchResultTitle.setText(data.getTitle());
            holderItem.binding.searchResultSubtitle.setText(data.getSubTitle());

            // Rows hide the header part and show the content part, and headers do the reverse
            // below, because both share one layout.
            holderItem.binding.typeTitle.setVisibility(View.GONE);
            holderItem.binding.contentLayout.setVisibility(View.VISIBLE);

            // Avatar source order is a non-empty URL, then a non-zero drawable resource id, then
            // the default person drawable; for example, an empty URL with resource id 0 sets the
            // person drawable directly.
            if (!TextUtils.isEmpty(data.getAvatar())) {
                ImageOptions options = ImageOptions.of(DiskCacheStrategyEnum.ALL)
                        .placeholder(ResUtils.getDrawable(R.drawable.person));
                ImageLoader.getInstance().loadImage(holderItem.binding.avatarImg, data.getAvatar()
                        , options);
            } else if (data.getAvatarResId() != 0) {
                ImageOptions options = ImageOptions.of(DiskCacheStrategyEnum.ALL)
                        .placeholder(ResUtils.getDrawable(R.drawable.person));
                ImageLoader.getInstance().loadImage(holderItem.binding.avatarImg, data.getAvatarResId()
                        , options);
            } else {
                holderItem.binding.avatarImg.setImageResource(R.drawable.person);
            }

            // The marker shows only when the bean has a user whose getImActivation() returns 0;
            // beans without a user always hide it.
            if (data.getUser() != null && data.getUser().getImActivation() == 0) {
                holderItem.binding.searchResultActivation.setVisibility(View.VISIBLE);
            } else {
                holderItem.binding.searchResultActivation.setVisibility(View.GONE);
            }

            // The position is read at click time; while no listener is set, taps do nothing.
            holderItem.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClickListener(data, holder.getAbsoluteAdapterPosition());
                    }
                }
            });
        }

        // Headers get no click listener, so tapping them does nothing.
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            SearchResultBean bean = mListData.get(position);
            viewHolder.binding.typeTitleName.setText(bean.getTitle());
            viewHolder.binding.typeTitle.setVisibility(View.VISIBLE);
            viewHolder.binding.contentLayout.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // These view types are section titles
        if (viewType == 2 ||
                viewType == 4 ||
                viewType == 6 ||
                viewType == 8 ||
                viewType == 9) {

            // Header and row holders inflate the same layout; onBindViewHolder then picks which
            // section is visible.
            SearchResultItemBinding binding = SearchResultItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new TitleViewHolder(binding, viewType);

        } else {
            SearchResultItemBinding binding = SearchResultItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new ItemViewHolder(binding);
        }
    }

    public void setListener(ItemClickListener<SearchResultBean> listener) {
        this.listener = listener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public SearchResultItemBinding binding;

        public ItemViewHolder(@NonNull SearchResultItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public SearchResultItemBinding binding;

        public int viewType;

        public TitleViewHolder(@NonNull SearchResultItemBinding binding, int viewType) {
            super(binding.getRoot());
            this.binding = binding;
            this.viewType = viewType;
        }
    }
}
