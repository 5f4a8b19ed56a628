package app.dialog.style;

import android.content.Context;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.interfaces.DialogXStyle;
import com.kongzue.dialogx.interfaces.o_2;
import com.kongzue.dialogx.util.views.ProgressView;

public class MaterialWaitStyle extends DialogXStyle.f_2 {

    public final MaterialDialogStyle outer;

    /**
     * materialDialogStyle.super() binds this inner style to the enclosing instance, also stored in
     * outer.
     */
    public MaterialWaitStyle(MaterialDialogStyle materialDialogStyle) {
        materialDialogStyle.super();
        this.outer = materialDialogStyle;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public int b(boolean isLightTheme) {
        return 0;
    }

    /**
     * The colors are inverted: white for the light theme, black for the dark theme.
     */
    @Override
    public int d(boolean isLightTheme) {
        return isLightTheme?R.color.white:R.color.black;
    }

    @Override
    public int e(boolean isLightTheme) {
        return R.layout.layout_dialogx_wait;
    }

    /**
     * A new ProgressView is created per call; isLightTheme has no effect on it.
     */
    @Override
    public o_2 f(Context context, boolean isLightTheme) {
        return new ProgressView(context);
    }

    @Override
    public int c() {
        return -1;
    }
}
