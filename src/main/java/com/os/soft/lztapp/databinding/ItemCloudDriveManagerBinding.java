/*
 * Binds the manager row of the cloud drive screen. inflate builds the layout, and bind finds the
 * avatar image and the user name text below the root LinearLayout. A missing child stops the
 * binding with an exception that names its id.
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
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemCloudDriveManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadiusImageView avatar;

  @NonNull
  public final TextView userName;

  public ItemCloudDriveManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusImageView avatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudDriveManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view to the parent afterwards only when asked. That
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cloud_drive_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudDriveManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits this block with id holding the id that could not be found, so the
    // message below reports that id.
    missingId: {
      // The avatar field is filled from the view with id msgAvatar. The field name and the layout
      // id differ.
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

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemCloudDriveManagerBinding((LinearLayout) rootView, avatar, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
