/*
 * Defines a Material theme for the dialogs: each method returns a layout or animation resource, a
 * fixed setting or a helper object, and most layouts switch between light and dark resources on
 * isLightTheme. The bottom menu, horizontal button, vertical button, wait tip and pop menu hooks
 * each build a new helper on every call and pass this style to it as the enclosing instance those
 * inner-class subclasses require. Pop notifications and pop tips use anonymous settings objects
 * that are also rebuilt on every call.
 */
package app.dialog.style;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.interfaces.DialogXStyle;

public class MaterialDialogStyle extends DialogXStyle {

    /**
     * Static factory; each call returns a new, independent style instance.
     */
    public static MaterialDialogStyle create() {
        return new MaterialDialogStyle();
    }

    //region Style申明
    @Override
    public int layout(boolean isLightTheme) {
        return isLightTheme?R.layout.layout_dialogx_material:R.layout.layout_dialogx_material_dark;
    }

    @Override
    public int enterAnimResId() {
        return R.anim.anim_dialogx_default_enter;
    }

    @Override
    public int exitAnimResId() {
        return R.anim.anim_dialogx_default_exit;
    }

    @Override
    public PopNotificationSettings popNotificationSettings() {
        // Notifications use the same enter and exit animations in both themes and are aligned to
        // the top; only the layout follows the theme.
        return new PopNotificationSettings() {
            @Override
            public int layout(boolean isLightTheme) {
                return isLightTheme?R.layout.layout_dialogx_popnotification_material:R.layout.layout_dialogx_popnotification_material_dark;
            }

            @Override
            public int enterAnimResId(boolean isLightTheme) {
                return R.anim.anim_dialogx_notification_enter;
            }

            @Override
            public int exitAnimResId(boolean isLightTheme) {
                return R.anim.anim_dialogx_notification_exit;
            }

            @Override
            public ALIGN align() {
                return ALIGN.TOP;
            }
        };
    }

    @Override
    public PopTipSettings popTipSettings() {
        // Tips tint their icon, sit at the bottom and reuse the default dialog animations, with
        // only the layout following the theme.
        return new PopTipSettings() {
            @Override
            public int layout(boolean isLightTheme) {
                return isLightTheme?R.layout.layout_dialogx_poptip_material:R.layout.layout_dialogx_poptip_material_dark;
            }

            @Override
            public boolean tintIcon() {
                return true;
            }

            @Override
            public ALIGN align() {
                return ALIGN.BOTTOM;
            }

            @Override
            public int enterAnimResId(boolean isLightTheme) {
                return R.anim.anim_dialogx_default_enter;
            }

            @Override
            public int exitAnimResId(boolean isLightTheme) {
                return R.anim.anim_dialogx_default_exit;
            }
        };
    }

    @Override
    public int[] verticalButtonOrder() {
        // A new array is returned on each call, so a caller that changes it does not affect later
        // calls.
        return new int[]{1, 3, 2};
    }

    @Override
    public int splitColorRes(boolean isLightTheme) {
        return 0;
    }

    @Override
    public int splitWidthPx() {
        return 1;
    }

    @Override
    public int[] horizontalButtonOrder() {
        return new int[]{3, 4, 2, 1};
    }

    @Override
    public DialogXStyle.BottomDialogRes overrideBottomDialogRes() {
        return new MaterialBottomMenuStyle(this);
    }

    @Override
    public DialogXStyle.BlurBackgroundSetting messageDialogBlurSettings() {
        return null;
    }

    @Override
    public DialogXStyle.HorizontalButtonRes overrideHorizontalButtonRes() {
        return new MaterialButtonStyle(this);
    }

    @Override
    public DialogXStyle.VerticalButtonRes overrideVerticalButtonRes() {
        return new MaterialTextButtonStyle(this);
    }

    @Override
    public DialogXStyle.WaitTipRes overrideWaitTipRes() {
        return new MaterialWaitStyle(this);
    }

    @Override
    public DialogXStyle.PopMenuSettings popMenuSettings() {
        return new MaterialPopMenuStyle(this);
    }
    //endregion
}
