/*
 * Supplies a set of colour swatches, one CircleView per colour, and marks one swatch as selected.
 * getView reuses rows through a CircleHolder kept in the view tag. bind picks the drawing style
 * from two things: whether the row is the selected one, and whether the colour is pure white. The
 * selection is a single index shared by all holders.
 */
package com.nj.wellsign.young.wellsignsdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.SystemUtil;
import com.nj.wellsign.young.wellsignsdk.view.CircleView;

import java.util.List;

public class CircleColorAdapter extends BaseAdapter {
    /**
     * Index of the highlighted swatch; it starts at 0, so the first colour shows as selected
     * before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;
    private Context context;
    private List<Integer> colors;

    public CircleColorAdapter(Context context, List<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    /**
     * Only stores the index; rows show the change when they are next bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CircleHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context.getApplicationContext(), R.layout.item_show_circle, null);
            holder = new CircleHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (CircleHolder) convertView.getTag();
        }
        holder.bind(colors.get(position), position);
        return convertView;
    }

    public class CircleHolder {
        public CircleView circleView;

        public CircleHolder(View convertView) {
            circleView = (CircleView) convertView.findViewById(R.id.cv_circle);
        }

        public void bind(int color, int position) {
            // Selected swatches use STROKE with 26 and others use FILL with 42. White is compared
            // against the exact value of #ffffff and is sent to setWhiteBitmap instead, so
            // near-white colours still take the configure path.
            if (selectedPosition == position) {
                if (color != Color.parseColor("#ffffff")) {
                    circleView.configure(color, Paint.Style.STROKE, 26);
                } else {
                    circleView.setWhiteBitmap(Paint.Style.STROKE);
                }
            } else {
                if (color != Color.parseColor("#ffffff")) {
                    circleView.configure(color, Paint.Style.FILL, 42);
                } else {
                    circleView.setWhiteBitmap(Paint.Style.FILL);
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(SystemUtil.dpToPx(context, 40.0F), SystemUtil.dpToPx(context, 40.0F), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            circleView.draw(canvas);
        }
    }

}
