/*
 * Gives typed, non-null access to the five required child views of the msg_chat_item_me_img
 * layout, including a BubbleImageView for the picture. The inflate methods inflate that layout and
 * pass the root to bind, which builds the instance only after every lookup succeeds.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.core.widget.BubbleImageView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class MsgChatItemMeImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMsgBody;

  @NonNull
  public final BubbleImageView imageView;

  @NonNull
  public final RadiusImageView msgArrow;

  @NonNull
  public final RadiusImageView msgAvatar;

  @NonNull
  public final LinearLayout msgContent;

  private MsgChatItemMeImgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMsgBody, @NonNull BubbleImageView imageView,
      @NonNull RadiusImageView msgArrow, @NonNull RadiusImageView msgAvatar,
      @NonNull LinearLayout msgContent) {
    this.rootView = rootView;
    this.containerMsgBody = containerMsgBody;
    this.imageView = imageView;
    this.msgArrow = msgArrow;
    this.msgAvatar = msgAvatar;
    this.msgContent = msgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatItemMeImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgChatItemMeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent, while attaching stays under the flag below.
    View root = inflater.inflate(R.layout.msg_chat_item_me_img, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemMeImgBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID left in id.
    int id;
    missingId: {
      id = R.id.containerMsgBody;
      LinearLayout containerMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (containerMsgBody == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The result is assigned to a BubbleImageView, so the view with this ID must be of that
      // class, or the lookup fails with a cast error.
      BubbleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.msgArrow;
      RadiusImageView msgArrow = ViewBindings.findChildViewById(rootView, id);
      if (msgArrow == null) {
        break missingId;
      }

      id = R.id.msgAvatar;
      RadiusImageView msgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgAvatar == null) {
        break missingId;
      }

      id = R.id.msgContent;
      LinearLayout msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      // Reached only when all five views exist, and the root must also be a LinearLayout for this
      // cast to succeed.
      return new MsgChatItemMeImgBinding((LinearLayout) rootView, containerMsgBody, imageView,
          msgArrow, msgAvatar, msgContent);
    }
    // Example: if msgContent is missing, four checks pass and id holds R.id.msgContent, so the
    // message ends with its "<package>:id/msgContent" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
