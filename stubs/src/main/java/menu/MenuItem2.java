// Stand-in for XUI's icon menu item (short package "menu"), written from its callers in this tree.
package menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** One row of an icon menu: title and icon. */
public class MenuItem2 {
    private final CharSequence title;
    private final Drawable icon;

    public MenuItem2(Context context, CharSequence title, int iconRes) {
        this.title = title;
        this.icon = iconRes == 0 ? null : ContextCompat.getDrawable(context, iconRes);
    }

    public CharSequence getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
