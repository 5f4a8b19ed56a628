/*
 * Holds typed references to the five views of the item_text_msg_record layout and offers static
 * ways to inflate that layout or bind an existing view. The short overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads, which do the work
 * through ViewDataBinding using this layout's id. The cast in bind holds only if the view belongs
 * to this layout. Subclasses supply the dirty tracking and binding passes.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.TextImageView;

public abstract class ItemTextMsgRecordBinding extends ViewDataBinding {

  @NonNull public final TextImageView chatItemHeader;

  @NonNull public final ConstraintLayout llTextReceive;

  @NonNull public final TextView tvChatMsgContent;

  @NonNull public final TextView tvMsgTime;

  @NonNull public final TextView tvUserName;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks;
   * ItemTextMsgRecordBindingImpl passes 0.
   */
  public ItemTextMsgRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextImageView chatItemHeader, ConstraintLayout llTextReceive, TextView tvChatMsgContent,
      TextView tvMsgTime, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatItemHeader = chatItemHeader;
    this.llTextReceive = llTextReceive;
    this.tvChatMsgContent = tvChatMsgContent;
    this.tvMsgTime = tvMsgTime;
    this.tvUserName = tvUserName;
  }

  public static ItemTextMsgRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextMsgRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextMsgRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextMsgRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding class to produce for this view; the result
    // is then cast to this type.
    return (ItemTextMsgRecordBinding)bind(component, view, R.layout.item_text_msg_record);
  }

  @Deprecated
  @NonNull
  public static ItemTextMsgRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false still lets root supply the layout params of the
    // inflated view, as LayoutInflater does.
    return ViewDataBinding.<ItemTextMsgRecordBinding>inflateInternal(inflater, R.layout.item_text_msg_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTextMsgRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTextMsgRecordBinding>inflateInternal(inflater, R.layout.item_text_msg_record, null, false, component);
  }
}
