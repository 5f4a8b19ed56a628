/*
 * Binds R.layout.activity_manufacturer_background_setting to typed fields: four RoundButtons, a
 * TitleBar and a WebView below a LinearLayout root. Construction always goes through bind, called
 * directly on an existing tree or by inflate after building one, so no instance exists with a
 * missing view. bind checks the six ids in order and throws a NullPointerException carrying the
 * resource name of the first one absent.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class ActivityManufacturerBackgroundSettingBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * The four RoundButton fields share one type, so swapping ids between them in the layout would
     * still bind without error; only the id decides which button lands in which field.
     */
    @androidx.annotation.NonNull
    public final RoundButton setAutoStartupBtn;

    @androidx.annotation.NonNull
    public final RoundButton setBackBtn;

    @androidx.annotation.NonNull
    public final RoundButton setNotificationBtn;

    @androidx.annotation.NonNull
    public final RoundButton setPowerBtn;

    @androidx.annotation.NonNull
    public final TitleBar titleBar;

    /**
     * The WebView is only located here; no settings or content are applied to it by this class.
     */
    @androidx.annotation.NonNull
    public final WebView webview;

    /**
     * Private, so the only way to obtain an instance is bind, which passes these values after null
     * checks.
     */
    private ActivityManufacturerBackgroundSettingBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull RoundButton setAutoStartupBtn, @androidx.annotation.NonNull RoundButton setBackBtn, @androidx.annotation.NonNull RoundButton setNotificationBtn, @androidx.annotation.NonNull RoundButton setPowerBtn, @androidx.annotation.NonNull TitleBar titleBar, @androidx.annotation.NonNull WebView webview) {
        this.rootView = rootView;
        this.setAutoStartupBtn = setAutoStartupBtn;
        this.setBackBtn = setBackBtn;
        this.setNotificationBtn = setNotificationBtn;
        this.setPowerBtn = setPowerBtn;
        this.titleBar = titleBar;
        this.webview = webview;
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityManufacturerBackgroundSettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only so the root gets its layout params; attaching is done separately and
     * only when attachToParent is true, which then needs a non-null parent.
     */
    @androidx.annotation.NonNull
    public static ActivityManufacturerBackgroundSettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_manufacturer_background_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityManufacturerBackgroundSettingBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookup order matches the field order; if both setBackBtn and webview are missing,
            // the exception names setBackBtn because it is checked first.
            id = R.id.setAutoStartupBtn;
            RoundButton setAutoStartupBtn = ViewBindings.findChildViewById(rootView, id);
            if (setAutoStartupBtn == null) {
                break missingId;
            }

            id = R.id.setBackBtn;
            RoundButton setBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (setBackBtn == null) {
                break missingId;
            }

            id = R.id.setNotificationBtn;
            RoundButton setNotificationBtn = ViewBindings.findChildViewById(rootView, id);
            if (setNotificationBtn == null) {
                break missingId;
            }

            id = R.id.setPowerBtn;
            RoundButton setPowerBtn = ViewBindings.findChildViewById(rootView, id);
            if (setPowerBtn == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and runs only after all six lookups return
            // non-null.
            return new ActivityManufacturerBackgroundSettingBinding((LinearLayout) rootView, setAutoStartupBtn, setBackBtn, setNotificationBtn, setPowerBtn, titleBar, webview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
