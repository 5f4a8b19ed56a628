/*
 * Holds the ten named child views of an inflated msg_chat_item_friend_file layout as typed public
 * fields under a LinearLayout root. The inflate overloads produce the root view and pass it to
 * bind, which also accepts a root inflated by the caller. bind resolves every child exactly once,
 * so later reads are plain field accesses. It either returns a fully populated instance or throws,
 * and never returns a partial one.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class MsgChatItemFriendFileBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMsgBody;

  @NonNull
  public final View containerSeparator;

  @NonNull
  public final TextView fileTimeTv;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RadiusImageView msgArrow;

  @NonNull
  public final RadiusImageView msgAvatar;

  @NonNull
  public final RelativeLayout msgFile;

  @NonNull
  public final TextView msgUserName;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDesc;

  private MsgChatItemFriendFileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMsgBody, @NonNull View containerSeparator,
      @NonNull TextView fileTimeTv, @NonNull ImageView imgIcon, @NonNull RadiusImageView msgArrow,
      @NonNull RadiusImageView msgAvatar, @NonNull RelativeLayout msgFile,
      @NonNull TextView msgUserName, @NonNull TextView txtContent, @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.containerMsgBody = containerMsgBody;
    this.containerSeparator = containerSeparator;
    this.fileTimeTv = fileTimeTv;
    this.imgIcon = imgIcon;
    this.msgArrow = msgArrow;
    this.msgAvatar = msgAvatar;
    this.msgFile = msgFile;
    this.msgUserName = msgUserName;
    this.txtContent = txtContent;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatItemFriendFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgChatItemFriendFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching is done by hand below, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.msg_chat_item_friend_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemFriendFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Children are checked in field declaration order. If a layout lacks both imgIcon and txtDesc,
    // the error names imgIcon, the fourth of ten lookups, and txtDesc, the tenth, is never
    // reached.
    missingId: {
      id = R.id.containerMsgBody;
      LinearLayout containerMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (containerMsgBody == null) {
        break missingId;
      }

      id = R.id.containerSeparator;
      // containerSeparator is typed as plain View, so a view of any class with that id is
      // accepted. For the typed lookups, a view of an incompatible class throws ClassCastException
      // at the assignment.
      View containerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (containerSeparator == null) {
        break missingId;
      }

      id = R.id.fileTimeTv;
      TextView fileTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (fileTimeTv == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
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

      id = R.id.msgFile;
      RelativeLayout msgFile = ViewBindings.findChildViewById(rootView, id);
      if (msgFile == null) {
        break missingId;
      }

      id = R.id.msgUserName;
      TextView msgUserName = ViewBindings.findChildViewById(rootView, id);
      if (msgUserName == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several TextViews sit side by
      // side, so swapping two of them still compiles but crosses the fields.
      return new MsgChatItemFriendFileBinding((LinearLayout) rootView, containerMsgBody,
          containerSeparator, fileTimeTv, imgIcon, msgArrow, msgAvatar, msgFile, msgUserName,
          txtContent, txtDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
