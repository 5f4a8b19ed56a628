/*
 * Pop menu settings for the Material theme: only the menu layout switches between light and dark
 * resources, and every other hook returns 0 or null. MaterialDialogStyle builds it with itself as
 * the enclosing instance, which is kept in outer.
 */
package app.dialog.style;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.interfaces.DialogXStyle;

public class MaterialPopMenuStyle extends DialogXStyle.PopMenuSettings {

    public final MaterialDialogStyle outer;

    public MaterialPopMenuStyle(MaterialDialogStyle materialDialogStyle) {
        materialDialogStyle.super();
        this.outer = materialDialogStyle;
    }

    @Override
    public DialogXStyle.BlurBackgroundSetting blurBackgroundSettings() {
        return null;
    }

    @Override
    public int layout(boolean isLightTheme) {
        return isLightTheme? R.layout.layout_dialogx_popmenu_material:R.layout.layout_dialogx_popmenu_material_dark;
    }

    @Override
    public int overrideMenuDividerDrawableRes(boolean isLightTheme) {
        return 0;
    }

    @Override
    public int overrideMenuDividerHeight(boolean isLightTheme) {
        return 0;
    }

    @Override
    public int overrideMenuItemBackgroundRes(boolean isLightTheme, int itemCount, int index, boolean isSelected) {
        // Returns 0 regardless of theme, item count, index or selection, and 0 is never a valid
        // Android resource id.
        return 0;
    }

    @Override
    public int overrideMenuTextColor(boolean isLightTheme) {
        return 0;
    }

    @Override
    public int backgroundMaskColorRes() {
        return 0;
    }
}
