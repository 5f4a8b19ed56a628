package adapter;

import android.view.View;

/**
 * The list whose item was clicked, as BaseViewHolder keeps it and the item-click callback receives
 * it.
 */
public interface ItemClickListener {

    interface OnItemClickListener {
        void onItemClick(ItemClickListener adapter, View view, int position);
    }
}
