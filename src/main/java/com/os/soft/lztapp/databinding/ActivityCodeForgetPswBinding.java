/*
 * Binds the forgot-password code layout R.layout.activity_code_forget_psw to typed fields in the
 * same way. inflate builds the tree, bind resolves nine children by id in field order, and the
 * private constructor is reached only when all nine exist. Its field set differs from
 * ActivityCodeBinding: it has edtUsername and lacks labUserName and txtUsername.
 */
package com.os.soft.lztapp.databinding;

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

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class ActivityCodeForgetPswBinding implements ViewBinding {
  /**
   * Root of the layout; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnNext;

  @NonNull
  public final TextView btnSendCode;

  /**
   * The only field here that ActivityCodeBinding does not also declare.
   */
  @NonNull
  public final EditText edtUsername;

  @NonNull
  public final EditText etCode;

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

  /**
   * Private: instances come only from bind, after all nine lookups have succeeded.
   */
  private ActivityCodeForgetPswBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnNext, @NonNull TextView btnSendCode, @NonNull EditText edtUsername,
      @NonNull EditText etCode, @NonNull EditText etPhonel, @NonNull TextView etSubTitle,
      @NonNull TextView etTitle, @NonNull TitleBar titleBar, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSendCode = btnSendCode;
    this.edtUsername = edtUsername;
    this.etCode = etCode;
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
  public static ActivityCodeForgetPswBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeForgetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, the addView below attaches the
    // root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_code_forget_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeForgetPswBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step sets id before its lookup, so on a break id names the view that was not found.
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
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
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

      // The root is cast to LinearLayout only after all nine child lookups have succeeded.
      return new ActivityCodeForgetPswBinding((LinearLayout) rootView, btnNext, btnSendCode,
          edtUsername, etCode, etPhonel, etSubTitle, etTitle, titleBar, txtTip);
    }
    // If edt_username is missing, the first two lookups pass and id holds R.id.edt_username. The
    // thrown message carries that entry's resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
