/*
 * Binds the user row of the cloud drive screen. It covers the avatar, the name, a title, and a
 * permission area made of a LinearLayout button, an arrow image and a text. bind looks up six
 * children in a fixed order and stops at the first one missing, raising an exception that names
 * it. inflate builds the layout and then defers to bind. The finished object keeps all six
 * children and the root LinearLayout.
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

public final class ItemCloudDriveUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadiusImageView avatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView permissionArrow;

  @NonNull
  public final LinearLayout permissionBtn;

  @NonNull
  public final TextView permissionTv;

  @NonNull
  public final TextView userTitle;

  public ItemCloudDriveUserBinding(@NonNull LinearLayout rootView, @NonNull RadiusImageView avatar,
      @NonNull TextView userName, @NonNull ImageView permissionArrow,
      @NonNull LinearLayout permissionBtn, @NonNull TextView permissionTv,
      @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.userName = userName;
    this.permissionArrow = permissionArrow;
    this.permissionBtn = permissionBtn;
    this.permissionTv = permissionTv;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudDriveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards only when attachToParent is true. In
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_cloud_drive_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudDriveUserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block makes every failed lookup exit with id set to the missing view. For
    // example, if both userPermissionTv and userTitle are absent, only userPermissionTv is
    // reported, because it is checked first.
    missingId: {
      id = R.id.msgAvatar;
      RadiusImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The three permission fields come from ids prefixed with userPermission, so the field names
      // differ from the ids.
      id = R.id.userPermissionArrow;
      ImageView permissionArrow = ViewBindings.findChildViewById(rootView, id);
      if (permissionArrow == null) {
        break missingId;
      }

      id = R.id.userPermissionBtn;
      LinearLayout permissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (permissionBtn == null) {
        break missingId;
      }

      id = R.id.userPermissionTv;
      TextView permissionTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionTv == null) {
        break missingId;
      }

      id = R.id.userTitle;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemCloudDriveUserBinding((LinearLayout) rootView, avatar, userName,
          permissionArrow, permissionBtn, permissionTv, userTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
