/*
 * Binds the seven child views of the msg_chat_item_friend_voice_call layout, plus its LinearLayout
 * root. inflate builds the layout and passes its root to bind. bind finds each view by id in order
 * and throws, naming the id, as soon as one is missing.
 */
package app.ui.binding;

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

import com.xuexiang.xui.widget.imageview.RadiusImageView;

import uni.UNI0A9200E.R;

public final class MsgChatItemFriendVoiceCallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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

  public MsgChatItemFriendVoiceCallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMsgBody, @NonNull LinearLayout llSound,
      @NonNull RadiusImageView msgArrow, @NonNull RadiusImageView msgAvatar,
      @NonNull TextView msgUserName, @NonNull ImageView soundMsgImg,
      @NonNull TextView txtSeconds) {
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

  /**
   * This three-argument inflate is the only inflate here. It inflates with attachToRoot false, so
   * the item stays detached unless attachToParent asks to add it. With true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static MsgChatItemFriendVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_chat_item_friend_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemFriendVoiceCallBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error below can name it.
    int id;
    // The lookups run in this order and stop at the first null, leaving id on that view.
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
      ImageView soundMsgImg = ViewBindings.findChildViewById(rootView, id);
      if (soundMsgImg == null) {
        break missingId;
      }

      id = R.id.txtSeconds;
      TextView txtSeconds = ViewBindings.findChildViewById(rootView, id);
      if (txtSeconds == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, so a root of another type throws ClassCastException even
      // when every child view was found.
      return new MsgChatItemFriendVoiceCallBinding((LinearLayout) rootView, containerMsgBody,
          llSound, msgArrow, msgAvatar, msgUserName, soundMsgImg, txtSeconds);
    }
    // Reached only by a break. For example, if containerMsgBody and llSound exist but msgArrow
    // does not, id stays R.id.msgArrow and the message ends in id/msgArrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
