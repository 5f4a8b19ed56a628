/*
 * List adapter that draws one indicator per entry of colors and marks the selected position:
 * getView gives the item at selectedIndex one circle background and every other item another. A
 * null or empty array yields zero items. The color values themselves are not applied to any view
 * here.
 */
package app.whiteboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalrovik.uisdk.R;

public class ColorIndicatorAdapter extends BaseAdapter{

    public Context context;
    public int[] colors;
    /**
     * Defaults to 0, so the first item shows as selected until this is set.
     */
    public int selectedIndex;

    public ColorIndicatorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    /**
     * Unlike setSelectedIndex, this does not call notifyDataSetChanged, so callers must do so for
     * a displayed list to show the new colors.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return isEmpty() ? 0 : colors.length;
    }

    @Override
    public Object getItem(int position) {
        return isEmpty() ? null : colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder =  new ViewHolder();
        view = LayoutInflater.from(context).inflate(R.layout.list_indicate_item, null);
        holder.indicator = view.findViewById(R.id.imageview);
        holder.indicator.setBackgroundResource(selectedIndex == position ? R.drawable.circle_gray2 : R.drawable.circle_gray1);
        return view;
    }

    @Override
    public boolean isEmpty() {
        return colors == null || colors.length == 0;
    }

    public class ViewHolder {
        public ImageView indicator;
    }
}
