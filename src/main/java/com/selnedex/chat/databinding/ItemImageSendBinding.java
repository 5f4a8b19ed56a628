/*
 * Holds typed references to the views of the item_image_send layout: an image, a failure icon, a
 * header, a content container, a progress bar, a time label and a read-status label. Both inflate
 * overloads inflate the layout unattached, add it to the parent only on request, and then hand it
 * to bind. bind looks up each required child by ID in a fixed order and throws on the first one
 * that is missing, so a returned instance never holds a null field. The root LinearLayout is also
 * exposed as llTextSend.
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

public final class ItemImageSendBinding implements ViewBinding {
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
  public final LinearLayout llTextSend;

  @NonNull
  public final TextView tvMsgReadStatus;

  private ItemImageSendBinding(@NonNull LinearLayout rootView, @NonNull BubbleImageView bivPic,
      @NonNull ImageView chatItemFail, @NonNull TextImageView chatItemHeader,
      @NonNull RelativeLayout chatItemLayoutContent, @NonNull ProgressBar chatItemProgress,
      @NonNull TextView itemTvTime, @NonNull LinearLayout llTextSend,
      @NonNull TextView tvMsgReadStatus) {
    this.rootView = rootView;
    this.bivPic = bivPic;
    this.chatItemFail = chatItemFail;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatItemProgress = chatItemProgress;
    this.itemTvTime = itemTvTime;
    this.llTextSend = llTextSend;
    this.tvMsgReadStatus = tvMsgReadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view as llTextSend.
    return rootView;
  }

  @NonNull
  public static ItemImageSendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.item_image_send, parent, false);
    // attachToParent true with a null parent throws NullPointerException, since addView is called
    // on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageSendBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each null lookup breaks out of this labeled block with id still set to the ID that failed;
    // the only normal exit is the return at the end of the block.
    missingId: {
      // id is updated before every lookup, so the error message names the view whose lookup
      // failed.
      id = R.id.bivPic;
      BubbleImageView bivPic = rootView.findViewById(id);
      if (bivPic == null) {
        break missingId;
      }

      id = R.id.chat_item_fail;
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
      RelativeLayout chatItemLayoutContent = rootView.findViewById(id);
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

      // No lookup is needed: the root is llTextSend. It comes between two lookups but does not
      // change id, so a later failure still reports its own ID.
      LinearLayout llTextSend = (LinearLayout) rootView;

      // tvMsgReadStatus is checked last; if it alone is missing, the message names tvMsgReadStatus
      // even though every earlier view was found.
      id = R.id.tvMsgReadStatus;
      TextView tvMsgReadStatus = rootView.findViewById(id);
      if (tvMsgReadStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout a second time for rootView; a root of another type throws
      // ClassCastException before any instance exists.
      return new ItemImageSendBinding((LinearLayout) rootView, bivPic, chatItemFail, chatItemHeader,
          chatItemLayoutContent, chatItemProgress, itemTvTime, llTextSend, tvMsgReadStatus);
    }
    // Builds the readable package:type/name form of the failing ID and raises it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
