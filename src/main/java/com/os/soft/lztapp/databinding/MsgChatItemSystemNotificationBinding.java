/*
 * Binds the five views of the msg_chat_item_system_notification layout under a LinearLayout root.
 * Unlike the other bindings shown, containerMsgBody here is a ConstraintLayout, and there are no
 * avatar or arrow views. inflate builds the layout and then calls bind, which looks up each ID in
 * order and throws on the first one missing. A returned binding therefore has every field
 * non-null.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

public final class MsgChatItemSystemNotificationBinding implements ViewBinding {
  /**
   * Stored as given to bind, after the cast, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ConstraintLayout. Code that treats containerMsgBody as a LinearLayout, as the other
   * bindings allow, will not compile against this field.
   */
  @NonNull
  public final ConstraintLayout containerMsgBody;

  @NonNull
  public final TextView msgCardAction;

  @NonNull
  public final TextView msgCardContent;

  @NonNull
  public final TextView msgCardTitle;

  @NonNull
  public final LinearLayout msgSystemNotification;

  /**
   * Only bind calls this. msgCardAction, msgCardContent and msgCardTitle are all TextViews, so
   * their positions in the call must match the parameter order exactly.
   */
  private MsgChatItemSystemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerMsgBody, @NonNull TextView msgCardAction,
      @NonNull TextView msgCardContent, @NonNull TextView msgCardTitle,
      @NonNull LinearLayout msgSystemNotification) {
    this.rootView = rootView;
    this.containerMsgBody = containerMsgBody;
    this.msgCardAction = msgCardAction;
    this.msgCardContent = msgCardContent;
    this.msgCardTitle = msgCardTitle;
    this.msgSystemNotification = msgSystemNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatItemSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgChatItemSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. When attachToParent is true, the root is added by
    // hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.msg_chat_item_system_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemSystemNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any break, control skips the return, and id holds the ID of the view that could not be
    // found.
    missingId: {
      id = R.id.containerMsgBody;
      // If the view under containerMsgBody is not a ConstraintLayout, this assignment throws
      // ClassCastException instead of taking the null branch.
      ConstraintLayout containerMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (containerMsgBody == null) {
        break missingId;
      }

      id = R.id.msgCardAction;
      TextView msgCardAction = ViewBindings.findChildViewById(rootView, id);
      if (msgCardAction == null) {
        break missingId;
      }

      id = R.id.msgCardContent;
      TextView msgCardContent = ViewBindings.findChildViewById(rootView, id);
      if (msgCardContent == null) {
        break missingId;
      }

      id = R.id.msgCardTitle;
      TextView msgCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgCardTitle == null) {
        break missingId;
      }

      id = R.id.msgSystemNotification;
      LinearLayout msgSystemNotification = ViewBindings.findChildViewById(rootView, id);
      if (msgSystemNotification == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new MsgChatItemSystemNotificationBinding((LinearLayout) rootView, containerMsgBody,
          msgCardAction, msgCardContent, msgCardTitle, msgSystemNotification);
    }
    // Builds the message from the failing ID's resource name. For example, a missing msgCardTitle
    // gives a name ending in id/msgCardTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
