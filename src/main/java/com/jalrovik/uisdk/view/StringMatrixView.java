/*
 * Shows a table as a GridView. Each header pair gives a column key and its title, and each data
 * map gives one row whose cells are looked up by those keys. setTableData sets the column count,
 * row count and adapter data together, and the adapter flattens the header and rows into one
 * row-major list of cells. The view's height is one cell height per row, and onDraw paints thin
 * lines between rows and columns over the cells.
 */
package com.jalrovik.uisdk.view;

import app.permission.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.jalrovik.uisdk.R;

import java.util.List;
import java.util.Map;

public class StringMatrixView extends GridView {

    /**
     * Converted from dp once, when the class loads.
     */
    public static final int CELL_HEIGHT = DensityUtils.dpToPx(30f);

    public MatrixAdapter adapter;
    public Paint paint;
    /**
     * Data rows plus one header row, used by onMeasure to set the height.
     */
    public int rowCount;

    public int viewWidth;
    public int viewHeight;
    public RectF cellRect;

    public StringMatrixView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public StringMatrixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public StringMatrixView(Context context) {
        super(context);

        initView(context);
    }

    public static int getCellHeight() {
        return CELL_HEIGHT;
    }

    public final void initView(Context context) {
        adapter = new MatrixAdapter(context);
        setAdapter(adapter);
        setBackgroundResource(R.drawable.bg_statistics_cell);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.black_20));
        paint.setStyle(Paint.Style.FILL);
    }

    @UiThread
    public void setTableData(@Nullable List<Pair<String, String>> header, @Nullable List<Map<String, Object>> data) {
        setNumColumns(header == null ? 0 : header.size());
        // Three header pairs and two data maps give three columns and rowCount 3, which is a
        // height of 90 dp. With no header, there are no rows at all.
        rowCount = header == null ? 0 : (data == null ? 0 : data.size()) + 1;
        adapter.setData(header, data);
        // Hidden when there are no data rows, even if a header was given.
        setVisibility(data == null || data.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes stay zero until the first onSizeChanged, so nothing is drawn before layout.
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        if (cellRect == null) {
            cellRect = new RectF();
        }

        // Horizontal grid lines between rows
        int visibleRows = viewHeight / CELL_HEIGHT;
        cellRect.left = 0;
        cellRect.right = viewWidth;
        for (int i = 1; i < visibleRows; i++) {
            int top = CELL_HEIGHT * i;
            cellRect.top = top - 1;
            cellRect.bottom = top + 1;
            canvas.drawRect(cellRect, paint);
        }

        // Vertical grid lines between columns
        int columnNum = getNumColumns();
        // Uses the grid's own column width so the lines match the cell edges.
        int columnWidth = getColumnWidth();
        cellRect.top = 0;
        cellRect.bottom = viewHeight;
        for (int i = 1; i < columnNum; i++) {
            int right = columnWidth * i;
            cellRect.left = right - 1;
            cellRect.right = right + 1;
            canvas.drawRect(cellRect, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes the view to hold every row at once, whatever height the parent offers.
        int height = CELL_HEIGHT * rowCount;
        setMeasuredDimension(View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public static class MatrixAdapter extends BaseAdapter {
        public final Context context;
        @Nullable
        public List<Pair<String, String>> header;
        @Nullable
        public List<Map<String, Object>> data;

        public MatrixAdapter(Context context) {
            this.context = context;
        }

        @Nullable
        @Override
        public String getItem(int position) {
            // No cells are returned until both lists are set.
            if (header == null || data == null) {
                return null;
            }
            String item = null;
            // The first header.size() positions are the header titles.
            if (position < header.size()) {
                item = header.get(position).second;
            } else {
                // Subtracts one row for the header. With three columns, position 7 gives row 1 and
                // column 1, which is the second data map's value for the second key.
                int row = position / header.size() - 1;
                int column = position % header.size();
                Object value = data.get(row).get(header.get(column).first);
                if (value == null) {
                    // A missing value shows as "----", except in the first column, which is left
                    // blank.
                    item = column == 0 ? null : "----";
                } else {
                    item = String.valueOf(value);
                }
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setData(List<Pair<String, String>> header, List<Map<String, Object>> data) {
            this.header = header;
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // One header row plus one row per data map, so three columns and two maps give 9
            // cells.
            return header == null || data == null ? 0 : header.size() * (data.size() + 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a new single-line cell, one cell high, with an ellipsis when the
            // text is too long.
            TextView textView = new TextView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CELL_HEIGHT);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setPadding(5, 0, 5, 0);
            textView.setText(getItem(position));
            textView.setTextSize(13);
            textView.setTextColor(Color.WHITE);
            textView.setSingleLine(true);
            return textView;
        }
    }
}
