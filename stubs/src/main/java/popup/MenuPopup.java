// Stand-in for XUI's icon menu popup (short package "popup"), written from its callers in this tree.
package popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import menu.MenuItem2;

/** A popup of icon rows under an anchor; a tap closes it and tells the listener which row. */
public class MenuPopup<T extends MenuItem2> extends ListPopup<ArrayAdapter<T>> {
    public interface OnMenuItemClickListener<T extends MenuItem2> {
        void onMenuItemClick(MenuPopup<T> popup, T item, int position);
    }

    private final List<T> items;
    private OnMenuItemClickListener<T> listener;

    public MenuPopup(Context context, List<T> items) {
        super(context, new ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(items.get(position).getTitle());
                row.setCompoundDrawablesWithIntrinsicBounds(items.get(position).getIcon(), null, null, null);
                return row;
            }
        });
        this.items = items;
    }

    public MenuPopup<T> setOnMenuItemClickListener(OnMenuItemClickListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public List<T> getItems() {
        return items;
    }

    public void showDown(View anchor) {
        if (mWindow == null) {
            create(anchor.getResources().getDisplayMetrics().widthPixels * 2 / 5, ViewGroup.LayoutParams.WRAP_CONTENT,
                    (parent, view, position, id) -> {
                        dismiss();
                        if (listener != null) {
                            listener.onMenuItemClick(this, items.get(position), position);
                        }
                    });
        }
        show(anchor);
    }
}
