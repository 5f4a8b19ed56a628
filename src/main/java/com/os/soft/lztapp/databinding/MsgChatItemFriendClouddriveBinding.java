/*
 * Wraps the inflated chat item layout msg_chat_item_friend_clouddrive with direct, typed
 * references to its root and ten child views. inflate creates the view tree and passes its root to
 * bind. bind finds each child by ID and hands them all to the constructor, which only stores them.
 * Every field is final, so a binding stays tied to the one tree it was built from. bind also works
 * on a view inflated elsewhere, provided that view's root is a LinearLayout.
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

public final class MsgChatItemFriendClouddriveBinding implements ViewBinding {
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
  public final TextView msgUserName;

  @NonNull
  public final LinearLayout previewLayout;

  /**
   * Stores the views without checking them; bind is the path that ensures each is non-null, so
   * direct callers must pass the matching views themselves.
   */
  public MsgChatItemFriendClouddriveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cloudDriveCard, @NonNull TextView cloudDriveFileName,
      @NonNull TextView cloudDriveFileOwner, @NonNull TextView cloudDriveFilePermission,
      @NonNull LinearLayout containerMsgBody, @NonNull ImageView meetingCardContentLayout,
      @NonNull RadiusImageView msgArrow, @NonNull RadiusImageView msgAvatar,
      @NonNull TextView msgUserName, @NonNull LinearLayout previewLayout) {
    this.rootView = rootView;
    this.cloudDriveCard = cloudDriveCard;
    this.cloudDriveFileName = cloudDriveFileName;
    this.cloudDriveFileOwner = cloudDriveFileOwner;
    this.cloudDriveFilePermission = cloudDriveFilePermission;
    this.containerMsgBody = containerMsgBody;
    this.meetingCardContentLayout = meetingCardContentLayout;
    this.msgArrow = msgArrow;
    this.msgAvatar = msgAvatar;
    this.msgUserName = msgUserName;
    this.previewLayout = previewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatItemFriendClouddriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the call returns the item's own root rather than the
    // parent, while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.msg_chat_item_friend_clouddrive, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemFriendClouddriveBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it holds the ID of the first view not found.
    int id;
    // Any missing view breaks out past the return to the error path, so lookups run in listed
    // order and stop at the first gap; if cloudDriveFileName is absent, msgUserName is never
    // searched.
    missingId: {
      id = R.id.cloudDriveCard;
      // Searches only below rootView, giving null when no descendant carries the ID.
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

      id = R.id.msgUserName;
      TextView msgUserName = ViewBindings.findChildViewById(rootView, id);
      if (msgUserName == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new MsgChatItemFriendClouddriveBinding((LinearLayout) rootView, cloudDriveCard,
          cloudDriveFileName, cloudDriveFileOwner, cloudDriveFilePermission, containerMsgBody,
          meetingCardContentLayout, msgArrow, msgAvatar, msgUserName, previewLayout);
    }
    // Turns the numeric ID into its full resource name, such as com.os.soft.lztapp:id/msgAvatar,
    // so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so callers never receive one with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
