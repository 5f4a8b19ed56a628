// Data-binding class for layout item_msg_history_pic (generated form, written by hand: the build has no data-binding compiler).
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;

public abstract class ItemMsgHistoryPicBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivItem;

  protected ItemMsgHistoryPicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItem = ivItem;
  }

  @NonNull
  public static ItemMsgHistoryPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemMsgHistoryPicBinding>inflateInternal(inflater, R.layout.item_msg_history_pic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMsgHistoryPicBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemMsgHistoryPicBinding>inflateInternal(inflater, R.layout.item_msg_history_pic, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMsgHistoryPicBinding bind(@NonNull View view) {
    return (ItemMsgHistoryPicBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_msg_history_pic);
  }
}
