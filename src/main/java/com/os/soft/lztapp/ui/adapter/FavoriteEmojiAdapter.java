/*
 * Grid adapter for favourite emoji that mixes image cells with title cells. The view type comes
 * from each bean's getType(). Type 0 inflates an emoji cell, and any other value inflates a title
 * cell. bindData tells them apart by holder class.
 */
package com.os.soft.lztapp.ui.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.os.soft.lztapp.bean.ConversationEmojiBean;
import com.os.soft.lztapp.core.util.ImageUtil;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

import app.ui.binding.ChatEmojiItemBinding;
import app.ui.binding.ChatEmojiTitleBinding;

public class FavoriteEmojiAdapter extends BaseAdapter<ConversationEmojiBean, BaseViewHolder> {

    @Override
    public int getItemViewType(int position) {
        ConversationEmojiBean item = mData.get(position);
        return item.getType();
    }

    @Override
    public void bindData(@NonNull BaseViewHolder baseViewHolder, int position, ConversationEmojiBean item) {
        if (baseViewHolder instanceof EmojiHolder) {
            EmojiHolder holder = (EmojiHolder) baseViewHolder;
            holder.binding.emojiImage.setVisibility(View.VISIBLE);
            // The emoji's static drawable is converted to a bitmap for the ImageView. FIT_XY then
            // stretches it to fill the cell, ignoring its aspect ratio.
            Bitmap bitmap = ImageUtil.drawableToBitmap(item.getEmoji().getStaticDrawable());
            holder.binding.emojiImage.setImageBitmap(bitmap);
            holder.binding.emojiImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Title cells only show the bean's title text.
        if (baseViewHolder instanceof TitleHolder) {
            ((TitleHolder) baseViewHolder).binding.gridTitle.setText(item.getTitle());
        }
    }

    @NonNull
    @Override
    public BaseViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 0 means an emoji cell. Every other type, not just a single title value, falls
        // through to the title layout.
        if (viewType == 0) {
            ChatEmojiItemBinding binding = ChatEmojiItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmojiHolder(binding);
        } else {
            ChatEmojiTitleBinding binding = ChatEmojiTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TitleHolder(binding);
        }
    }

    public static class EmojiHolder extends BaseViewHolder {
        public ChatEmojiItemBinding binding;

        public EmojiHolder(ChatEmojiItemBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
        }
    }

    public static class TitleHolder extends BaseViewHolder {
        public ChatEmojiTitleBinding binding;

        public TitleHolder(ChatEmojiTitleBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
        }
    }
}
