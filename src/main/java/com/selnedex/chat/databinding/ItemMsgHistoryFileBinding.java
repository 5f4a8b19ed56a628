// Data-binding class for layout item_msg_history_file (generated form, written by hand: the build has no data-binding compiler).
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

public abstract class ItemMsgHistoryFileBinding extends ViewDataBinding {

  @NonNull
  public final com.selnedex.common.widget.TextImageView chatItemHeader;

  @NonNull
  public final android.widget.LinearLayout layFile;

  @NonNull
  public final android.widget.TextView tvFileName;

  @NonNull
  public final android.widget.TextView tvFileSize;

  @NonNull
  public final android.widget.TextView tvFileType;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvUserName;

  protected ItemMsgHistoryFileBinding(Object _bindingComponent, View _root, int _localFieldCount, com.selnedex.common.widget.TextImageView chatItemHeader, android.widget.LinearLayout layFile, android.widget.TextView tvFileName, android.widget.TextView tvFileSize, android.widget.TextView tvFileType, android.widget.TextView tvTime, android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatItemHeader = chatItemHeader;
    this.layFile = layFile;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileType = tvFileType;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemMsgHistoryFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemMsgHistoryFileBinding>inflateInternal(inflater, R.layout.item_msg_history_file, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMsgHistoryFileBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemMsgHistoryFileBinding>inflateInternal(inflater, R.layout.item_msg_history_file, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMsgHistoryFileBinding bind(@NonNull View view) {
    return (ItemMsgHistoryFileBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_msg_history_file);
  }
}
