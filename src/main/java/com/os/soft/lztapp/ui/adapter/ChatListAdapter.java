/*
 * Lists chats in a RecyclerView with one row layout, showing each entry's remark (or its name when
 * the remark is empty) and its first picture. A check mode, switched by toggleShowCheck, shows
 * checkboxes and keeps each row's checked state in TlkInfo.invalid. Taps reach
 * OnItemClickCheckListener either as a check change or as a plain item click. Only the first row
 * shows a section title and a choose-friend button that calls onSelectFriend.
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
import com.os.soft.lztapp.bean.TlkInfo;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import imageloader.ImageOptions;

import java.util.List;
import java.util.function.Consumer;

import app.ui.binding.ItemChatListBinding;
import imageloader.ImageLoader;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<TlkInfo> mListData;
    private boolean showCheckBox;

    private OnItemClickCheckListener listener;

    /**
     * Keeps the caller's list reference, so changes the caller makes show after the adapter is
     * notified.
     */
    public ChatListAdapter(Context context, List<TlkInfo> mList) {
        mContext = context;
        mListData = mList;
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChatItemHolder) {
            ChatItemHolder tlkHolder = (ChatItemHolder) holder;

            // Only position 0 shows the title and choose-friend button; the else hides them so a
            // recycled first-row view does not carry them onto other rows.
            if (position == 0) {
                tlkHolder.binding.chatSelectTitle.setVisibility(View.VISIBLE);
                tlkHolder.binding.chooseFriendBtn.setVisibility(View.VISIBLE);
            } else {
                tlkHolder.binding.chatSelectTitle.setVisibility(View.GONE);
                tlkHolder.binding.chooseFriendBtn.setVisibility(View.GONE);
            }

            TlkInfo item = mListData.get(position);
            // In check mode the checkbox mirrors item.invalid, which toggleShowCheck resets to
            // false whenever the mode changes.
            if (showCheckBox) {
                tlkHolder.binding.chatCb.setChecked(item.invalid);
                tlkHolder.binding.chatCb.setVisibility(View.VISIBLE);
            } else {
                tlkHolder.binding.chatCb.setVisibility(View.GONE);
            }

            // A non-empty remark takes precedence over the name.
            String name = item.name;
            String remark = item.remark;
            if (!TextUtils.isEmpty(remark)) {
                name = remark;
            }

            tlkHolder.binding.searchResultTitle.setText(name);

            // Uses the first picture when the list is non-null and non-empty; otherwise, or when
            // that first entry is empty, the default person drawable is set directly.
            String avatar;
            if (item.pic != null && item.pic.size() > 0) {
                avatar = item.pic.get(0);
            } else {
                avatar = "";
            }

            if (TextUtils.isEmpty(avatar)) {
                tlkHolder.binding.avatarImg.setImageResource(R.drawable.person);
            } else {
                ImageOptions options = ImageOptions.of(DiskCacheStrategyEnum.ALL)
                        .placeholder(ResUtils.getDrawable(R.drawable.person));
                ImageLoader.getInstance().loadImage(tlkHolder.binding.avatarImg, avatar, options);
            }
            // The item is captured at bind time, while the position is read at click time through
            // getAbsoluteAdapterPosition, so it reflects moves since binding.
            tlkHolder.binding.chatItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showCheckBox) {
                        // Flips the visible checkbox and writes the new state back to item.invalid
                        // before notifying, so a later rebind shows the same state.
                        boolean checked = !tlkHolder.binding.chatCb.isChecked();
                        tlkHolder.binding.chatCb.setChecked(checked);
                        item.invalid = checked;
                        if (listener != null) {
                            listener.onItemCheck(item.invalid, holder.getAbsoluteAdapterPosition());
                        }
                    } else {
                        if (listener != null) {
                            listener.onItemClick(item, holder.getAbsoluteAdapterPosition());
                        }
                    }
                }
            });

            tlkHolder.binding.chooseFriendBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelectFriend();
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemChatListBinding binding = ItemChatListBinding.inflate(LayoutInflater.from(mContext), parent, false);

        return new ChatItemHolder(binding);
    }

    public void setListener(OnItemClickCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Switching mode either way clears every item's invalid flag, then rebinds all rows so the
     * checkboxes appear or disappear together.
     */
    public void toggleShowCheck() {
        showCheckBox = !showCheckBox;

        mListData.forEach(new Consumer<TlkInfo>() {
            @Override
            public void accept(TlkInfo tlkInfo) {
                tlkInfo.invalid = false;
            }
        });

        notifyDataSetChanged();
    }

    public static class ChatItemHolder extends RecyclerView.ViewHolder {

        public ItemChatListBinding binding;

        public ChatItemHolder(ItemChatListBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    /**
     * Row callbacks; pos is the adapter position read when the row was tapped.
     */
    public interface OnItemClickCheckListener {

        void onSelectFriend();

        void onItemClick(TlkInfo info, int pos);

        void onItemCheck(boolean check, int pos);
    }

}
