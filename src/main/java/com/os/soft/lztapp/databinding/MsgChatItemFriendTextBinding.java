/*
 * Gives typed, non-null access to the views of the msg_chat_item_friend_text layout. The inflate
 * methods inflate the layout and pass the new root to bind, and bind can also be called on a root
 * inflated elsewhere. bind looks up every required child by ID before it builds the instance, so
 * an instance exists only when all six are present.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class MsgChatItemFriendTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMsgBody;

  @NonNull
  public final RadiusImageView msgArrow;

  @NonNull
  public final RadiusImageView msgAvatar;

  @NonNull
  public final FrameLayout msgText;

  @NonNull
  public final TextView msgTextMeTv;

  @NonNull
  public final TextView msgUserName;

  private MsgChatItemFriendTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMsgBody, @NonNull RadiusImageView msgArrow,
      @NonNull RadiusImageView msgAvatar, @NonNull FrameLayout msgText,
      @NonNull TextView msgTextMeTv, @NonNull TextView msgUserName) {
    this.rootView = rootView;
    this.containerMsgBody = containerMsgBody;
    this.msgArrow = msgArrow;
    this.msgAvatar = msgAvatar;
    this.msgText = msgText;
    this.msgTextMeTv = msgTextMeTv;
    this.msgUserName = msgUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatItemFriendTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgChatItemFriendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Passing false
    // stops the inflater from attaching the view, so attaching depends solely on attachToParent
    // below.
    View root = inflater.inflate(R.layout.msg_chat_item_friend_text, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemFriendTextBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID left in id.
    int id;
    missingId: {
      id = R.id.containerMsgBody;
      // findChildViewById searches only beneath rootView, so the root itself never satisfies one
      // of these IDs.
      LinearLayout containerMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (containerMsgBody == null) {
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

      id = R.id.msgText;
      FrameLayout msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.msgTextMeTv;
      TextView msgTextMeTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTextMeTv == null) {
        break missingId;
      }

      id = R.id.msgUserName;
      TextView msgUserName = ViewBindings.findChildViewById(rootView, id);
      if (msgUserName == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A root that is not a LinearLayout
      // therefore fails here with a ClassCastException, not with the missing-view error.
      return new MsgChatItemFriendTextBinding((LinearLayout) rootView, containerMsgBody, msgArrow,
          msgAvatar, msgText, msgTextMeTv, msgUserName);
    }
    // Example: if msgArrow is absent, the second check breaks out with id still set to
    // R.id.msgArrow, and the message reads "Missing required view with ID: <package>:id/msgArrow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
