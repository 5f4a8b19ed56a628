/*
 * Wraps the activity_vpn_auth layout in one object with a root LinearLayout and eight typed views:
 * a RoundButton, four TextViews, two EditTexts and a TitleBar. Both inflate overloads create the
 * view tree, attach it to parent only on request, and hand it to bind. bind resolves the eight ids
 * one after another inside a labeled block and creates the binding only when all are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first absent id.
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

public final class ActivityVpnAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnNext;

  @NonNull
  public final TextView btnSendCode;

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
   * Private and reached only from bind, so every field it fills is non-null. The fields are final
   * and never reassigned.
   */
  private ActivityVpnAuthBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnNext,
      @NonNull TextView btnSendCode, @NonNull EditText etCode, @NonNull EditText etPhonel,
      @NonNull TextView etSubTitle, @NonNull TextView etTitle, @NonNull TitleBar titleBar,
      @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSendCode = btnSendCode;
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
  public static ActivityVpnAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_vpn_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnAuthBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The order is btnNext, btnSendCode, et_code, et_phonel, et_sub_title, et_title, titleBar,
    // txtTip. A layout lacking both et_code and txtTip is reported as missing et_code, and the
    // later ids are never looked up.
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

      return new ActivityVpnAuthBinding((LinearLayout) rootView, btnNext, btnSendCode, etCode,
          etPhonel, etSubTitle, etTitle, titleBar, txtTip);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
