/*
 * Binds the row used to add a user in the cloud drive screen. bind finds the avatar, a
 * SmoothCheckBox and the user name under the root LinearLayout, in that order. The first child
 * that is missing produces an exception naming its id. inflate builds the layout and then defers
 * to bind.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemCloudDriveUserAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadiusImageView avatar;

  @NonNull
  public final SmoothCheckBox checkBox;

  @NonNull
  public final TextView userName;

  public ItemCloudDriveUserAddBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusImageView avatar, @NonNull SmoothCheckBox checkBox,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checkBox = checkBox;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudDriveUserAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to the parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cloud_drive_user_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudDriveUserAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar is found through the msgAvatar id, the same id the manager and user rows use.
      id = R.id.msgAvatar;
      RadiusImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The checkBox field comes from the view with id selectEditBtn. The field name and the id
      // differ.
      id = R.id.selectEditBtn;
      SmoothCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemCloudDriveUserAddBinding((LinearLayout) rootView, avatar, checkBox, userName);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
