/*
 * Declares the typed view references for a message list row. The row holds image, audio-related
 * and text views but no bindable variables, so the binding only locates views. All inflate and
 * bind overloads pass the item_xmsg_collect layout to the data-binding runtime, using its default
 * binding component unless one is given. The concrete subclass supplies the views through the
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;

public abstract class ItemXmsgCollectBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  /**
   * The subclass fills this from binding slot 0, the layout's root.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final TextView tvComeFrom;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFavouriteTime;

  @NonNull
  public final TextView tvMessageContent;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  public ItemXmsgCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, ConstraintLayout itemView, ImageView ivAudio, ImageView ivIcon,
      ImageView ivMessage, ImageView ivPlay, LinearLayout llAudio, RelativeLayout rlAudio,
      TextView tvComeFrom, TextView tvDuration, TextView tvFavouriteTime,
      TextView tvMessageContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.itemView = itemView;
    this.ivAudio = ivAudio;
    this.ivIcon = ivIcon;
    this.ivMessage = ivMessage;
    this.ivPlay = ivPlay;
    this.llAudio = llAudio;
    this.rlAudio = rlAudio;
    this.tvComeFrom = tvComeFrom;
    this.tvDuration = tvDuration;
    this.tvFavouriteTime = tvFavouriteTime;
    this.tvMessageContent = tvMessageContent;
  }

  @NonNull
  public static ItemXmsgCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, and looks up the default component on every call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemXmsgCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemXmsgCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The runtime inflates the layout, attaches it when requested and binds it, all in one step.
    return ViewDataBinding.<ItemXmsgCollectBinding>inflateInternal(inflater, R.layout.item_xmsg_collect, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemXmsgCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemXmsgCollectBinding>inflateInternal(inflater, R.layout.item_xmsg_collect, null, false, component);
  }

  public static ItemXmsgCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemXmsgCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime associating item_xmsg_collect with this binding type.
    return (ItemXmsgCollectBinding)bind(component, view, R.layout.item_xmsg_collect);
  }
}
