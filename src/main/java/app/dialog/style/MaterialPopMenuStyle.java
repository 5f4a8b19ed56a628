package app.dialog.style;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.interfaces.DialogXStyle;

public class MaterialPopMenuStyle extends DialogXStyle.d_2 {

    public final MaterialDialogStyle outer;

    /**
     * The enclosing style is bound through materialDialogStyle.super() and also kept in outer.
     */
    public MaterialPopMenuStyle(MaterialDialogStyle materialDialogStyle) {
        materialDialogStyle.super();
        this.outer = materialDialogStyle;
    }

    /**
     * Callers get null here, not a style object.
     */
    @Override
    public DialogXStyle.a_2 a() {
        return null;
    }

    @Override
    public int b(boolean isLightTheme) {
        return isLightTheme? R.layout.layout_dialogx_popmenu_material:R.layout.layout_dialogx_popmenu_material_dark;
    }

    @Override
    public int c(boolean isLightTheme) {
        return 0;
    }

    @Override
    public int d(boolean isLightTheme) {
        return 0;
    }

    /**
     * Returns zero for every item, whatever the count, index or selection.
     */
    @Override
    public int e(boolean isLightTheme, int itemCount, int index, boolean isSelected) {
        return 0;
    }

    @Override
    public int f(boolean isLightTheme) {
        return 0;
    }

    @Override
    public int g() {
        return 0;
    }
}
