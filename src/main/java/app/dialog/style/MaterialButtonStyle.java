/*
 * Gives the horizontal dialog buttons their Material backgrounds: OK, cancel and other buttons all
 * get the same light or dark drawable, chosen by the theme flag alone and never by the button
 * index. MaterialDialogStyle builds it and it keeps that style in outer.
 */
package app.dialog.style;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.interfaces.DialogXStyle;

public class MaterialButtonStyle extends DialogXStyle.HorizontalButtonRes {

    public final MaterialDialogStyle outer;

    public MaterialButtonStyle(MaterialDialogStyle materialDialogStyle) {
        // The qualified super call supplies the enclosing DialogXStyle that this inner-class
        // subclass needs.
        materialDialogStyle.super();
        this.outer = materialDialogStyle;
    }

    @Override
    public int overrideHorizontalOkButtonBackgroundRes(int index, boolean isLightTheme) {
        return isLightTheme?R.drawable.button_dialogx_material_light:R.drawable.button_dialogx_material_night;
    }

    @Override
    public int overrideHorizontalCancelButtonBackgroundRes(int index, boolean isLightTheme) {
        return isLightTheme?R.drawable.button_dialogx_material_light:R.drawable.button_dialogx_material_night;
    }

    @Override
    public int overrideHorizontalOtherButtonBackgroundRes(int index, boolean isLightTheme) {
        return isLightTheme?R.drawable.button_dialogx_material_light:R.drawable.button_dialogx_material_night;
    }
}
