/*
 * Wait tip settings for the Material theme: one wait layout serves both themes, the background is
 * not blurred, and overrideWaitView builds a fresh ProgressView from the caller's Context on every
 * call. Text color is white when isLightTheme is true and black otherwise.
 */
package app.dialog.style;

import android.content.Context;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.interfaces.DialogXStyle;
import com.kongzue.dialogx.interfaces.ProgressViewInterface;
import com.kongzue.dialogx.util.views.ProgressView;

public class MaterialWaitStyle extends DialogXStyle.WaitTipRes {

    public final MaterialDialogStyle outer;

    public MaterialWaitStyle(MaterialDialogStyle materialDialogStyle) {
        materialDialogStyle.super();
        this.outer = materialDialogStyle;
    }

    @Override
    public boolean blurBackground() {
        return false;
    }

    @Override
    public int overrideBackgroundColorRes(boolean isLightTheme) {
        return 0;
    }

    @Override
    public int overrideTextColorRes(boolean isLightTheme) {
        return isLightTheme?R.color.white:R.color.black;
    }

    @Override
    public int overrideWaitLayout(boolean isLightTheme) {
        return R.layout.layout_dialogx_wait;
    }

    @Override
    public ProgressViewInterface overrideWaitView(Context context, boolean isLightTheme) {
        // A new view per call, so no progress view is shared between dialogs.
        return new ProgressView(context);
    }

    @Override
    public int overrideRadiusPx() {
        return -1;
    }
}
