/*
 * Holds the views of the msg_chat_item_friend_sound layout: a LinearLayout root and seven required
 * children. Those are two LinearLayouts, two RadiusImageViews, a plain ImageView and two
 * TextViews. inflate inflates the layout with the optional parent for layout params, attaches it
 * itself when asked, and passes the root to bind. bind checks the seven ids in order and returns a
 * filled instance, or throws a NullPointerException with the name of the first id not found.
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

public final class MsgChatItemFriendSoundBinding implements ViewBinding {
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

  /**
   * bind passes arguments in the order declared here. Pairs of parameters share the types
   * LinearLayout, RadiusImageView and TextView, so an order mistake within a pair compiles without
   * error.
   */
  public MsgChatItemFriendSoundBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static MsgChatItemFriendSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root by hand below means bind receives the inflated layout
    // itself and not the parent.
    View root = inflater.inflate(R.layout.msg_chat_item_friend_sound, parent, false);
    // A null parent with attachToParent true throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemFriendSoundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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
      // soundMsgImg is a plain ImageView, unlike the RadiusImageView type used for the arrow and
      // avatar ids.
      ImageView soundMsgImg = ViewBindings.findChildViewById(rootView, id);
      if (soundMsgImg == null) {
        break missingId;
      }

      id = R.id.txtSeconds;
      TextView txtSeconds = ViewBindings.findChildViewById(rootView, id);
      if (txtSeconds == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new MsgChatItemFriendSoundBinding((LinearLayout) rootView, containerMsgBody, llSound,
          msgArrow, msgAvatar, msgUserName, soundMsgImg, txtSeconds);
    }
    // The message carries the full resource name of the id held at the failed step, for example
    // txtSeconds when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
