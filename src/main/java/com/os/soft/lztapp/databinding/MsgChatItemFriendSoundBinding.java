/*
 * Binds the seven named child views of an inflated msg_chat_item_friend_sound layout under a
 * LinearLayout root. Either inflate overload produces the root and passes it to bind. bind checks
 * each id once in field order and builds the instance only when all seven are found; otherwise it
 * throws, naming the first absent id.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class MsgChatItemFriendSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMsgBody;

  @NonNull
  public final LinearLayout llSound;

  @NonNull
  public final RadiusImageView msgArrow;

  @NonNull
  public final RadiusImageView msgAvatar;

  @NonNull
  public final TextView msgUserName;

  @NonNull
  public final ImageView soundMsgImg;

  @NonNull
  public final TextView txtSeconds;

  /**
   * Private, so instances come only from bind, whose checks make every argument non-null.
   */
  private MsgChatItemFriendSoundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMsgBody, @NonNull LinearLayout llSound,
      @NonNull RadiusImageView msgArrow, @NonNull RadiusImageView msgAvatar,
      @NonNull TextView msgUserName, @NonNull ImageView soundMsgImg, @NonNull TextView txtSeconds) {
    this.rootView = rootView;
    this.containerMsgBody = containerMsgBody;
    this.llSound = llSound;
    this.msgArrow = msgArrow;
    this.msgAvatar = msgAvatar;
    this.msgUserName = msgUserName;
    this.soundMsgImg = soundMsgImg;
    this.txtSeconds = txtSeconds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatItemFriendSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgChatItemFriendSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does. With attachToParent true, it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.msg_chat_item_friend_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemFriendSoundBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Of the seven lookups, a layout lacking both llSound and txtSeconds reports llSound, the
    // second, because the break skips the remaining checks.
    missingId: {
      id = R.id.containerMsgBody;
      LinearLayout containerMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (containerMsgBody == null) {
        break missingId;
      }

      id = R.id.llSound;
      LinearLayout llSound = ViewBindings.findChildViewById(rootView, id);
      if (llSound == null) {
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

      id = R.id.msgUserName;
      TextView msgUserName = ViewBindings.findChildViewById(rootView, id);
      if (msgUserName == null) {
        break missingId;
      }

      id = R.id.soundMsgImg;
      // soundMsgImg accepts any ImageView subclass. A view of another class under that id throws
      // ClassCastException at this assignment.
      ImageView soundMsgImg = ViewBindings.findChildViewById(rootView, id);
      if (soundMsgImg == null) {
        break missingId;
      }

      id = R.id.txtSeconds;
      TextView txtSeconds = ViewBindings.findChildViewById(rootView, id);
      if (txtSeconds == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, even
      // after every child was found.
      return new MsgChatItemFriendSoundBinding((LinearLayout) rootView, containerMsgBody, llSound,
          msgArrow, msgAvatar, msgUserName, soundMsgImg, txtSeconds);
    }
    // The failed integer id is converted to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
