/*
 * Binds the activity_login layout, whose root is a ConstraintLayout, and exposes eleven required
 * children as final typed fields. These include two text inputs (one a PasswordEditText), a
 * RoundButton, a CheckBox, an ImageView, several text views and three vpn-prefixed views. The
 * one-argument inflate passes no parent; the full inflate builds the tree and calls bind. bind
 * finds every child by id and constructs the binding only when all are present; otherwise it
 * throws with the name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.ui.view.PasswordEditText;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import uni.UNI0A9200E.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView appTip;

  @NonNull
  public final RoundButton btnLogin;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final PasswordEditText etPasswd;

  @NonNull
  public final ImageView loginLogoImg;

  @NonNull
  public final TextView loginVerTv;

  @NonNull
  public final LinearLayout lzLogoLayout;

  @NonNull
  public final CheckBox privacyTipCB;

  /**
   * vpnCircle is held as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View vpnCircle;

  @NonNull
  public final LinearLayout vpnLayout;

  @NonNull
  public final TextView vpnText;

  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appTip,
      @NonNull RoundButton btnLogin, @NonNull EditText etEmail, @NonNull PasswordEditText etPasswd,
      @NonNull ImageView loginLogoImg, @NonNull TextView loginVerTv,
      @NonNull LinearLayout lzLogoLayout, @NonNull CheckBox privacyTipCB, @NonNull View vpnCircle,
      @NonNull LinearLayout vpnLayout, @NonNull TextView vpnText) {
    this.rootView = rootView;
    this.appTip = appTip;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPasswd = etPasswd;
    this.loginLogoImg = loginLogoImg;
    this.loginVerTv = loginVerTv;
    this.lzLogoLayout = lzLogoLayout;
    this.privacyTipCB = privacyTipCB;
    this.vpnCircle = vpnCircle;
    this.vpnLayout = vpnLayout;
    this.vpnText = vpnText;
  }

  /**
   * Returns the ConstraintLayout type rather than View, matching the root cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but with attach false lets the root's layout params come from parent,
    // while the attach step, if any, runs separately.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Any null lookup breaks out of this block past the return, with id holding the failed id. For
    // instance, if privacyTipCB is absent, id is R.id.privacyTipCB and the three vpn lookups after
    // it never run.
    missingId: {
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

      id = R.id.lzLogoLayout;
      LinearLayout lzLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (lzLogoLayout == null) {
        break missingId;
      }

      id = R.id.privacyTipCB;
      CheckBox privacyTipCB = ViewBindings.findChildViewById(rootView, id);
      if (privacyTipCB == null) {
        break missingId;
      }

      id = R.id.vpnCircle;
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LoginBinding((ConstraintLayout) rootView, appTip, btnLogin, etEmail, etPasswd,
          loginLogoImg, loginVerTv, lzLogoLayout, privacyTipCB, vpnCircle, vpnLayout, vpnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
