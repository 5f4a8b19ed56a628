/*
 * Supplies the Material look for bottom dialogs and their menus: layout, divider drawable and text
 * color switch between light and dark resources on the theme flag, while the selection icons
 * depend only on whether the item is selected. MaterialDialogStyle creates it and passes itself
 * in, and that style is kept in outer.
 */
package app.dialog.style;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.interfaces.DialogXStyle;

public class MaterialBottomMenuStyle extends DialogXStyle.BottomDialogRes {

    public final MaterialDialogStyle outer;

    public MaterialBottomMenuStyle(MaterialDialogStyle materialDialogStyle) {
        // BottomDialogRes is an inner class of DialogXStyle, so this qualified super call makes
        // the given style the enclosing instance. A null argument throws here.
        materialDialogStyle.super();
        this.outer = materialDialogStyle;
    }

    @Override
    public int overrideDialogLayout(boolean isLightTheme) {
        return isLightTheme? R.layout.layout_dialogx_bottom_material:R.layout.layout_dialogx_bottom_material_dark;
    }

    @Override
    public int overrideMenuDividerDrawableRes(boolean isLightTheme) {
        return isLightTheme?R.drawable.rect_dialogx_material_menu_split_divider:R.drawable.rect_dialogx_material_menu_split_divider_night;
    }

    @Override
    public int overrideMenuDividerHeight(boolean isLightTheme) {
        return 1;
    }

    @Override
    public int overrideMenuItemLayout(boolean isLightTheme, int itemCount, int index, boolean isSelected) {
        // Returns 0 for every theme, item count, index and selection state, and 0 is never a valid
        // Android resource id.
        return 0;
    }

    @Override
    public int overrideMenuTextColor(boolean isLightTheme) {
        return isLightTheme?R.color.black90:R.color.white90;
    }

    @Override
    public int overrideMultiSelectionImage(boolean isLightTheme, boolean isSelected) {
        return isSelected?R.mipmap.img_dialogx_bottom_menu_material_item_multi_selection:R.mipmap.img_dialogx_bottom_menu_material_item_non_multi_select;
    }

    @Override
    public int overrideSelectionImage(boolean isLightTheme, boolean isSelected) {
        return isSelected?R.mipmap.img_dialogx_bottom_menu_material_item_selection:R.mipmap.img_dialogx_bottom_menu_material_item_non_select;
    }

    @Override
    public int overrideSelectionMenuBackgroundColor(boolean isLightTheme) {
        return 0;
    }

    @Override
    public boolean selectionImageTint(boolean isLightTheme) {
        return false;
    }

    @Override
    public boolean touchSlide() {
        return true;
    }
}
