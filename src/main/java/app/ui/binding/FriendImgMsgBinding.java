/*
 * Wraps the msg_chat_item_friend_img layout and exposes its six required children as typed final
 * fields, among them a BubbleImageView and two RadiusImageView instances. inflate builds the tree
 * and delegates to bind, which resolves every child by id before the constructor runs. An instance
 * returned by bind or inflate therefore never holds a null view; a missing child throws instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.core.widget.BubbleImageView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import uni.UNI0A9200E.R;

public final class FriendImgMsgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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

  public FriendImgMsgBinding(@NonNull LinearLayout rootView,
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
  public static FriendImgMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from parent;
    // the optional attach follows as a separate step.
    View root = inflater.inflate(R.layout.msg_chat_item_friend_img, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendImgMsgBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // A null result from any lookup breaks out of this block to the throw below, with id left at
    // the id that failed. For example, a missing msgContent leaves id at R.id.msgContent, and
    // msgUserName is never searched.
    missingId: {
      id = R.id.containerMsgBody;
      LinearLayout containerMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (containerMsgBody == null) {
        break missingId;
      }

      id = R.id.imageView;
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

      // The root is cast to LinearLayout, so this layout's root must be of that type.
      return new FriendImgMsgBinding((LinearLayout) rootView, containerMsgBody, imageView,
          msgArrow, msgAvatar, msgContent, msgUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
