/*
 * Holds typed references to the views of the incoming file-message row, so the code that fills the
 * row does not repeat lookups. Both inflate overloads create the item_file_receive layout and pass
 * the new view to bind. bind resolves every required child by id in a fixed order, and only then
 * calls the private constructor. A missing child aborts the bind with an exception that names the
 * first absent id. The root must be a LinearLayout, and the same object is returned by getRoot and
 * held in llTextReceive.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.TextImageView;

public final class ItemFileReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextImageView chatItemHeader;

  @NonNull
  public final LinearLayout chatItemLayoutContent;

  @NonNull
  public final TextView chatItemUserName;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final LinearLayout llTextReceive;

  @NonNull
  public final TextView msgTvFileName;

  @NonNull
  public final TextView msgTvFileSize;

  @NonNull
  public final TextView rcMsgCanceled;

  @NonNull
  public final ImageView rcMsgIvFileTypeImage;

  private ItemFileReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextImageView chatItemHeader, @NonNull LinearLayout chatItemLayoutContent,
      @NonNull TextView chatItemUserName, @NonNull TextView itemTvTime,
      @NonNull LinearLayout llTextReceive, @NonNull TextView msgTvFileName,
      @NonNull TextView msgTvFileSize, @NonNull TextView rcMsgCanceled,
      @NonNull ImageView rcMsgIvFileTypeImage) {
    this.rootView = rootView;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatItemUserName = chatItemUserName;
    this.itemTvTime = itemTvTime;
    this.llTextReceive = llTextReceive;
    this.msgTvFileName = msgTvFileName;
    this.msgTvFileSize = msgTvFileSize;
    this.rcMsgCanceled = rcMsgCanceled;
    this.rcMsgIvFileTypeImage = rcMsgIvFileTypeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout params from any container, and it is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the row itself rather than the parent;
    // the parent only supplies layout params, and any attaching is done below.
    View root = inflater.inflate(R.layout.item_file_receive, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chat_item_header;
      TextImageView chatItemHeader = rootView.findViewById(id);
      if (chatItemHeader == null) {
        break missingId;
      }

      id = R.id.chat_item_layout_content;
      LinearLayout chatItemLayoutContent = rootView.findViewById(id);
      if (chatItemLayoutContent == null) {
        break missingId;
      }

      id = R.id.chat_item_user_name;
      TextView chatItemUserName = rootView.findViewById(id);
      if (chatItemUserName == null) {
        break missingId;
      }

      id = R.id.item_tv_time;
      TextView itemTvTime = rootView.findViewById(id);
      if (itemTvTime == null) {
        break missingId;
      }

      // This container is not looked up by id because the row's root is itself the container; the
      // cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      LinearLayout llTextReceive = (LinearLayout) rootView;

      id = R.id.msg_tv_file_name;
      TextView msgTvFileName = rootView.findViewById(id);
      if (msgTvFileName == null) {
        break missingId;
      }

      id = R.id.msg_tv_file_size;
      TextView msgTvFileSize = rootView.findViewById(id);
      if (msgTvFileSize == null) {
        break missingId;
      }

      id = R.id.rc_msg_canceled;
      TextView rcMsgCanceled = rootView.findViewById(id);
      if (rcMsgCanceled == null) {
        break missingId;
      }

      id = R.id.rc_msg_iv_file_type_image;
      ImageView rcMsgIvFileTypeImage = rootView.findViewById(id);
      if (rcMsgIvFileTypeImage == null) {
        break missingId;
      }

      return new ItemFileReceiveBinding((LinearLayout) rootView, chatItemHeader,
          chatItemLayoutContent, chatItemUserName, itemTvTime, llTextReceive, msgTvFileName,
          msgTvFileSize, rcMsgCanceled, rcMsgIvFileTypeImage);
    }
    // Reached only through a break, so id still holds the last id tried; if both the file-name and
    // file-size views are absent, only msg_tv_file_name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
