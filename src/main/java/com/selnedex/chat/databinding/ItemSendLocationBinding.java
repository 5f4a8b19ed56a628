// Data-binding class for layout item_send_location (generated form, written by hand: the build has no data-binding compiler).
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

public abstract class ItemSendLocationBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.LinearLayout clLocation;

  @NonNull
  public final android.widget.ImageView ivChoose;

  @NonNull
  public final android.widget.TextView tvLocationAddress;

  @NonNull
  public final android.widget.TextView tvLocationName;

  protected ItemSendLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout clLocation, android.widget.ImageView ivChoose, android.widget.TextView tvLocationAddress, android.widget.TextView tvLocationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLocation = clLocation;
    this.ivChoose = ivChoose;
    this.tvLocationAddress = tvLocationAddress;
    this.tvLocationName = tvLocationName;
  }

  @NonNull
  public static ItemSendLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSendLocationBinding>inflateInternal(inflater, R.layout.item_send_location, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSendLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemSendLocationBinding>inflateInternal(inflater, R.layout.item_send_location, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSendLocationBinding bind(@NonNull View view) {
    return (ItemSendLocationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_send_location);
  }
}
