// Stand-in for XUI's simple popup list adapter (short package "menu"), written from its callers in this tree.
package menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Arrays;

/** The rows of a list popup: one line of text each, with the padding the caller sets. */
public class PopupListAdapter extends ArrayAdapter<String> {
    private int itemPadding;

    public PopupListAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_list_item_1, Arrays.asList(items));
    }

    public static PopupListAdapter create(Context context, String[] items) {
        return new PopupListAdapter(context, items);
    }

    public PopupListAdapter setItemPadding(int padding) {
        itemPadding = padding;
        return this;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setPadding(itemPadding, view.getPaddingTop(), itemPadding, view.getPaddingBottom());
        return view;
    }
}
