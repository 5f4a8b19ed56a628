/*
 * Holds the views of the msg_chat_item_friend_text layout: a LinearLayout root, a body container,
 * two RadiusImageViews, a FrameLayout msgText, a TextView msgTextMeTv and a user name TextView.
 * inflate inflates the layout against an optional parent without letting the inflater attach,
 * attaches by hand if asked, and calls bind. bind resolves the six ids in a fixed order. It
 * returns a filled instance, or throws a NullPointerException with the first missing id's resource
 * name.
 */
package app.ui.binding;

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

import com.xuexiang.xui.widget.imageview.RadiusImageView;

import uni.UNI0A9200E.R;

public final class MsgChatItemFriendTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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

  /**
   * bind supplies arguments in this order. msgArrow and msgAvatar share a type, as do msgTextMeTv
   * and msgUserName, so swapping either pair compiles but binds the wrong view.
   */
  public MsgChatItemFriendTextBinding(@NonNull LinearLayout rootView,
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
  public static MsgChatItemFriendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done below, so bind always gets
    // the inflated root.
    View root = inflater.inflate(R.layout.msg_chat_item_friend_text, parent, false);
    // With attachToParent true, a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemFriendTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.containerMsgBody;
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
      // msgText must be a FrameLayout in the layout. The TextView among these views is
      // msgTextMeTv, looked up next.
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

      // Reached only when all six lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new MsgChatItemFriendTextBinding((LinearLayout) rootView, containerMsgBody, msgArrow,
          msgAvatar, msgText, msgTextMeTv, msgUserName);
    }
    // id holds the id of the lookup that returned null. For example, a layout lacking only
    // msgUserName yields a message with msgUserName's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
