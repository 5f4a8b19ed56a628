package com.os.soft.lztapp.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 底部宫格菜单: a bottom sheet with one cell per item (icon above title); a tap hands the sheet
 * and the cell, whose tag is the item's tag, to the listener.
 */
public class MyBottomSheet extends BottomSheetDialog {

    public interface OnSheetItemClickListener {
        void onClick(MyBottomSheet dialog, View itemView);
    }

    public MyBottomSheet(Context context) {
        super(context);
    }

    public static class BottomGridSheetBuilder {
        private final Context context;
        private final List<Object[]> items = new ArrayList<>();
        private OnSheetItemClickListener listener;

        public BottomGridSheetBuilder(Context context) {
            this.context = context;
        }

        /** style is the cell's line in the grid (0 the first). */
        public BottomGridSheetBuilder addItem(int imageRes, CharSequence title, Object tag, int style) {
            items.add(new Object[]{imageRes, title, tag, style});
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public MyBottomSheet build() {
            MyBottomSheet sheet = new MyBottomSheet(context);
            LinearLayout grid = new LinearLayout(context);
            grid.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            grid.setPadding(pad, pad, pad, pad);
            Map<Integer, LinearLayout> rows = new TreeMap<>();
            for (Object[] item : items) {
                LinearLayout row = rows.get((int) item[3]);
                if (row == null) {
                    row = new LinearLayout(context);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    rows.put((int) item[3], row);
                }
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setText((CharSequence) item[1]);
                cell.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, (int) item[0]), null, null);
                cell.setTag(item[2]);
                cell.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(sheet, v);
                    }
                });
                row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            for (LinearLayout row : rows.values()) {
                grid.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            sheet.setContentView(grid);
            return sheet;
        }
    }
}
