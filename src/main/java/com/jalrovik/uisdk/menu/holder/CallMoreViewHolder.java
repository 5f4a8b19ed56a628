/*
 * Caches the title, icon, red tip image and message count views of one "more" menu row so they can
 * be rebound without repeated lookups.
 */
package com.jalrovik.uisdk.menu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.uisdk.R;

public class CallMoreViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public ImageView iconImage;
    public ImageView redTipImage;
    public TextView messageCountText;

    /**
     * The lookups run once, when the holder is created. A missing id leaves its field null.
     */
    public CallMoreViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.tv_item_title);
        iconImage = itemView.findViewById(R.id.iv_item_icon);
        redTipImage = itemView.findViewById(R.id.iv_item_red_tip);
        messageCountText = itemView.findViewById(R.id.tv_item_message_count);
    }
}
