/*
 * Binds the message-forward dialog layout, with typed fields for an avatar image and a title text,
 * a preview of the forwarded message as image and text, an input box, and the cancel and send
 * controls. The inflate overloads build the view tree and pass its own root to bind. bind looks up
 * seven children in field order and throws, naming the first one it cannot find.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class DialogChatMsgForwardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * RadiusImageView comes from the XUI library; the view with id avatar_img must be of that type.
   */
  @NonNull
  public final RadiusImageView avatarImg;

  /**
   * cancelBtn and sendBtn are typed as TextView, so the layout may use plain text views for them.
   * A Button also fits, since it extends TextView.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView forwardMsgImg;

  @NonNull
  public final TextView forwardMsgTv;

  @NonNull
  public final EditText msgEdt;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final TextView userTitle;

  private DialogChatMsgForwardBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiusImageView avatarImg, @NonNull TextView cancelBtn,
      @NonNull ImageView forwardMsgImg, @NonNull TextView forwardMsgTv, @NonNull EditText msgEdt,
      @NonNull TextView sendBtn, @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.cancelBtn = cancelBtn;
    this.forwardMsgImg = forwardMsgImg;
    this.forwardMsgTv = forwardMsgTv;
    this.msgEdt = msgEdt;
    this.sendBtn = sendBtn;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMsgForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is unattached and gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMsgForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_msg_forward, parent, false);
    if (attachToParent) {
      // Adding the view here, instead of inflating with attachToRoot true, keeps root as the
      // layout's own top view. With true, inflate would return parent, and bind would then cast
      // the wrong view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMsgForwardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids use underscores in some places, as avatar_img, cancel_btn, send_btn and
      // user_title, and camelCase in others, as forwardMsgImg, forwardMsgTv and msgEdt. The fields
      // are always camelCase.
      id = R.id.avatar_img;
      RadiusImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.forwardMsgImg;
      ImageView forwardMsgImg = ViewBindings.findChildViewById(rootView, id);
      if (forwardMsgImg == null) {
        break missingId;
      }

      id = R.id.forwardMsgTv;
      TextView forwardMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (forwardMsgTv == null) {
        break missingId;
      }

      id = R.id.msgEdt;
      EditText msgEdt = ViewBindings.findChildViewById(rootView, id);
      if (msgEdt == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      return new DialogChatMsgForwardBinding((RelativeLayout) rootView, avatarImg, cancelBtn,
          forwardMsgImg, forwardMsgTv, msgEdt, sendBtn, userTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
