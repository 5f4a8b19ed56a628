/*
 * Binds the activity_code_forget_psw layout, a LinearLayout root with nine required child views,
 * to typed final fields. Both inflate overloads end in bind, which can also be called on a root
 * the caller inflated. bind checks the ids one after another and either returns a fully populated
 * binding or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import uni.UNI0A9200E.R;

public final class ForgetPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the XUI RoundButton, so its own styling methods are available in addition to the
   * usual Button API.
   */
  @NonNull
  public final RoundButton btnNext;

  /**
   * Typed as a TextView even though it acts as a button, so click handling goes through the plain
   * View listener.
   */
  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final EditText edtUsername;

  /**
   * The field name differs from its id: bind fills it from R.id.et_code.
   */
  @NonNull
  public final EditText codeEt;

  /**
   * Bound from R.id.et_phonel. The name is kept exactly as the id gives it.
   */
  @NonNull
  public final EditText etPhonel;

  @NonNull
  public final TextView etSubTitle;

  @NonNull
  public final TextView etTitle;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView txtTip;

  public ForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnNext,
      @NonNull TextView btnSendCode, @NonNull EditText edtUsername, @NonNull EditText codeEt,
      @NonNull EditText etPhonel, @NonNull TextView etSubTitle, @NonNull TextView etTitle,
      @NonNull TitleBar titleBar, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSendCode = btnSendCode;
    this.edtUsername = edtUsername;
    this.codeEt = codeEt;
    this.etPhonel = etPhonel;
    this.etSubTitle = etSubTitle;
    this.etTitle = etTitle;
    this.titleBar = titleBar;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. A true
    // attachToParent requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.activity_code_forget_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run from btnNext to txtTip in this order. If, say, both et_code and txtTip are
    // absent, the message names et_code, because it is checked first.
    missingId: {
      id = R.id.btnNext;
      RoundButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.edt_username;
      EditText edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.et_phonel;
      EditText etPhonel = ViewBindings.findChildViewById(rootView, id);
      if (etPhonel == null) {
        break missingId;
      }

      id = R.id.et_sub_title;
      TextView etSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (etSubTitle == null) {
        break missingId;
      }

      id = R.id.et_title;
      TextView etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtTip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      // The passed root must be a LinearLayout, or this cast throws even after every child lookup
      // succeeded.
      return new ForgetPasswordBinding((LinearLayout) rootView, btnNext, btnSendCode, edtUsername,
          codeEt, etPhonel, etSubTitle, etTitle, titleBar, txtTip);
    }
    // Resolves the failing id to its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
