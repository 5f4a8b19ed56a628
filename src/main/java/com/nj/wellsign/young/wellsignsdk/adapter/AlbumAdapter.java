/*
 * Binds each album, given as a string map, to a list row: the map's "fileName" and "fileNum"
 * values fill two text views, and "filePath" is loaded into the cover image through Glide.
 */
package com.nj.wellsign.young.wellsignsdk.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.selnedex.common.base.quickAdapter.BaseQuickAdapter;
import com.selnedex.common.base.quickAdapter.viewHolder.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.nj.wellsign.young.wellsignsdk.R;

import java.util.List;
import java.util.Map;

public class AlbumAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public AlbumAdapter(Context context, int layoutResId, @Nullable List<Map<String, String>> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Map<String, String> item) {
        // Values are read by fixed keys, and fileNum is shown as the stored string with no
        // formatting.
        helper.setText(R.id.tv_album_name, item.get("fileName"));
        helper.setText(R.id.tv_album_photo_count, item.get("fileNum"));
        ImageView iv_album = helper.getView(R.id.iv_album);
        Glide.with(getContext()).load(item.get("filePath")).into(iv_album);
    }
}
