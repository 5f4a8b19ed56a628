/*
 * Adapter for contact search results, where each bean decides its own view type. Types 1 and 2 are
 * bound as result rows. Every other type is bound as a title row that keeps its view type. Both
 * holders inflate the same SearchResultItemBinding layout. A click on either kind passes the bean
 * and its current adapter position to the listener.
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

public class ContactSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<SearchResultBean> mListData;

    private ItemClickListener<SearchResultBean> listener;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public SearchResultItemBinding binding;

        public ItemViewHolder(@NonNull SearchResultItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * Holds its view type so that onBindViewHolder can choose the section label. RecyclerView
     * pools holders by view type, so this value always matches the rows the holder is bound to.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public SearchResultItemBinding binding;
        public int viewType;

        public TitleViewHolder(@NonNull SearchResultItemBinding itemView, int viewType) {
            super(itemView.getRoot());
            this.binding = itemView;
            this.viewType = viewType;
        }
    }

    public ContactSearchResultAdapter(Context context, List<SearchResultBean> data) {
        mContext = context;
        mListData = data;
    }

    public void setListener(ItemClickListener<SearchResultBean> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mListData.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches inflate the same layout. Only the holder class differs, and that is what
        // onBindViewHolder uses to tell the two kinds apart.
        if (viewType == 1 || viewType == 2) {
            SearchResultItemBinding mBinding = SearchResultItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new ItemViewHolder(mBinding);
        } else {
            SearchResultItemBinding mBinding = SearchResultItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new TitleViewHolder(mBinding, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            SearchResultBean item = mListData.get(position);

            holder1.binding.searchResultTitle.setText(item.getTitle());
            holder1.binding.searchResultSubtitle.setText(item.getSubTitle());
            // Result rows hide the section header area of the shared layout.
            holder1.binding.typeTitle.setVisibility(View.GONE);


            String avatarUrl = item.getAvatar();
            // A null or empty avatar URL shows the person drawable at once. Otherwise the image
            // loads with full disk caching, and the same drawable is the placeholder.
            if (TextUtils.isEmpty(avatarUrl)) {
                holder1.binding.avatarImg.setImageResource(R.drawable.person);
            } else {
                ImageOptions imageOptions = ImageOptions.of(DiskCacheStrategyEnum.ALL).placeholder(ResUtils.getDrawable(R.drawable.person));
                ImageLoader.getInstance().loadImage(holder1.binding.avatarImg, avatarUrl, imageOptions);
            }
            // The activation badge shows only when a user is attached and getImActivation() is 0.
            // A missing user hides it.
            if (item.getUser() != null && item.getUser().getImActivation() == 0) {
                holder1.binding.searchResultActivation.setVisibility(View.VISIBLE);
            } else {
                holder1.binding.searchResultActivation.setVisibility(View.GONE);
            }

            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read when the click happens, not captured at bind time,
                        // so it stays correct after the list changes.
                        listener.onItemClickListener(item, holder.getAbsoluteAdapterPosition());
                    }
                }
            });
        }
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder holder1 = (TitleViewHolder) holder;
            SearchResultBean item = mListData.get(position);

            ((TitleViewHolder) holder).binding.searchResultTitle.setText(item.getTitle());
            ((TitleViewHolder) holder).binding.searchResultSubtitle.setText(item.getSubTitle());
            // Only types 3 and 4 set the label. Any other title type keeps the label text from the
            // layout.
            if (holder1.viewType == 3) {
                ((TitleViewHolder) holder).binding.typeTitleName.setText("联系人");
            }
            if (holder1.viewType == 4) {
                ((TitleViewHolder) holder).binding.typeTitleName.setText("本机构");
            }

            String avatarUrl = item.getAvatar();
            if (TextUtils.isEmpty(avatarUrl)) {
                holder1.binding.avatarImg.setImageResource(R.drawable.person);
            } else {
                ImageOptions imageOptions = ImageOptions.of(DiskCacheStrategyEnum.ALL).placeholder(ResUtils.getDrawable(R.drawable.person));
                ImageLoader.getInstance().loadImage(holder1.binding.avatarImg, avatarUrl, imageOptions);
            }

            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClickListener(item, holder.getAbsoluteAdapterPosition());
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mListData.size();
    }
}
