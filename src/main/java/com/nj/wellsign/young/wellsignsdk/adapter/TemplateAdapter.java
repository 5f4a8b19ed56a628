/*
 * Shows template files as a list of thumbnails with names and tracks selection in one of two
 * modes. In single-select mode, the default, one index is kept and bind gives the matching row a
 * red border. In multi-select mode, selectPosition also toggles the template in selectedTemplates.
 * getView picks a tablet or phone row layout and recycles rows through a TemplateHolder kept in
 * the view tag.
 */
package com.nj.wellsign.young.wellsignsdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.bean.TemplateFile;
import com.nj.wellsign.young.wellsignsdk.util.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends BaseAdapter {

    /**
     * Replaced by the list passed to the constructor, which is then read by reference, so changes
     * to that list show on the next rebind.
     */
    private List<TemplateFile> templates = new ArrayList<>();
    /**
     * Holds the templates toggled on in multi-select mode; membership is tested with contains and
     * remove, which rely on the templates' equals.
     */
    private List<TemplateFile> selectedTemplates = new ArrayList<>();
    private boolean skipImages = false;
    private Context context;
    private int selectedPosition = -1;
    private boolean singleSelect = true;

    public TemplateAdapter(Activity context, List<TemplateFile> templates) {
        this.context = context;
        this.templates = templates;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * A position of -1 stores the index but never touches selectedTemplates. In multi-select mode,
     * calling this twice with the same position adds that template and then removes it.
     */
    public void selectPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // in multi-select mode, toggle the template at this position
        if (!singleSelect && selectedPosition != -1) {
            if (selectedTemplates.contains(templates.get(this.selectedPosition))) {
                selectedTemplates.remove(templates.get(this.selectedPosition));
            } else {
                selectedTemplates.add(templates.get(this.selectedPosition));
            }
        }
    }

    public void setSkipImages(boolean skipImages) {
        this.skipImages = skipImages;
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TemplateHolder holder;
        if (convertView == null) {
            // The screen-size check runs only when a row is inflated; recycled rows keep the
            // layout they were created with.
            if (SystemUtil.isLargeScreen(context)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_template_pad, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_template, parent, false);
            }
            holder = new TemplateHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TemplateHolder) convertView.getTag();
        }
        holder.bind(templates.get(position), position);
        return convertView;
    }

    public class TemplateHolder {
        private LinearLayout rootLayout;
        private ImageView thumbnailView;
        private TextView nameView;
        private View itemView;

        public TemplateHolder(View convertView) {
            rootLayout = (LinearLayout) convertView.findViewById(R.id.rl_normal);
            thumbnailView = (ImageView) convertView.findViewById(R.id.img_template_item);
            nameView = (TextView) convertView.findViewById(R.id.tv_template_name);
            itemView = convertView;
        }

        public void bind(TemplateFile templateFile, int position) {
            nameView.setText(templateFile.getFileName());
            // In multi-select mode the background is not changed here.
            if (singleSelect) {
                if (selectedPosition == position) {
                    rootLayout.setBackgroundResource(R.drawable.item_border_red);
                } else {
                    rootLayout.setBackgroundColor(itemView.getResources().getColor(R.color.white));
                }
            }

            // With skipImages set, no Glide request is made and the thumbnail view keeps its prior
            // content.
            if (!skipImages) {
                File file = new File(templateFile.getImagePath());
                // A missing thumbnail file loads a null model, which cancels any earlier load
                // and clears the image a recycled row may still show.
                if (file.exists()) {
                    Glide.with(context).load(new File(templateFile.getImagePath())).into(thumbnailView);
                } else {
                    Glide.with(context).load((File) null).into(thumbnailView);
                }
            }
        }
    }
}
