/*
 * Binds the cloud drive file row. inflate builds the layout and passes it to bind. bind finds the
 * arrow image, the name text and the type image in that order, and the first one missing stops the
 * lookup. The finished object exposes those three children plus the root LinearLayout.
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

public final class ItemCloudDriveFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView fileArrow;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView fileType;

  public ItemCloudDriveFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView fileArrow,
      @NonNull TextView fileName, @NonNull ImageView fileType) {
    this.rootView = rootView;
    this.fileArrow = fileArrow;
    this.fileName = fileName;
    this.fileType = fileType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudDriveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent is used only for layout params. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_cloud_drive_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudDriveFileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a failed lookup breaks out with id still set to that view's
    // id. If several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.fileArrow;
      ImageView fileArrow = ViewBindings.findChildViewById(rootView, id);
      if (fileArrow == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileType;
      ImageView fileType = ViewBindings.findChildViewById(rootView, id);
      if (fileType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException.
      return new ItemCloudDriveFileBinding((LinearLayout) rootView, fileArrow, fileName, fileType);
    }
    // Converts the numeric id into its resource name, so the message names the missing view
    // instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
