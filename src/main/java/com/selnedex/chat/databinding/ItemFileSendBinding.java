/*
 * Holds typed references to the views of the outgoing file-message row. Besides the shared file
 * views, this row has a failure icon, a progress bar and a read-status text. Either inflate
 * overload builds the item_file_send layout and hands the inflated view to bind. bind checks each
 * required child in sequence and constructs the binding only once all of them are found. The first
 * id that cannot be found is turned into a NullPointerException naming that id. The root
 * LinearLayout doubles as llTextSend, so a caller may use either reference.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.TextImageView;

public final class ItemFileSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatItemFail;

  @NonNull
  public final TextImageView chatItemHeader;

  @NonNull
  public final LinearLayout chatItemLayoutContent;

  @NonNull
  public final ProgressBar chatItemProgress;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final LinearLayout llTextSend;

  @NonNull
  public final TextView msgTvFileName;

  @NonNull
  public final TextView msgTvFileSize;

  @NonNull
  public final TextView rcMsgCanceled;

  @NonNull
  public final ImageView rcMsgIvFileTypeImage;

  @NonNull
  public final TextView tvMsgReadStatus;

  private ItemFileSendBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatItemFail,
      @NonNull TextImageView chatItemHeader, @NonNull LinearLayout chatItemLayoutContent,
      @NonNull ProgressBar chatItemProgress, @NonNull TextView itemTvTime,
      @NonNull LinearLayout llTextSend, @NonNull TextView msgTvFileName,
      @NonNull TextView msgTvFileSize, @NonNull TextView rcMsgCanceled,
      @NonNull ImageView rcMsgIvFileTypeImage, @NonNull TextView tvMsgReadStatus) {
    this.rootView = rootView;
    this.chatItemFail = chatItemFail;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatItemProgress = chatItemProgress;
    this.itemTvTime = itemTvTime;
    this.llTextSend = llTextSend;
    this.msgTvFileName = msgTvFileName;
    this.msgTvFileSize = msgTvFileSize;
    this.rcMsgCanceled = rcMsgCanceled;
    this.rcMsgIvFileTypeImage = rcMsgIvFileTypeImage;
    this.tvMsgReadStatus = tvMsgReadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row unattached; the layout params stay unset until a
    // container adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the row and not the parent; this
    // keeps the argument handed to bind correct, whatever attachToParent is.
    View root = inflater.inflate(R.layout.item_file_send, parent, false);
    if (attachToParent) {
      // This attaches the row by hand after inflation, so a true attachToParent with a null parent
      // fails with NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chat_item_fail;
      // The failure icon is checked first, so if it is missing it is reported even when later
      // views such as the header are absent too.
      ImageView chatItemFail = rootView.findViewById(id);
      if (chatItemFail == null) {
        break missingId;
      }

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

      id = R.id.chat_item_progress;
      ProgressBar chatItemProgress = rootView.findViewById(id);
      if (chatItemProgress == null) {
        break missingId;
      }

      id = R.id.item_tv_time;
      TextView itemTvTime = rootView.findViewById(id);
      if (itemTvTime == null) {
        break missingId;
      }

      // The root itself serves as this container, so no lookup can fail here; a root that is not a
      // LinearLayout instead fails with ClassCastException at this cast.
      LinearLayout llTextSend = (LinearLayout) rootView;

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

      // Unlike the other ids in this method, this id is camel-case and must match the layout's id
      // exactly, or the lookup returns null.
      id = R.id.tvMsgReadStatus;
      TextView tvMsgReadStatus = rootView.findViewById(id);
      if (tvMsgReadStatus == null) {
        break missingId;
      }

      return new ItemFileSendBinding((LinearLayout) rootView, chatItemFail, chatItemHeader,
          chatItemLayoutContent, chatItemProgress, itemTvTime, llTextSend, msgTvFileName,
          msgTvFileSize, rcMsgCanceled, rcMsgIvFileTypeImage, tvMsgReadStatus);
    }
    // Turns the numeric id left by the failed step into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
