/*
 * Adapts a list of share items into rows of a RecyclerView. Each row shows a text label and an
 * icon chosen by the item's share type. Enabled rows forward taps to an optional listener as an
 * adapter position. For the whiteboard type the label also depends on whether sharing is already
 * running. The list is held by reference, not copied, so the caller must notify the adapter after
 * changing it.
 */
package com.jalrovik.uisdk.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.menu.CallShareDialog;
import com.jalrovik.uisdk.menu.holder.CallShareViewHolder;

import java.util.List;

public class CallShareAdapter extends RecyclerView.Adapter<CallShareViewHolder> {
    public Context context;
    public List<CallShareDialog.ShareItem> items;
    /**
     * Optional, and may remain null. Clicks are then ignored rather than failing.
     */
    public OnItemClickListener2 listener;

    public CallShareAdapter(Context context, List<CallShareDialog.ShareItem> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        listener = itemClickListener;
    }

    @NonNull
    @Override
    public CallShareViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_call_share, viewGroup, false);
        return new CallShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CallShareViewHolder viewHolder, int position) {
        switch (items.get(position).getShareType()) {
            case SHARE_SCREEN:
                viewHolder.titleText.setText(R.string.button_share_screen);
                viewHolder.iconImage.setImageResource(R.drawable.drawable_share_screen);
                break;
            case SHARE_PHOTO:
                viewHolder.titleText.setText(R.string.button_share_image);
                viewHolder.iconImage.setImageResource(R.drawable.drawable_share_photo);
                break;
            case SHARE_WHITE_BOARD:
                // The whiteboard row toggles its label: while sharing it offers "stop", otherwise
                // "start". The icon is the same in both states.
                if (items.get(position).isSharing()) {
                    viewHolder.titleText.setText(R.string.button_text_whiteboard_stop);
                } else {
                    viewHolder.titleText.setText(R.string.button_text_whiteboard);
                }
                viewHolder.iconImage.setImageResource(R.drawable.drawable_share_whiteboard);
                break;
            // Any other share type sets neither text nor icon, so the row keeps whatever the
            // layout or an earlier binding left there.
            default:
                break;
        }

        boolean isEnable = items.get(position).isEnabled();
        viewHolder.titleText.setEnabled(isEnable);
        viewHolder.iconImage.setEnabled(isEnable);
        // The click listener is replaced on every bind. Disabled rows get null so a recycled
        // holder does not keep a handler from an enabled item.
        if (isEnable) {
            viewHolder.itemView.setOnClickListener(view ->{
                handleItemClick(viewHolder, view);
            } );
        } else {
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    private void handleItemClick(CallShareViewHolder viewHolder, View view) {
        if (listener != null) {
            // The position is read at click time instead of capturing the bind-time index, so
            // moves after binding are respected. NO_POSITION, for example for a removed row, ends
            // the click with no callback.
            int adapterPosition = viewHolder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(adapterPosition);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return items == null ? 0 : items.size();
    }
}
