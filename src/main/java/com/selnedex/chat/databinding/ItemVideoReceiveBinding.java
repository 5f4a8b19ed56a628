/*
 * Binds the received-video chat row layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind, which finds each child by ID and passes them all to
 * the private constructor. The resulting object holds final references to that one view tree. A
 * layout lacking any required child fails at once instead of producing a partial binding.
 */
package com.selnedex.chat.databinding;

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

import com.selnedex.chat.R;
import com.os.soft.lztapp.core.widget.BubbleImageView;
import com.selnedex.common.widget.TextImageView;

public final class ItemVideoReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleImageView bivPic;

  @NonNull
  public final TextImageView chatItemHeader;

  @NonNull
  public final RelativeLayout chatItemLayoutContent;

  @NonNull
  public final TextView chatItemUserName;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llTextReceive;

  private ItemVideoReceiveBinding(@NonNull LinearLayout rootView, @NonNull BubbleImageView bivPic,
      @NonNull TextImageView chatItemHeader, @NonNull RelativeLayout chatItemLayoutContent,
      @NonNull TextView chatItemUserName, @NonNull TextView itemTvTime, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llTextReceive) {
    this.rootView = rootView;
    this.bivPic = bivPic;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatItemUserName = chatItemUserName;
    this.itemTvTime = itemTvTime;
    this.ivPlay = ivPlay;
    this.llTextReceive = llTextReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use the parent's layout params.
    // The returned view is then the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.item_video_receive, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoReceiveBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // Each lookup stores its ID in id before testing for null, so a break out of this labeled
    // block leaves id naming exactly the first child not found. For example, if bivPic exists but
    // chat_item_header does not, the message reports chat_item_header and the later lookups never
    // run.
    missingId: {
      id = R.id.bivPic;
      BubbleImageView bivPic = (BubbleImageView) rootView.findViewById(id);
      if (bivPic == null) {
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

      id = R.id.chat_item_user_name;
      TextView chatItemUserName = (TextView) rootView.findViewById(id);
      if (chatItemUserName == null) {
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

      // The root itself is the llTextReceive container, so this cast needs no lookup and cannot
      // trigger the missing-view path. A root that is not a LinearLayout throws ClassCastException
      // instead.
      LinearLayout llTextReceive = (LinearLayout) rootView;

      return new ItemVideoReceiveBinding((LinearLayout) rootView, bivPic, chatItemHeader,
          chatItemLayoutContent, chatItemUserName, itemTvTime, ivPlay, llTextReceive);
    }
    // Reached only after a break. It turns the numeric ID into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
