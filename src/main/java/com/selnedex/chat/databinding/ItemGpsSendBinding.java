/*
 * Holds typed references to the views of the outgoing location-message row. It adds a failure
 * icon, a progress bar and a read-status text to the views the incoming row also has. Both inflate
 * overloads build item_gps_send and pass the result to bind. bind checks nine children by id and
 * then treats the root as llTextSend. The constructor runs only when every lookup succeeds.
 * Otherwise the first missing id is named in a NullPointerException, and no binding is created.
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

public final class ItemGpsSendBinding implements ViewBinding {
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
  public final TextView msgTvGpsAddress;

  @NonNull
  public final TextView msgTvGpsName;

  @NonNull
  public final TextView tvMsgReadStatus;

  private ItemGpsSendBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatItemFail,
      @NonNull TextImageView chatItemHeader, @NonNull LinearLayout chatItemLayoutContent,
      @NonNull ProgressBar chatItemProgress, @NonNull TextView itemTvTime,
      @NonNull LinearLayout llTextSend, @NonNull TextView msgTvGpsAddress,
      @NonNull TextView msgTvGpsName, @NonNull TextView tvMsgReadStatus) {
    this.rootView = rootView;
    this.chatItemFail = chatItemFail;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatItemProgress = chatItemProgress;
    this.itemTvTime = itemTvTime;
    this.llTextSend = llTextSend;
    this.msgTvGpsAddress = msgTvGpsAddress;
    this.msgTvGpsName = msgTvGpsName;
    this.tvMsgReadStatus = tvMsgReadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGpsSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the returned row is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGpsSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the inflater returns the row, which bind needs; the
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_gps_send, parent, false);
    if (attachToParent) {
      // The row is added to the parent after inflation, so attachToParent set to true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGpsSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chat_item_fail;
      // This lookup runs first, so a layout missing the failure icon reports chat_item_fail no
      // matter which other views are also absent.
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

      // The root doubles as this container; the cast throws ClassCastException if bind receives a
      // view other than a LinearLayout.
      LinearLayout llTextSend = (LinearLayout) rootView;

      id = R.id.msg_tv_gps_address;
      TextView msgTvGpsAddress = rootView.findViewById(id);
      if (msgTvGpsAddress == null) {
        break missingId;
      }

      id = R.id.msg_tv_gps_name;
      TextView msgTvGpsName = rootView.findViewById(id);
      if (msgTvGpsName == null) {
        break missingId;
      }

      // This camel-case id must match the layout exactly; a mismatch makes findViewById return
      // null and ends the bind here.
      id = R.id.tvMsgReadStatus;
      TextView tvMsgReadStatus = rootView.findViewById(id);
      if (tvMsgReadStatus == null) {
        break missingId;
      }

      return new ItemGpsSendBinding((LinearLayout) rootView, chatItemFail, chatItemHeader,
          chatItemLayoutContent, chatItemProgress, itemTvTime, llTextSend, msgTvGpsAddress,
          msgTvGpsName, tvMsgReadStatus);
    }
    // After a break, id holds the failing lookup, and its resource name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
