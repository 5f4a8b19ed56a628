// Stand-in for XUI's bottom list sheet (short package "dialog"), written from its callers in this tree.
package dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A sheet from the bottom of the screen listing text items; a tap reports the item. */
public class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {

    public interface OnSheetItemClickListener {
        void onClick(BottomSheetDialog dialog, View itemView, int position, String tag);
    }

    public BottomSheetDialog(Context context) {
        super(context);
    }

    public static class BottomSheetBuilder {
        private final Context context;
        private final List<String> items = new ArrayList<>();
        private boolean centered;
        private OnSheetItemClickListener listener;

        public BottomSheetBuilder(Context context) {
            this.context = context;
        }

        public BottomSheetBuilder setItemsCentered(boolean centered) {
            this.centered = centered;
            return this;
        }

        public BottomSheetBuilder addItem(String text) {
            items.add(text);
            return this;
        }

        public BottomSheetBuilder setOnItemClickListener(OnSheetItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomSheetDialog build() {
            BottomSheetDialog dialog = new BottomSheetDialog(context);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            for (int i = 0; i < items.size(); i++) {
                TextView row = new TextView(context);
                row.setText(items.get(i));
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setTextColor(Color.BLACK);
                row.setPadding(pad, pad, pad, pad);
                row.setGravity(centered ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
                int position = i;
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(dialog, v, position, items.get(position));
                    } else {
                        dialog.dismiss();
                    }
                });
                list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(list);
            return dialog;
        }
    }
}
