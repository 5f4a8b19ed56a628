/*
 * Binds the layout msg_chat_item_me_clouddrvie to typed, final references for its root and nine
 * child views. It follows the friend-side binding step for step but has no msgUserName view, so
 * both the constructor and bind handle one view fewer. inflate builds the tree and hands its root
 * to bind. bind looks up each child by ID and throws on the first one absent; otherwise it
 * constructs the binding, which just keeps the references.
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

public final class MsgChatItemMeClouddrvieBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cloudDriveCard;

  @NonNull
  public final TextView cloudDriveFileName;

  @NonNull
  public final TextView cloudDriveFileOwner;

  @NonNull
  public final TextView cloudDriveFilePermission;

  @NonNull
  public final LinearLayout containerMsgBody;

  @NonNull
  public final ImageView meetingCardContentLayout;

  @NonNull
  public final RadiusImageView msgArrow;

  @NonNull
  public final RadiusImageView msgAvatar;

  @NonNull
  public final LinearLayout previewLayout;

  /**
   * Keeps the given views as they are; only bind checks that each exists, so other callers are
   * responsible for passing the right ones.
   */
  public MsgChatItemMeClouddrvieBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cloudDriveCard, @NonNull TextView cloudDriveFileName,
      @NonNull TextView cloudDriveFileOwner, @NonNull TextView cloudDriveFilePermission,
      @NonNull LinearLayout containerMsgBody, @NonNull ImageView meetingCardContentLayout,
      @NonNull RadiusImageView msgArrow, @NonNull RadiusImageView msgAvatar,
      @NonNull LinearLayout previewLayout) {
    this.rootView = rootView;
    this.cloudDriveCard = cloudDriveCard;
    this.cloudDriveFileName = cloudDriveFileName;
    this.cloudDriveFileOwner = cloudDriveFileOwner;
    this.cloudDriveFilePermission = cloudDriveFilePermission;
    this.containerMsgBody = containerMsgBody;
    this.meetingCardContentLayout = meetingCardContentLayout;
    this.msgArrow = msgArrow;
    this.msgAvatar = msgAvatar;
    this.previewLayout = previewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatItemMeClouddrvieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new item root, not the parent, so bind receives the right view;
    // parent is still used for its layout parameters.
    View root = inflater.inflate(R.layout.msg_chat_item_me_clouddrvie, parent, false);
    // Here parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemMeClouddrvieBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched, which the error path below reports if the search
    // fails.
    int id;
    // Leaving this block through a break skips the return, so the lookup order decides which
    // missing ID is reported when several are absent, e.g. cloudDriveCard before previewLayout.
    missingId: {
      id = R.id.cloudDriveCard;
      LinearLayout cloudDriveCard = ViewBindings.findChildViewById(rootView, id);
      if (cloudDriveCard == null) {
        break missingId;
      }

      id = R.id.cloudDriveFileName;
      TextView cloudDriveFileName = ViewBindings.findChildViewById(rootView, id);
      if (cloudDriveFileName == null) {
        break missingId;
      }

      id = R.id.cloudDriveFileOwner;
      TextView cloudDriveFileOwner = ViewBindings.findChildViewById(rootView, id);
      if (cloudDriveFileOwner == null) {
        break missingId;
      }

      id = R.id.cloudDriveFilePermission;
      TextView cloudDriveFilePermission = ViewBindings.findChildViewById(rootView, id);
      if (cloudDriveFilePermission == null) {
        break missingId;
      }

      id = R.id.containerMsgBody;
      LinearLayout containerMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (containerMsgBody == null) {
        break missingId;
      }

      id = R.id.meetingCardContentLayout;
      ImageView meetingCardContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingCardContentLayout == null) {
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

      id = R.id.previewLayout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      // All nine views were found; rootView must itself be a LinearLayout or this cast fails.
      return new MsgChatItemMeClouddrvieBinding((LinearLayout) rootView, cloudDriveCard,
          cloudDriveFileName, cloudDriveFileOwner, cloudDriveFilePermission, containerMsgBody,
          meetingCardContentLayout, msgArrow, msgAvatar, previewLayout);
    }
    // getResourceName yields the full name of the ID, giving a readable message instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so every field of a returned binding is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
