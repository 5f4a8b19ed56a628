/*
 * Binds the six views of the item_cloud_drive_user layout: an avatar, name and title texts, and a
 * permission button with its text and arrow image. Only the three-argument inflate exists, so
 * callers always state the parent and whether to attach. bind then checks each id in order and
 * either returns a binding holding all six views or throws, naming the first missing id.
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

public final class CloudDriveUserItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadiusImageView avatarImage;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final ImageView permissionArrowImage;

  @NonNull
  public final LinearLayout permissionButton;

  @NonNull
  public final TextView permissionText;

  @NonNull
  public final TextView titleText;

  public CloudDriveUserItemBinding(@NonNull final LinearLayout rootView, @NonNull final RadiusImageView avatarImage,
      @NonNull final TextView userNameText, @NonNull final ImageView permissionArrowImage,
      @NonNull final LinearLayout permissionButton, @NonNull final TextView permissionText,
      @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.userNameText = userNameText;
    this.permissionArrowImage = permissionArrowImage;
    this.permissionButton = permissionButton;
    this.permissionText = permissionText;
    this.titleText = titleText;
  }

  @NonNull
  public static CloudDriveUserItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the returned view is the item's own
    // LinearLayout and the parent only lends layout params.
    final View root = inflater.inflate(R.layout.item_cloud_drive_user, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveUserItemBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break here skips the return and reaches the throw, with id still set to the lookup that
    // failed.
    missingId: {
      // Lookups run in alphabetical id order. If msgAvatar is present but userName is not,
      // checking ends at userName and the remaining four ids are never searched.
      id = R.id.msgAvatar;
      final RadiusImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.userName;
      final TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.userPermissionArrow;
      final ImageView permissionArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionArrowImage == null) {
        break missingId;
      }

      id = R.id.userPermissionBtn;
      final LinearLayout permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.userPermissionTv;
      final TextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.userTitle;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CloudDriveUserItemBinding((LinearLayout) rootView, avatarImage, userNameText, permissionArrowImage,
          permissionButton, permissionText, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved package:type/entry name from getResourceName, not the raw
    // integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
