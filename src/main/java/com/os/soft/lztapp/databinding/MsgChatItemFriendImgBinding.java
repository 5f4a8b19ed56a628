/*
 * Resolves the six named child views of an inflated msg_chat_item_friend_img layout, including
 * imageView of the app's own BubbleImageView class. bind does this once from a root view, whether
 * the root comes from inflate or from the caller. The resulting instance stays fixed. A missing
 * child ends the call with an exception instead of a binding.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.core.widget.BubbleImageView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class MsgChatItemFriendImgBinding implements ViewBinding {
  /**
   * Kept as LinearLayout so getRoot can return that type without a cast.
   */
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

  @NonNull
  public final TextView msgUserName;

  private MsgChatItemFriendImgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMsgBody, @NonNull BubbleImageView imageView,
      @NonNull RadiusImageView msgArrow, @NonNull RadiusImageView msgAvatar,
      @NonNull LinearLayout msgContent, @NonNull TextView msgUserName) {
    this.rootView = rootView;
    this.containerMsgBody = containerMsgBody;
    this.imageView = imageView;
    this.msgArrow = msgArrow;
    this.msgAvatar = msgAvatar;
    this.msgContent = msgContent;
    this.msgUserName = msgUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatItemFriendImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgChatItemFriendImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third inflater argument is fixed at false, so the root only borrows parent's layout
    // params. The addView below does the attaching and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.msg_chat_item_friend_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemFriendImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The six lookups run in field order. A layout lacking both msgAvatar and msgContent reports
    // msgAvatar, which is checked fourth, because the break skips the rest.
    missingId: {
      id = R.id.containerMsgBody;
      LinearLayout containerMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (containerMsgBody == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The view found under imageView must be a BubbleImageView. Any other class fails the
      // implicit cast with ClassCastException, not with the missing-view exception.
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

      id = R.id.msgUserName;
      TextView msgUserName = ViewBindings.findChildViewById(rootView, id);
      if (msgUserName == null) {
        break missingId;
      }

      return new MsgChatItemFriendImgBinding((LinearLayout) rootView, containerMsgBody, imageView,
          msgArrow, msgAvatar, msgContent, msgUserName);
    }
    // getResourceName turns the failed integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
