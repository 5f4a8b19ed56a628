// Stand-in for XUI's list popup (short package "popup"), written from its callers in this tree.
package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/** A popup window holding a list; create() sizes it and sets the row click listener. */
public class ListPopup<T extends ListAdapter> {
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    protected final Context mContext;
    protected final T mAdapter;
    protected PopupWindow mWindow;
    private int direction = DIRECTION_BOTTOM;
    private int animStyle;
    private PopupWindow.OnDismissListener dismissListener;

    public ListPopup(Context context, T adapter) {
        mContext = context;
        mAdapter = adapter;
    }

    public ListPopup<T> create(int width, int height, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(mContext);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(listener);
        list.setBackgroundColor(Color.WHITE);
        mWindow = new PopupWindow(list, width, height, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        return this;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setAnimStyle(int style) {
        animStyle = style;
    }

    public int getAnimStyle() {
        return animStyle;
    }

    /** DIRECTION_BOTTOM shows the popup under the anchor, DIRECTION_TOP above it. */
    public void setPreferredDirection(int direction) {
        this.direction = direction;
    }

    public void show(View anchor) {
        if (mWindow == null) {
            throw new IllegalStateException("create() first");
        }
        if (direction == DIRECTION_TOP) {
            mWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - mWindow.getHeight(), Gravity.START);
        } else {
            mWindow.showAsDropDown(anchor);
        }
    }

    public boolean isShowing() {
        return mWindow != null && mWindow.isShowing();
    }

    public void dismiss() {
        if (mWindow != null) {
            mWindow.dismiss();
        }
    }
}
