/*
 * Holds the views of one msg_chat_item_friend_clouddrive row: a LinearLayout root plus ten
 * children, namely three LinearLayouts, four TextViews, one ImageView and two RadiusImageViews.
 * Rows are created through the three-argument inflate, which inflates unattached and then calls
 * bind. bind fetches every child by id in a set order and either returns a complete binding or
 * throws for the first missing id. All fields are final, so a binding stays tied to the root it
 * was built from.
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

public final class FriendCloudDriveItemBinding implements ViewBinding {
  @NonNull public final LinearLayout cloudDriveCard;

  @NonNull public final TextView cloudDriveFileName;

  @NonNull public final TextView cloudDriveFileOwner;

  @NonNull public final TextView cloudDriveFilePermission;

  @NonNull public final LinearLayout containerMsgBody;

  /**
   * Typed as an ImageView although it is bound from the meetingCardContentLayout id. The layout
   * must give that id an image view, or the assignment in bind fails.
   */
  @NonNull public final ImageView meetingCardContent;

  @NonNull public final RadiusImageView msgArrow;

  @NonNull public final RadiusImageView msgAvatar;

  @NonNull public final TextView msgUserName;

  @NonNull public final LinearLayout previewLayout;

  @NonNull public final LinearLayout rootView;

  public FriendCloudDriveItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cloudDriveCard, @NonNull TextView cloudDriveFileName,
      @NonNull TextView cloudDriveFileOwner, @NonNull TextView cloudDriveFilePermission,
      @NonNull LinearLayout containerMsgBody, @NonNull ImageView meetingCardContent,
      @NonNull RadiusImageView msgArrow, @NonNull RadiusImageView msgAvatar,
      @NonNull TextView msgUserName, @NonNull LinearLayout previewLayout) {
    this.rootView = rootView;
    this.cloudDriveCard = cloudDriveCard;
    this.cloudDriveFileName = cloudDriveFileName;
    this.cloudDriveFileOwner = cloudDriveFileOwner;
    this.cloudDriveFilePermission = cloudDriveFilePermission;
    this.containerMsgBody = containerMsgBody;
    this.meetingCardContent = meetingCardContent;
    this.msgArrow = msgArrow;
    this.msgAvatar = msgAvatar;
    this.msgUserName = msgUserName;
    this.previewLayout = previewLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCloudDriveItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root rather than parent, which bind needs.
    // attachToParent true then adds the root by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.msg_chat_item_friend_clouddrive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCloudDriveItemBinding bind(@NonNull View rootView) {
    int id;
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

      // The id (meetingCardContentLayout) differs from the field it fills, so search the layout by
      // the id, not by the field name.
      id = R.id.meetingCardContentLayout;
      ImageView meetingCardContent = ViewBindings.findChildViewById(rootView, id);
      if (meetingCardContent == null) {
        break missingId;
      }

      // msgArrow and msgAvatar are both RadiusImageView, so swapped ids in the layout would still
      // bind without error. Only the id decides which field gets which view.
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

      // Arguments must follow the constructor's parameter order. Several parameters share a type,
      // so a swap would compile and silently bind the wrong view.
      return new FriendCloudDriveItemBinding((LinearLayout) rootView,
          cloudDriveCard, cloudDriveFileName, cloudDriveFileOwner, cloudDriveFilePermission,
          containerMsgBody, meetingCardContent, msgArrow, msgAvatar, msgUserName, previewLayout);
    }
    // id holds the lookup that failed, so the message names exactly one missing view even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
