/*
 * Lists signature records as rows of name, type, page and date, with one row optionally
 * highlighted. getView recycles rows through a SignInfoHolder stored in the view tag. bind fills
 * in the values, then switches the background and title colours by comparing the row position with
 * the shared selectedPosition. Selection is only stored here, so callers set it and rebind the
 * rows to show it.
 */
package com.nj.wellsign.young.wellsignsdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.bean.SignInfo;

import java.util.List;

public class SignInfoAdapter extends BaseAdapter {

    private final Context context;

    private List<SignInfo> signInfos;

    /**
     * Public, and also reachable through the getter and setter; -1 means no row is highlighted.
     */
    public int selectedPosition = -1;

    public SignInfoAdapter(Context context, List<SignInfo> signInfos) {
        this.context = context;
        this.signInfos = signInfos;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return signInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return signInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SignInfoHolder holder;
        if (convertView == null) {
            // Rows are inflated with the application context and a null parent, so layout
            // parameters on the item's root element are not applied until the list assigns its
            // own.
            convertView = View.inflate(context.getApplicationContext(), R.layout.item_show_sign_info, null);
            holder = new SignInfoHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (SignInfoHolder) convertView.getTag();
        }
        holder.bind(signInfos.get(position), position);
        return convertView;
    }

    public class SignInfoHolder {
        public LinearLayout rootLayout;
        public TextView nameView;
        public TextView typeView;
        public TextView pageNumView;
        public TextView dateView;
        public TextView titleNameView;
        public TextView titleTypeView;
        public TextView titlePageView;
        public TextView titleDateView;

        public SignInfoHolder(View convertView) {
            rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_sign_info_root);
            nameView = (TextView) convertView.findViewById(R.id.tv_sign_name);
            typeView = (TextView) convertView.findViewById(R.id.tv_sign_type);
            pageNumView = (TextView) convertView.findViewById(R.id.tv_sign_page_num);
            dateView = (TextView) convertView.findViewById(R.id.tv_sign_date);
            titleNameView = (TextView) convertView.findViewById(R.id.tv_title_name);
            titleTypeView = (TextView) convertView.findViewById(R.id.tv_title_type);
            titlePageView = (TextView) convertView.findViewById(R.id.tv_title_page);
            titleDateView = (TextView) convertView.findViewById(R.id.tv_title_date);
        }

        public void bind(SignInfo signInfo, int position) {
            nameView.setText(signInfo.getSignerName());
            String type;
            // The numeric type maps to a label: 1, 2 and 3 get the image, text and annotation
            // labels, and every other value, such as 0 or 4, falls through to the signature label.
            if (signInfo.getType() == 1) {
                type = "图片";
            } else if (signInfo.getType() == 2) {
                type = "文本";
            } else if (signInfo.getType() == 3) {
                type = "批注";
            } else {
                type = "签名";
            }
            typeView.setText(type);
            // Page numbers are stored from zero, so a pageNum of 0 is shown as "1". The
            // empty-string prefix turns the int into text rather than a resource id.
            pageNumView.setText("" + (signInfo.getPageNum() + 1));
            dateView.setText(signInfo.getSignDate());
            String color;
            // Selected rows get the selected background and darker #bfbfbf titles, while others
            // get the plain background and lighter #dbdbdb titles. Both branches set every field,
            // so a recycled row never keeps the other state.
            if (selectedPosition == position) {
                rootLayout.setBackgroundResource(R.drawable.item_sign_info_all_radius_selected);
                color = "#bfbfbf";
                titleNameView.setTextColor(Color.parseColor(color));
                titleTypeView.setTextColor(Color.parseColor(color));
                titlePageView.setTextColor(Color.parseColor(color));
                titleDateView.setTextColor(Color.parseColor(color));
            } else {
                rootLayout.setBackgroundResource(R.drawable.item_sign_info_all_radius);
                color = "#dbdbdb";
                titleNameView.setTextColor(Color.parseColor(color));
                titleTypeView.setTextColor(Color.parseColor(color));
                titlePageView.setTextColor(Color.parseColor(color));
                titleDateView.setTextColor(Color.parseColor(color));
            }
        }
    }

}
