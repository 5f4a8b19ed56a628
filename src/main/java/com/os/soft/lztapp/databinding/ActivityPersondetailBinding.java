/*
 * Binds the activity_persondetail layout to typed fields, several of them widgets from the XUI
 * library. Both inflate overloads end in bind, which finds ten views by id below the root and
 * passes them to the private constructor. If any lookup fails, no binding is made and bind throws,
 * naming the first missing id. The root is returned from getRoot as a LinearLayout, and bind casts
 * to that type.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ActivityPersondetailBinding implements ViewBinding {
  /**
   * Top view of the layout, reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id btnAction. A second RoundButton is bound from the separate id showAction,
   * so the two fields always refer to different lookups.
   */
  @NonNull
  public final RoundButton btnAction;

  @NonNull
  public final XUIGroupListView groupListView;

  @NonNull
  public final RadiusImageView personIcon;

  /**
   * A LinearLayout found under the id sendMsgBtn. It is bound as a plain LinearLayout, not as a
   * button class.
   */
  @NonNull
  public final LinearLayout sendMsgBtn;

  @NonNull
  public final RelativeLayout sendMsgBtnLayout;

  @NonNull
  public final LinearLayout sendMsgBtnTip;

  @NonNull
  public final RoundButton showAction;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private ActivityPersondetailBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnAction, @NonNull XUIGroupListView groupListView,
      @NonNull RadiusImageView personIcon, @NonNull LinearLayout sendMsgBtn,
      @NonNull RelativeLayout sendMsgBtnLayout, @NonNull LinearLayout sendMsgBtnTip,
      @NonNull RoundButton showAction, @NonNull TextView tip, @NonNull TitleBar titleBar,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.groupListView = groupListView;
    this.personIcon = personIcon;
    this.sendMsgBtn = sendMsgBtn;
    this.sendMsgBtnLayout = sendMsgBtnLayout;
    this.sendMsgBtnTip = sendMsgBtnTip;
    this.showAction = showAction;
    this.tip = tip;
    this.titleBar = titleBar;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityPersondetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersondetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the inflater returns the layout root itself, which
    // bind needs. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_persondetail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersondetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Views are checked in the order written here. For example, if sendMsgBtn and tip were both
    // absent, id would still hold R.id.sendMsgBtn when the block is left, and the message would
    // name it.
    missingId: {
      id = R.id.btnAction;
      RoundButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.groupListView;
      XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.personIcon;
      RadiusImageView personIcon = ViewBindings.findChildViewById(rootView, id);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.sendMsgBtn;
      LinearLayout sendMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgBtn == null) {
        break missingId;
      }

      id = R.id.sendMsgBtnLayout;
      RelativeLayout sendMsgBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgBtnLayout == null) {
        break missingId;
      }

      id = R.id.sendMsgBtnTip;
      LinearLayout sendMsgBtnTip = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgBtnTip == null) {
        break missingId;
      }

      id = R.id.showAction;
      RoundButton showAction = ViewBindings.findChildViewById(rootView, id);
      if (showAction == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // All ten views were found by this point. Casting the root throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new ActivityPersondetailBinding((LinearLayout) rootView, btnAction, groupListView,
          personIcon, sendMsgBtn, sendMsgBtnLayout, sendMsgBtnTip, showAction, tip, titleBar,
          txtName);
    }
    // id holds the first failed lookup. Its resource name makes the exception message readable
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
