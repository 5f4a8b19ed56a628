/*
 * Backgrounds for vertically stacked dialog buttons: OK, cancel and other buttons each get the
 * light or dark Material drawable by theme alone, the same drawables the horizontal button style
 * uses. MaterialDialogStyle creates it and it keeps that style in outer.
 */
package app.dialog.style;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.interfaces.DialogXStyle;

public class MaterialTextButtonStyle extends DialogXStyle.VerticalButtonRes {

    public final MaterialDialogStyle outer;

    public MaterialTextButtonStyle(MaterialDialogStyle materialDialogStyle) {
        materialDialogStyle.super();
        this.outer = materialDialogStyle;
    }

    @Override
    public int overrideVerticalOkButtonBackgroundRes(int index, boolean isLightTheme) {
        // The index argument is ignored, as it is in the other two methods.
        return isLightTheme?R.drawable.button_dialogx_material_light:R.drawable.button_dialogx_material_night;
    }

    @Override
    public int overrideVerticalCancelButtonBackgroundRes(int index, boolean isLightTheme) {
        return isLightTheme?R.drawable.button_dialogx_material_light:R.drawable.button_dialogx_material_night;
    }

    @Override
    public int overrideVerticalOtherButtonBackgroundRes(int index, boolean isLightTheme) {
        return isLightTheme?R.drawable.button_dialogx_material_light:R.drawable.button_dialogx_material_night;
    }
}
