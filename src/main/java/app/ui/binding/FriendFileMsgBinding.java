/*
 * Inflates or wraps the msg_chat_item_friend_file layout and holds typed references to its ten
 * required child views, so callers need no repeated findViewById lookups. inflate creates the view
 * tree and hands it to bind. bind looks up each child by id and calls the constructor only after
 * every child is found. If any child is absent from the tree, binding ends with a
 * NullPointerException rather than a partly filled object. Every field is final and set once, so
 * an instance stays tied to one view tree.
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

import com.xuexiang.xui.widget.imageview.RadiusImageView;

import uni.UNI0A9200E.R;

public final class FriendFileMsgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMsgBody;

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

  @NonNull
  public final TextView msgUserName;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDesc;

  /**
   * Stores the given views as they are, without checking them; bind is the path that ensures each
   * one was found under rootView.
   */
  public FriendFileMsgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMsgBody, @NonNull View containerSeparator,
      @NonNull TextView fileTimeTv, @NonNull ImageView imgIcon, @NonNull RadiusImageView msgArrow,
      @NonNull RadiusImageView msgAvatar, @NonNull RelativeLayout msgFile,
      @NonNull TextView msgUserName, @NonNull TextView txtContent, @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.containerMsgBody = containerMsgBody;
    this.containerSeparator = containerSeparator;
    this.fileTimeTv = fileTimeTv;
    this.imgIcon = imgIcon;
    this.msgArrow = msgArrow;
    this.msgAvatar = msgAvatar;
    this.msgFile = msgFile;
    this.msgUserName = msgUserName;
    this.txtContent = txtContent;
    this.txtDesc = txtDesc;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root's concrete
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendFileMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from parent while leaving the root detached; attaching is a separate step below.
    View root = inflater.inflate(R.layout.msg_chat_item_friend_file, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendFileMsgBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, so control reaches the
    // throw with id still holding the id that was not found. For example, if fileTimeTv is absent,
    // id equals R.id.fileTimeTv and the later lookups never run.
    missingId: {
      id = R.id.containerMsgBody;
      LinearLayout containerMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (containerMsgBody == null) {
        break missingId;
      }

      id = R.id.containerSeparator;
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

      id = R.id.msgUserName;
      TextView msgUserName = ViewBindings.findChildViewById(rootView, id);
      if (msgUserName == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new FriendFileMsgBinding((LinearLayout) rootView, containerMsgBody, containerSeparator,
          fileTimeTv, imgIcon, msgArrow, msgAvatar, msgFile, msgUserName, txtContent, txtDesc);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
