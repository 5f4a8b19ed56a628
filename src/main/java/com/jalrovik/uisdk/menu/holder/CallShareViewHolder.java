/*
 * Caches the title text and icon views of one share menu row. CallShareAdapter sets their text,
 * image and enabled state on each bind.
 */
package com.jalrovik.uisdk.menu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.uisdk.R;

public class CallShareViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public ImageView iconImage;
    public CallShareViewHolder(View itemViews) {
        super(itemViews);
        titleText = itemViews.findViewById(R.id.tv_item_title);
        iconImage = itemViews.findViewById(R.id.iv_item_icon);

    }
}
