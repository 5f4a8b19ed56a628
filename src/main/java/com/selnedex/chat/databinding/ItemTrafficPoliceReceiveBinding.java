/*
 * Gives typed access to the views of the item_traffic_police_receive layout. The root is a
 * LinearLayout, alongside a RelativeLayout content area, avatar, user name, time, map image, a
 * plain View named line, and text views for label, event time, event location and casualties.
 * inflate builds the tree and always delegates to bind. bind resolves ten children by id in a
 * fixed order and throws NullPointerException naming the first one that is absent. The root is
 * stored as both rootView and llTextReceive.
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
import com.selnedex.common.widget.TextImageView;

public final class ItemTrafficPoliceReceiveBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextImageView chatItemHeader;

  @NonNull
  public final RelativeLayout chatItemLayoutContent;

  @NonNull
  public final TextView chatItemUserName;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final ImageView ivMap;

  /**
   * This is typed only as View, so a view of any class with id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  /**
   * This is the same object as rootView; the single cast in bind supplies both fields.
   */
  @NonNull
  public final LinearLayout llTextReceive;

  @NonNull
  public final TextView tvCasualties;

  @NonNull
  public final TextView tvEventLocation;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvLabel;

  private ItemTrafficPoliceReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextImageView chatItemHeader, @NonNull RelativeLayout chatItemLayoutContent,
      @NonNull TextView chatItemUserName, @NonNull TextView itemTvTime, @NonNull ImageView ivMap,
      @NonNull View line, @NonNull LinearLayout llTextReceive, @NonNull TextView tvCasualties,
      @NonNull TextView tvEventLocation, @NonNull TextView tvEventTime, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatItemUserName = chatItemUserName;
    this.itemTvTime = itemTvTime;
    this.ivMap = ivMap;
    this.line = line;
    this.llTextReceive = llTextReceive;
    this.tvCasualties = tvCasualties;
    this.tvEventLocation = tvEventLocation;
    this.tvEventTime = tvEventTime;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficPoliceReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficPoliceReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent's layout params to root. Attaching
    // afterwards keeps root as the value passed to bind.
    View root = inflater.inflate(R.layout.item_traffic_police_receive, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficPoliceReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chat_item_header;
      TextImageView chatItemHeader = rootView.findViewById(id);
      if (chatItemHeader == null) {
        break missingId;
      }

      id = R.id.chat_item_layout_content;
      // The content area must be a RelativeLayout. Any other class under this id throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout chatItemLayoutContent = rootView.findViewById(id);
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

      id = R.id.iv_map;
      ImageView ivMap = rootView.findViewById(id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root cast sits between lookups and changes no id. A root that is not a LinearLayout
      // throws ClassCastException before tv_casualties is looked up.
      LinearLayout llTextReceive = (LinearLayout) rootView;

      id = R.id.tv_casualties;
      TextView tvCasualties = rootView.findViewById(id);
      if (tvCasualties == null) {
        break missingId;
      }

      id = R.id.tv_event_location;
      TextView tvEventLocation = rootView.findViewById(id);
      if (tvEventLocation == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      TextView tvEventTime = rootView.findViewById(id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // This is reached only when all ten lookups and the root cast have succeeded, so a partly
      // filled binding is never built.
      return new ItemTrafficPoliceReceiveBinding((LinearLayout) rootView, chatItemHeader,
          chatItemLayoutContent, chatItemUserName, itemTvTime, ivMap, line, llTextReceive,
          tvCasualties, tvEventLocation, tvEventTime, tvLabel);
    }
    // id holds the first failed lookup. For example, it is R.id.iv_map when the header, content
    // area, user name and time were all found. getResourceName renders it in full
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
