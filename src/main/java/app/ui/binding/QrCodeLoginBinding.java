/*
 * Binds the activity_qrcode_login layout, whose root is a ConstraintLayout, to eight typed child
 * views. The inflate overloads create the view tree and defer to bind. bind resolves each id in a
 * fixed order and either constructs the binding or throws a NullPointerException carrying the
 * resource name of the first id not found. The binding holds no state besides these final view
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import uni.UNI0A9200E.R;

public final class QrCodeLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A plain View with no narrower type, so only View methods apply to it.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView cancelBtn;

  /**
   * An ImageView used as the close control. Clicks come through the View listener API.
   */
  @NonNull
  public final ImageView closeBtn;

  /**
   * XUI RoundButton rather than a framework Button.
   */
  @NonNull
  public final RoundButton loginBtn;

  /**
   * Unlike the other bindings here, titleBar is a plain TextView, not the XUI TitleBar. Code that
   * treats it as a TitleBar will not compile.
   */
  @NonNull
  public final TextView titleBar;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView titleIconTip;

  @NonNull
  public final TextView userName;

  public QrCodeLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView cancelBtn, @NonNull ImageView closeBtn, @NonNull RoundButton loginBtn,
      @NonNull TextView titleBar, @NonNull ImageView titleIcon, @NonNull TextView titleIconTip,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.bg = bg;
    this.cancelBtn = cancelBtn;
    this.closeBtn = closeBtn;
    this.loginBtn = loginBtn;
    this.titleBar = titleBar;
    this.titleIcon = titleIcon;
    this.titleIconTip = titleIconTip;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. With attachToParent true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_qrcode_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Order of checks: bg, cancelBtn, closeBtn, loginBtn, titleBar, titleIcon, titleIconTip,
    // userName. The exception names the earliest one missing in this order.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      RoundButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleIcon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.titleIconTip;
      TextView titleIconTip = ViewBindings.findChildViewById(rootView, id);
      if (titleIconTip == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new QrCodeLoginBinding((ConstraintLayout) rootView, bg, cancelBtn, closeBtn, loginBtn,
          titleBar, titleIcon, titleIconTip, userName);
    }
    // Produces the full package:type/name string of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
