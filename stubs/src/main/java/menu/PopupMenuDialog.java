// Stand-in for XUI's popup menu (short package "menu"), written from its callers in this tree.
package menu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.List;

import popup.ListPopup;
import popup.PopupItem;

/** A list popup of PopupItems under an anchor; a tap hands the item to the listener and closes it. */
public class PopupMenuDialog<T> extends ListPopup<ArrayAdapter<PopupItem<T>>> {
    public interface OnItemClickListener<T> {
        void onItemClick(PopupMenuDialog<T> dialog, PopupItem<T> item, int position);
    }

    private final List<PopupItem<T>> items;
    private OnItemClickListener<T> listener;

    public PopupMenuDialog(Context context, List<PopupItem<T>> items) {
        super(context, new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        this.items = items;
    }

    public PopupMenuDialog<T> setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public void showDown(View anchor) {
        int width = anchor.getResources().getDisplayMetrics().widthPixels / 3;
        create(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                listener.onItemClick(this, items.get(position), position);
            }
        });
        show(anchor);
    }
}
