/*
 * Holds references to seventeen views of the activity_cloud_drive_share layout: the file icon,
 * name and owner, four permission rows with their check images, the permission panels, the share
 * button and the title bar. Callers can inflate the layout through inflate, which hands the new
 * root to bind, or they can pass an already inflated root straight to bind. bind looks up each id
 * in a fixed order and builds the object only when all seventeen views exist; otherwise it throws,
 * so a returned binding never holds a null view. getRoot returns the LinearLayout that every
 * lookup searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.actionbar.TitleBar;

import uni.UNI0A9200E.R;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the one
 * view tree it was bound to.
 */
public final class CloudDriveShareBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts the root it receives to LinearLayout, so the layout
   * must keep a LinearLayout at its top.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The fields, the constructor parameters and the lookups in bind all follow the alphabetical
   * order of the layout ids. Keep the three in step, because several neighbours share a type and a
   * swapped slot would still compile.
   */
  @NonNull
  public final ImageView fileIconImage;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView fileOwnerText;

  @NonNull
  public final LinearLayout editPermissionLayout;

  @NonNull
  public final ImageView editPermissionCheckBox;

  @NonNull
  public final LinearLayout friendPermissionLayout;

  @NonNull
  public final ImageView friendPermissionCheckBox;

  @NonNull
  public final TextView friendPermissionSelectText;

  @NonNull
  public final LinearLayout mePermissionLayout;

  @NonNull
  public final ImageView mePermissionCheckBox;

  @NonNull
  public final LinearLayout viewPermissionLayout;

  @NonNull
  public final ImageView viewPermissionCheckBox;

  @NonNull
  public final ImageView permissionEmptyImage;

  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final LinearLayout permissionSettingLayout;

  @NonNull
  public final LinearLayout shareToImButton;

  @NonNull
  public final TitleBar titleBar;

  public CloudDriveShareBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView fileIconImage,
      @NonNull final TextView fileNameText, @NonNull final TextView fileOwnerText,
      @NonNull final LinearLayout editPermissionLayout, @NonNull final ImageView editPermissionCheckBox,
      @NonNull final LinearLayout friendPermissionLayout, @NonNull final ImageView friendPermissionCheckBox,
      @NonNull final TextView friendPermissionSelectText, @NonNull final LinearLayout mePermissionLayout,
      @NonNull final ImageView mePermissionCheckBox, @NonNull final LinearLayout viewPermissionLayout,
      @NonNull final ImageView viewPermissionCheckBox, @NonNull final ImageView permissionEmptyImage,
      @NonNull final RelativeLayout permissionLayout, @NonNull final LinearLayout permissionSettingLayout,
      @NonNull final LinearLayout shareToImButton, @NonNull final TitleBar titleBar) {
    this.rootView = rootView;
    this.fileIconImage = fileIconImage;
    this.fileNameText = fileNameText;
    this.fileOwnerText = fileOwnerText;
    this.editPermissionLayout = editPermissionLayout;
    this.editPermissionCheckBox = editPermissionCheckBox;
    this.friendPermissionLayout = friendPermissionLayout;
    this.friendPermissionCheckBox = friendPermissionCheckBox;
    this.friendPermissionSelectText = friendPermissionSelectText;
    this.mePermissionLayout = mePermissionLayout;
    this.mePermissionCheckBox = mePermissionCheckBox;
    this.viewPermissionLayout = viewPermissionLayout;
    this.viewPermissionCheckBox = viewPermissionCheckBox;
    this.permissionEmptyImage = permissionEmptyImage;
    this.permissionLayout = permissionLayout;
    this.permissionSettingLayout = permissionSettingLayout;
    this.shareToImButton = shareToImButton;
    this.titleBar = titleBar;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static CloudDriveShareBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveShareBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Passing false stops the inflater
    // from attaching, so the attach happens once, below, and the returned view is the layout's own
    // root rather than the parent.
    final View root = inflater.inflate(R.layout.activity_cloud_drive_share, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's LinearLayout root. A view of any other type passes all the
   * lookups and then fails the cast with a ClassCastException.
   */
  @NonNull
  public static CloudDriveShareBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, so
    // control reaches the constructor only when every lookup found its view.
    missingId: {
      // Lookups stop at the first missing view. For example, if fileNameTv is absent, id still
      // holds R.id.fileNameTv at the break, so the message names that id even when later ids are
      // also absent.
      id = R.id.fileIcon;
      final ImageView fileIconImage = ViewBindings.findChildViewById(rootView, id);
      if (fileIconImage == null) {
        break missingId;
      }

      id = R.id.fileNameTv;
      final TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.fileOwnerTv;
      final TextView fileOwnerText = ViewBindings.findChildViewById(rootView, id);
      if (fileOwnerText == null) {
        break missingId;
      }

      id = R.id.filePermissionEdit;
      final LinearLayout editPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPermissionLayout == null) {
        break missingId;
      }

      id = R.id.filePermissionEditCB;
      final ImageView editPermissionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (editPermissionCheckBox == null) {
        break missingId;
      }

      id = R.id.filePermissionFriend;
      final LinearLayout friendPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendPermissionLayout == null) {
        break missingId;
      }

      id = R.id.filePermissionFriendCB;
      final ImageView friendPermissionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (friendPermissionCheckBox == null) {
        break missingId;
      }

      id = R.id.filePermissionFriendSelect;
      final TextView friendPermissionSelectText = ViewBindings.findChildViewById(rootView, id);
      if (friendPermissionSelectText == null) {
        break missingId;
      }

      id = R.id.filePermissionMe;
      final LinearLayout mePermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mePermissionLayout == null) {
        break missingId;
      }

      id = R.id.filePermissionMeCB;
      final ImageView mePermissionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mePermissionCheckBox == null) {
        break missingId;
      }

      id = R.id.filePermissionView;
      final LinearLayout viewPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPermissionLayout == null) {
        break missingId;
      }

      id = R.id.filePermissionViewCB;
      final ImageView viewPermissionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (viewPermissionCheckBox == null) {
        break missingId;
      }

      id = R.id.permissionEmptyImg;
      final ImageView permissionEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionEmptyImage == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      final RelativeLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permissionSettingLayout;
      final LinearLayout permissionSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionSettingLayout == null) {
        break missingId;
      }

      id = R.id.shareToIMBtn;
      final LinearLayout shareToImButton = ViewBindings.findChildViewById(rootView, id);
      if (shareToImButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      final TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new CloudDriveShareBinding((LinearLayout) rootView, fileIconImage, fileNameText, fileOwnerText,
          editPermissionLayout, editPermissionCheckBox, friendPermissionLayout, friendPermissionCheckBox,
          friendPermissionSelectText, mePermissionLayout, mePermissionCheckBox, viewPermissionLayout,
          viewPermissionCheckBox, permissionEmptyImage, permissionLayout, permissionSettingLayout, shareToImButton,
          titleBar);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    // Failure is a thrown NullPointerException, not a null result, so inflate and bind either
    // return a complete binding or throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Meets the ViewBinding contract with the narrower LinearLayout type, so callers need no cast.
    return rootView;
  }
}
