/*
 * Holds typed references to the views of the incoming location-message row. Both inflate overloads
 * build item_gps_receive and pass the inflated view to bind. bind finds each required child, in
 * the order shown, before it builds the binding. If a child cannot be found, bind throws a
 * NullPointerException naming the first id that failed. The root must be a LinearLayout, and it is
 * stored twice: once privately for getRoot, and once as llTextReceive.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.TextImageView;

public final class ItemGpsReceiveBinding implements ViewBinding {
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
  public final TextView msgTvGpsAddress;

  @NonNull
  public final TextView msgTvGpsName;

  private ItemGpsReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextImageView chatItemHeader, @NonNull LinearLayout chatItemLayoutContent,
      @NonNull TextView chatItemUserName, @NonNull TextView itemTvTime,
      @NonNull LinearLayout llTextReceive, @NonNull TextView msgTvGpsAddress,
      @NonNull TextView msgTvGpsName) {
    this.rootView = rootView;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatItemUserName = chatItemUserName;
    this.itemTvTime = itemTvTime;
    this.llTextReceive = llTextReceive;
    this.msgTvGpsAddress = msgTvGpsAddress;
    this.msgTvGpsName = msgTvGpsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGpsReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated with no container, so it gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGpsReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row rather than the parent; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.item_gps_receive, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true throws NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGpsReceiveBinding bind(@NonNull View rootView) {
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

      // The root itself is this container, so no null check is needed; the cast fails with
      // ClassCastException when the given view is not a LinearLayout.
      LinearLayout llTextReceive = (LinearLayout) rootView;

      id = R.id.msg_tv_gps_address;
      TextView msgTvGpsAddress = rootView.findViewById(id);
      if (msgTvGpsAddress == null) {
        break missingId;
      }

      id = R.id.msg_tv_gps_name;
      // The name view is checked after the address view, so if both are missing, the exception
      // names msg_tv_gps_address.
      TextView msgTvGpsName = rootView.findViewById(id);
      if (msgTvGpsName == null) {
        break missingId;
      }

      return new ItemGpsReceiveBinding((LinearLayout) rootView, chatItemHeader, chatItemLayoutContent,
          chatItemUserName, itemTvTime, llTextReceive, msgTvGpsAddress, msgTvGpsName);
    }
    // The id still holds the step that broke out of the block, and its resource name becomes part
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
