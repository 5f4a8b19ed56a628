/*
 * Binds the views of the msg_chat_item_me_sound layout: seven child views under a LinearLayout
 * root. inflate creates the layout and passes it to bind; callers with an existing tree call bind
 * directly. bind checks each ID in turn and throws on the first one missing, so every field of a
 * returned binding is non-null.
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

public final class MsgChatItemMeSoundBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind was given, after the LinearLayout cast.
   */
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
  public final LinearLayout msgSound;

  @NonNull
  public final ImageView soundMsgImg;

  @NonNull
  public final TextView txtSeconds;

  /**
   * Only bind calls this, and only after all seven lookups succeeded. The argument order must
   * follow the parameter list.
   */
  private MsgChatItemMeSoundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMsgBody, @NonNull LinearLayout llSound,
      @NonNull RadiusImageView msgArrow, @NonNull RadiusImageView msgAvatar,
      @NonNull LinearLayout msgSound, @NonNull ImageView soundMsgImg,
      @NonNull TextView txtSeconds) {
    this.rootView = rootView;
    this.containerMsgBody = containerMsgBody;
    this.llSound = llSound;
    this.msgArrow = msgArrow;
    this.msgAvatar = msgAvatar;
    this.msgSound = msgSound;
    this.soundMsgImg = soundMsgImg;
    this.txtSeconds = txtSeconds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container, and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static MsgChatItemMeSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgChatItemMeSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. Adding the root to parent is done
    // below, and only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.msg_chat_item_me_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemMeSoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break jumps past the return to the error path, with id left at the ID whose lookup
    // returned null.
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
      // The image view under msgArrow must be a RadiusImageView. A different view class under this
      // ID throws ClassCastException rather than breaking out.
      RadiusImageView msgArrow = ViewBindings.findChildViewById(rootView, id);
      if (msgArrow == null) {
        break missingId;
      }

      id = R.id.msgAvatar;
      RadiusImageView msgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgAvatar == null) {
        break missingId;
      }

      id = R.id.msgSound;
      LinearLayout msgSound = ViewBindings.findChildViewById(rootView, id);
      if (msgSound == null) {
        break missingId;
      }

      id = R.id.soundMsgImg;
      ImageView soundMsgImg = ViewBindings.findChildViewById(rootView, id);
      if (soundMsgImg == null) {
        break missingId;
      }

      id = R.id.txtSeconds;
      TextView txtSeconds = ViewBindings.findChildViewById(rootView, id);
      if (txtSeconds == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new MsgChatItemMeSoundBinding((LinearLayout) rootView, containerMsgBody, llSound,
          msgArrow, msgAvatar, msgSound, soundMsgImg, txtSeconds);
    }
    // Builds the message from the resource name of the first missing ID. For example, a missing
    // txtSeconds gives a name ending in id/txtSeconds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
