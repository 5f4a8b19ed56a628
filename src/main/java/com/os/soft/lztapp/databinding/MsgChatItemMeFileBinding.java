/*
 * Gives typed, non-null access to the ten required child views of the msg_chat_item_me_file
 * layout. Either inflate method inflates that layout and hands the root to bind, and bind can also
 * take a root inflated elsewhere. bind resolves the children in a fixed order, stops at the first
 * missing one and reports it by resource name, so an instance exists only when all ten fields are
 * set.
 */
package com.os.soft.lztapp.databinding;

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

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class MsgChatItemMeFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMsgBody;

  /**
   * Typed as plain View, so the layout can use any view class for this ID without the lookup
   * failing on a type mismatch.
   */
  @NonNull
  public final View containerSeparator;

  @NonNull
  public final TextView fileTimeTv;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RadiusImageView msgArrow;

  @NonNull
  public final RadiusImageView msgAvatar;

  @NonNull
  public final RelativeLayout msgFile;

  /**
   * Bound from the ID msg_file_content, so a missing-view error names that underscored ID, not
   * this field's name.
   */
  @NonNull
  public final RelativeLayout msgFileContent;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDesc;

  private MsgChatItemMeFileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMsgBody, @NonNull View containerSeparator,
      @NonNull TextView fileTimeTv, @NonNull ImageView imgIcon, @NonNull RadiusImageView msgArrow,
      @NonNull RadiusImageView msgAvatar, @NonNull RelativeLayout msgFile,
      @NonNull RelativeLayout msgFileContent, @NonNull TextView txtContent,
      @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.containerMsgBody = containerMsgBody;
    this.containerSeparator = containerSeparator;
    this.fileTimeTv = fileTimeTv;
    this.imgIcon = imgIcon;
    this.msgArrow = msgArrow;
    this.msgAvatar = msgAvatar;
    this.msgFile = msgFile;
    this.msgFileContent = msgFileContent;
    this.txtContent = txtContent;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatItemMeFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent; the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgChatItemMeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The inflater never attaches the view, so the flag
    // below alone decides that.
    View root = inflater.inflate(R.layout.msg_chat_item_me_file, parent, false);
    // Requires a non-null parent, because addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemMeFileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID left in id.
    int id;
    missingId: {
      id = R.id.containerMsgBody;
      LinearLayout containerMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (containerMsgBody == null) {
        break missingId;
      }

      id = R.id.containerSeparator;
      // Because the target type is View, this check fails only when the ID is absent, never
      // because of the view's class.
      View containerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (containerSeparator == null) {
        break missingId;
      }

      id = R.id.fileTimeTv;
      TextView fileTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (fileTimeTv == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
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

      id = R.id.msgFile;
      RelativeLayout msgFile = ViewBindings.findChildViewById(rootView, id);
      if (msgFile == null) {
        break missingId;
      }

      id = R.id.msg_file_content;
      RelativeLayout msgFileContent = ViewBindings.findChildViewById(rootView, id);
      if (msgFileContent == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      // The constructor arguments are positional. msgFile and msgFileContent share a type, as do
      // txtContent and txtDesc, so a swapped pair would still compile and bind the wrong views.
      return new MsgChatItemMeFileBinding((LinearLayout) rootView, containerMsgBody,
          containerSeparator, fileTimeTv, imgIcon, msgArrow, msgAvatar, msgFile, msgFileContent,
          txtContent, txtDesc);
    }
    // Example: a layout that lacks only txtDesc passes nine lookups and leaves id at R.id.txtDesc.
    // It then throws with "Missing required view with ID: <package>:id/txtDesc", and the root cast
    // above is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
