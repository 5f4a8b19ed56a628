package app.dialog.style;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.interfaces.DialogXStyle;

/**
 * Material look for the dialogs. Each layout getter picks a light or dark resource from
 * isLightTheme.
 */
public class MaterialDialogStyle extends DialogXStyle {

    /**
     * Returns a new instance on every call.
     */
    public static MaterialDialogStyle create() {
        return new MaterialDialogStyle();
    }

    //region Style申明
    @Override
    public int d(boolean isLightTheme) {
        return isLightTheme?R.layout.layout_dialogx_material:R.layout.layout_dialogx_material_dark;
    }

    @Override
    public int a() {
        return R.anim.anim_dialogx_default_enter;
    }

    @Override
    public int b() {
        return R.anim.anim_dialogx_default_exit;
    }

    /**
     * A new settings object is built on each call. Notifications align to the top, and both themes
     * use the same enter and exit animations.
     */
    @Override
    public PopNotificationSettings k() {
        return new PopNotificationSettings() {
            @Override
            public int e(boolean isLightTheme) {
                return isLightTheme?R.layout.layout_dialogx_popnotification_material:R.layout.layout_dialogx_popnotification_material_dark;
            }

            @Override
            public int c(boolean isLightTheme) {
                return R.anim.anim_dialogx_notification_enter;
            }

            @Override
            public int d(boolean isLightTheme) {
                return R.anim.anim_dialogx_notification_exit;
            }

            @Override
            public ALIGN a() {
                return ALIGN.TOP;
            }
        };
    }

    /**
     * Tips align to the bottom and reuse the default dialog enter and exit animations for both
     * themes.
     */
    @Override
    public PopTipSettings l() {
        return new PopTipSettings() {
            @Override
            public int d(boolean isLightTheme) {
                return isLightTheme?R.layout.layout_dialogx_poptip_material:R.layout.layout_dialogx_poptip_material_dark;
            }

            @Override
            public boolean e() {
                return true;
            }

            @Override
            public ALIGN a() {
                return ALIGN.BOTTOM;
            }

            @Override
            public int b(boolean isLightTheme) {
                return R.anim.anim_dialogx_default_enter;
            }

            @Override
            public int c(boolean isLightTheme) {
                return R.anim.anim_dialogx_default_exit;
            }
        };
    }

    @Override
    public int[] o() {
        return new int[]{1, 3, 2};
    }

    @Override
    public int m(boolean isLightTheme) {
        return 0;
    }

    @Override
    public int n() {
        return 1;
    }

    @Override
    public int[] c() {
        return new int[]{3, 4, 2, 1};
    }

    /**
     * Each nested style receives this instance as its enclosing outer object.
     */
    @Override
    public b_2 f() {
        return new MaterialBottomMenuStyle(this);
    }

    /**
     * No style object is given for this slot; callers get null.
     */
    @Override
    public a_2 e() {
        return null;
    }

    @Override
    public DialogXStyle.c_2 g() {
        return new MaterialButtonStyle(this);
    }

    @Override
    public e_2 h() {
        return new MaterialTextButtonStyle(this);
    }

    @Override
    public f_2 i() {
        return new MaterialWaitStyle(this);
    }

    @Override
    public d_2 j() {
        return new MaterialPopMenuStyle(this);
    }
    //endregion
}
