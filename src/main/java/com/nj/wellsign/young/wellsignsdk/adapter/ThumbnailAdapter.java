/*
 * Binds page thumbnail entries to rows: the bitmap goes into an AvatarImageView through Glide, the
 * row background marks the selected page, and the page-number label is coloured by whether the
 * page has unsaved or saved data.
 */
package com.nj.wellsign.young.wellsignsdk.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.selnedex.common.base.quickAdapter.BaseQuickAdapter;
import com.selnedex.common.base.quickAdapter.viewHolder.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.bean.VerticalThumbnailInfo;
import com.nj.wellsign.young.wellsignsdk.view.AvatarImageView;

import java.util.List;

public class ThumbnailAdapter extends BaseQuickAdapter<VerticalThumbnailInfo, BaseViewHolder> {

    public ThumbnailAdapter(int layoutResId, List<VerticalThumbnailInfo> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void convert(BaseViewHolder helper, VerticalThumbnailInfo item) {

        AvatarImageView imageView = helper.getView(R.id.iv_page_thumbnail);
        Glide.with(getContext()).load(item.showBitmap).into(imageView);

        TextView tvPageNumber = helper.getView(R.id.tv_page_number);
        RelativeLayout rootLayout = helper.getView(R.id.ll_thumbnail_info_root);
        // Both branches set a background, so a recycled row never keeps the other state.
        if (item.isSelected) {
            rootLayout.setBackground(getContext().getResources().getDrawable(R.drawable.item_thumbnail_all_radius_selected));

        } else {
            rootLayout.setBackground(getContext().getResources().getDrawable(R.drawable.item_thumbnail_all_radius));
        }
        String color;
        // Unsaved data is checked first, so an entry with both flags gets the red #df4257 label.
        // Saved-only gives grey #666666, and neither restores the pagenumber_rect drawable with
        // black text, replacing any colour a recycled row had.
        if (item.haveUnsavedData) {
            color = "#df4257";
            tvPageNumber.setBackgroundColor(Color.parseColor(color));
            tvPageNumber.setTextColor(Color.parseColor("#ffffff"));
        } else if (item.haveSavedData) {
            color = "#666666";
            tvPageNumber.setBackgroundColor(Color.parseColor(color));
            tvPageNumber.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvPageNumber.setBackground(getContext().getResources().getDrawable(R.drawable.pagenumber_rect));
            tvPageNumber.setTextColor(Color.parseColor("#000000"));

        }
        // pageNum is shown as stored, with no offset; the empty-string prefix makes it text rather
        // than a resource id.
        tvPageNumber.setText("" + item.pageNum);
    }
}
