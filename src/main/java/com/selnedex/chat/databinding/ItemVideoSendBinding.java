/*
 * Binds the sent-video chat row layout to typed fields. Compared with the received row, it also
 * carries an extra ImageView, a ProgressBar and a read-status TextView. inflate produces the view
 * tree, and bind resolves every child by ID in a fixed order and hands them to the private
 * constructor. Any missing child aborts binding with a NullPointerException that names that
 * child's resource.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;
import com.os.soft.lztapp.core.widget.BubbleImageView;
import com.selnedex.common.widget.TextImageView;

public final class ItemVideoSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleImageView bivPic;

  @NonNull
  public final ImageView chatItemFail;

  @NonNull
  public final TextImageView chatItemHeader;

  @NonNull
  public final RelativeLayout chatItemLayoutContent;

  @NonNull
  public final ProgressBar chatItemProgress;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llTextSend;

  @NonNull
  public final TextView tvMsgReadStatus;

  private ItemVideoSendBinding(@NonNull LinearLayout rootView, @NonNull BubbleImageView bivPic,
      @NonNull ImageView chatItemFail, @NonNull TextImageView chatItemHeader,
      @NonNull RelativeLayout chatItemLayoutContent, @NonNull ProgressBar chatItemProgress,
      @NonNull TextView itemTvTime, @NonNull ImageView ivPlay, @NonNull LinearLayout llTextSend,
      @NonNull TextView tvMsgReadStatus) {
    this.rootView = rootView;
    this.bivPic = bivPic;
    this.chatItemFail = chatItemFail;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatItemProgress = chatItemProgress;
    this.itemTvTime = itemTvTime;
    this.ivPlay = ivPlay;
    this.llTextSend = llTextSend;
    this.tvMsgReadStatus = tvMsgReadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is deferred, so the returned view is
    // always the layout's root.
    View root = inflater.inflate(R.layout.item_video_send, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since the view is added to it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSendBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // id is overwritten before every lookup, so on a break it holds the ID of the first missing
    // child. The order here decides which child is reported when several are absent; for example,
    // if both chat_item_fail and ivPlay are missing, chat_item_fail is reported.
    missingId: {
      id = R.id.bivPic;
      BubbleImageView bivPic = (BubbleImageView) rootView.findViewById(id);
      if (bivPic == null) {
        break missingId;
      }

      id = R.id.chat_item_fail;
      ImageView chatItemFail = (ImageView) rootView.findViewById(id);
      if (chatItemFail == null) {
        break missingId;
      }

      id = R.id.chat_item_header;
      TextImageView chatItemHeader = (TextImageView) rootView.findViewById(id);
      if (chatItemHeader == null) {
        break missingId;
      }

      id = R.id.chat_item_layout_content;
      RelativeLayout chatItemLayoutContent = (RelativeLayout) rootView.findViewById(id);
      if (chatItemLayoutContent == null) {
        break missingId;
      }

      id = R.id.chat_item_progress;
      ProgressBar chatItemProgress = (ProgressBar) rootView.findViewById(id);
      if (chatItemProgress == null) {
        break missingId;
      }

      id = R.id.item_tv_time;
      TextView itemTvTime = (TextView) rootView.findViewById(id);
      if (itemTvTime == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // llTextSend is the root cast again rather than a child, so it adds no lookup. id still
      // holds ivPlay at this point but is reassigned before the next check.
      LinearLayout llTextSend = (LinearLayout) rootView;

      id = R.id.tvMsgReadStatus;
      // This check runs after the root cast, so tvMsgReadStatus is the last required child. It is
      // reported only if every earlier lookup succeeded.
      TextView tvMsgReadStatus = (TextView) rootView.findViewById(id);
      if (tvMsgReadStatus == null) {
        break missingId;
      }

      return new ItemVideoSendBinding((LinearLayout) rootView, bivPic, chatItemFail,
          chatItemHeader, chatItemLayoutContent, chatItemProgress, itemTvTime, ivPlay, llTextSend,
          tvMsgReadStatus);
    }
    // Converts the numeric ID into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
