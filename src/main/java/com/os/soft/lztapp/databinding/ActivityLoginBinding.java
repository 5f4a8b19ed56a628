/*
 * Maps the views of R.layout.activity_login to typed fields, with a ConstraintLayout root unlike
 * the LinearLayout roots of the other bindings here. inflate builds the tree and passes it to
 * bind, which resolves ten ids in a fixed order and constructs the object only when every one is
 * found. Several ids use underscores, such as app_tip and et_email, while the matching fields are
 * camel case, so renaming an id in the layout means changing the R.id reference in bind as well.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.ui.view.PasswordEditText;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class ActivityLoginBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView appTip;

    @androidx.annotation.NonNull
    public final RoundButton btnLogin;

    @androidx.annotation.NonNull
    public final EditText etEmail;

    /**
     * Typed as the app's own PasswordEditText, so the layout element with id et_passwd must be
     * that class or a subclass, or the lookup in bind throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final PasswordEditText etPasswd;

    @androidx.annotation.NonNull
    public final ImageView loginLogoImg;

    @androidx.annotation.NonNull
    public final TextView loginVerTv;

    @androidx.annotation.NonNull
    public final CheckBox privacyTipCB;

    /**
     * Typed as a bare View, so any widget class with the vpnCircle id satisfies bind; callers get
     * only View methods without casting.
     */
    @androidx.annotation.NonNull
    public final View vpnCircle;

    @androidx.annotation.NonNull
    public final LinearLayout vpnLayout;

    @androidx.annotation.NonNull
    public final TextView vpnText;

    /**
     * Private and reached only from bind, after all ten references have been checked non-null.
     */
    private ActivityLoginBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull TextView appTip, @androidx.annotation.NonNull RoundButton btnLogin, @androidx.annotation.NonNull EditText etEmail, @androidx.annotation.NonNull PasswordEditText etPasswd, @androidx.annotation.NonNull ImageView loginLogoImg, @androidx.annotation.NonNull TextView loginVerTv, @androidx.annotation.NonNull CheckBox privacyTipCB, @androidx.annotation.NonNull View vpnCircle, @androidx.annotation.NonNull LinearLayout vpnLayout, @androidx.annotation.NonNull TextView vpnText) {
        this.rootView = rootView;
        this.appTip = appTip;
        this.btnLogin = btnLogin;
        this.etEmail = etEmail;
        this.etPasswd = etPasswd;
        this.loginLogoImg = loginLogoImg;
        this.loginVerTv = loginVerTv;
        this.privacyTipCB = privacyTipCB;
        this.vpnCircle = vpnCircle;
        this.vpnLayout = vpnLayout;
        this.vpnText = vpnText;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityLoginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityLoginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the ConstraintLayout root; the root is added
        // to it afterward only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityLoginBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The id constant app_tip differs from the field name appTip; lookups run in field
            // order, so with several views missing the exception names whichever comes first,
            // starting here.
            id = R.id.app_tip;
            TextView appTip = ViewBindings.findChildViewById(rootView, id);
            if (appTip == null) {
                break missingId;
            }

            id = R.id.btnLogin;
            RoundButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_passwd;
            PasswordEditText etPasswd = ViewBindings.findChildViewById(rootView, id);
            if (etPasswd == null) {
                break missingId;
            }

            id = R.id.login_logo_img;
            ImageView loginLogoImg = ViewBindings.findChildViewById(rootView, id);
            if (loginLogoImg == null) {
                break missingId;
            }

            id = R.id.login_ver_tv;
            TextView loginVerTv = ViewBindings.findChildViewById(rootView, id);
            if (loginVerTv == null) {
                break missingId;
            }

            id = R.id.privacyTipCB;
            CheckBox privacyTipCB = ViewBindings.findChildViewById(rootView, id);
            if (privacyTipCB == null) {
                break missingId;
            }

            id = R.id.vpnCircle;
            // This lookup needs no narrower type than View, so only a missing vpnCircle id can
            // make it fail.
            View vpnCircle = ViewBindings.findChildViewById(rootView, id);
            if (vpnCircle == null) {
                break missingId;
            }

            id = R.id.vpnLayout;
            LinearLayout vpnLayout = ViewBindings.findChildViewById(rootView, id);
            if (vpnLayout == null) {
                break missingId;
            }

            id = R.id.vpn_text;
            TextView vpnText = ViewBindings.findChildViewById(rootView, id);
            if (vpnText == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown after all lookups have passed.
            return new ActivityLoginBinding((ConstraintLayout) rootView, appTip, btnLogin, etEmail, etPasswd, loginLogoImg, loginVerTv, privacyTipCB, vpnCircle, vpnLayout, vpnText);
        }
        // Example: without a view for et_passwd, id still holds R.id.et_passwd and the message
        // names it, for instance com.os.soft.lztapp:id/et_passwd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
