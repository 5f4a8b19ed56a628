/*
 * Binds the verification-code layout R.layout.activity_code. inflate creates the view tree and
 * passes its root to bind, which finds ten child views by id: the EditTexts et_code and et_phonel,
 * the RoundButton btnNext, the XUI TitleBar and six TextViews. Only when all ten are found does
 * bind call the private constructor. Otherwise it throws, naming the first missing id, so a
 * binding never holds a null field.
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

public final class ActivityCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast means the layout's top element must be a LinearLayout.
   */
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
  public final TextView labUserName;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final TextView txtUsername;

  /**
   * Argument order matches the order in which bind looks the views up, with the root first.
   */
  private ActivityCodeBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnNext,
      @NonNull TextView btnSendCode, @NonNull EditText etCode, @NonNull EditText etPhonel,
      @NonNull TextView etSubTitle, @NonNull TextView etTitle, @NonNull TextView labUserName,
      @NonNull TitleBar titleBar, @NonNull TextView txtTip, @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSendCode = btnSendCode;
    this.etCode = etCode;
    this.etPhonel = etPhonel;
    this.etSubTitle = etSubTitle;
    this.etTitle = etTitle;
    this.labUserName = labUserName;
    this.titleBar = titleBar;
    this.txtTip = txtTip;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs layout params here. Attachment happens in the next step, so
    // the returned root is always the inflated layout.
    View root = inflater.inflate(R.layout.activity_code, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups stop at the first absent view; views after it are never looked up.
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

      id = R.id.labUserName;
      TextView labUserName = ViewBindings.findChildViewById(rootView, id);
      if (labUserName == null) {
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

      id = R.id.txt_username;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      // All ten views were found, so the root cast is the last check; a root of another type
      // throws ClassCastException here.
      return new ActivityCodeBinding((LinearLayout) rootView, btnNext, btnSendCode, etCode, etPhonel,
          etSubTitle, etTitle, labUserName, titleBar, txtTip, txtUsername);
    }
    // If txtTip is missing, the first eight lookups pass, id becomes R.id.txtTip, and the break
    // lands here. The message then ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
