/*
 * Binds the five views of the msg_chat_item_me_text layout under a LinearLayout root. inflate
 * creates the layout and then calls bind; bind can also wrap a tree built elsewhere. bind looks up
 * each ID in turn and throws on the first one missing, so a returned binding has no null fields.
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

public final class MsgChatItemMeTextBinding implements ViewBinding {
  /**
   * The object bind received. It is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMsgBody;

  @NonNull
  public final RadiusImageView msgArrow;

  @NonNull
  public final RadiusImageView msgAvatar;

  /**
   * msgText is a FrameLayout, while msgTextMeTv is a TextView with its own ID. bind checks both
   * separately.
   */
  @NonNull
  public final FrameLayout msgText;

  @NonNull
  public final TextView msgTextMeTv;

  /**
   * Called only from bind, after every view has been found and is non-null.
   */
  private MsgChatItemMeTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMsgBody, @NonNull RadiusImageView msgArrow,
      @NonNull RadiusImageView msgAvatar, @NonNull FrameLayout msgText,
      @NonNull TextView msgTextMeTv) {
    this.rootView = rootView;
    this.containerMsgBody = containerMsgBody;
    this.msgArrow = msgArrow;
    this.msgAvatar = msgAvatar;
    this.msgText = msgText;
    this.msgTextMeTv = msgTextMeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatItemMeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgChatItemMeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can create layout params. Attaching is done by hand
    // below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.msg_chat_item_me_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemMeTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break exits here with id holding the ID that just failed, skipping the return. For
    // example, if only msgTextMeTv is missing, id is R.id.msgTextMeTv when the error is built.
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
      // A view under msgText that is not a FrameLayout raises ClassCastException at this
      // assignment instead of taking the null branch.
      FrameLayout msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.msgTextMeTv;
      TextView msgTextMeTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTextMeTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The LinearLayout cast requires the layout's
      // root to be that type.
      return new MsgChatItemMeTextBinding((LinearLayout) rootView, containerMsgBody, msgArrow,
          msgAvatar, msgText, msgTextMeTv);
    }
    // getResourceName turns the ID into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
