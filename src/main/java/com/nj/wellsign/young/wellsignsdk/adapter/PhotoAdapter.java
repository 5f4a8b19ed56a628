/*
 * Shows a list of photo paths as selectable tiles, with a check icon on the selected index.
 * getView binds each recycled row through a PhotoHolder and tags its item layout with the row
 * position. The adapter is itself the click listener: it reads that tag back and forwards the
 * position to an OnItemSelectListener. A click does not change selectedPosition, so the caller
 * must set it.
 */
package com.nj.wellsign.young.wellsignsdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.nj.wellsign.young.wellsignsdk.R;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class PhotoAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * When true, bind skips the Glide load, so a recycled row keeps whatever image it last showed.
     */
    private boolean skipImages = false;

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    /**
     * -1 means no photo is selected, so no row shows the check icon.
     */
    private int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private OnItemSelectListener listener;
    private Context context;

    private List<String> photoPaths;

    public PhotoAdapter(Activity activity, List<String> photoPaths) {
        this.context = activity;
        this.photoPaths = photoPaths;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setSkipImages(boolean skipImages) {
        this.skipImages = skipImages;
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_for_seal, parent, false);
            holder = new PhotoHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoHolder) convertView.getTag();
        }
        // The tag and listener are set on every bind, not only on inflation, because a recycled
        // row may now stand for a different position.
        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(this);
        holder.bind(photoPaths.get(position), position);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Reads back the position stored by getView; the size check drops clicks from a row whose
        // position is past the end of a list that has since shrunk.
        int position = (int) ((RelativeLayout) view).getTag();
        if (photoPaths != null && listener != null && position < photoPaths.size()) {
            listener.onItemSelect(position);
        }
    }

    public class PhotoHolder {
        private ImageView photoView;
        private RelativeLayout itemLayout;
        private ImageView checkView;

        public PhotoHolder(View convertView) {
            photoView = (ImageView) convertView.findViewById(R.id.img_photo_item);
            checkView = (ImageView) convertView.findViewById(R.id.img_check);
            itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_photo_item);
        }

        public void bind(String photoPath, int position) {
            // findViewById returns null when the layout lacks the id, so the check view is guarded
            // in both branches before its visibility and icon are set.
            if (selectedPosition == position) {
                if (checkView != null) {
                    checkView.setVisibility(View.VISIBLE);
                    checkView.setImageResource(R.mipmap.icon_sign_selected);
                }
            } else {
                if (checkView != null) {
                    checkView.setVisibility(View.GONE);
                    checkView.setImageResource(R.mipmap.icon_sign_unselected);
                }
            }
            if (!skipImages && photoPath != null) {
                Glide.with(context).load(photoPath).apply(new RequestOptions().centerCrop()).into(photoView);
            }
        }
    }

}
