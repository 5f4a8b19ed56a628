// Data-binding class for layout item_conversion_user (generated form, written by hand: the build has no data-binding compiler).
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

public abstract class ItemConversionUserBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView iconAvatar;

  @NonNull
  public final android.widget.TextView tvUserName;

  protected ItemConversionUserBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView iconAvatar, android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconAvatar = iconAvatar;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemConversionUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemConversionUserBinding>inflateInternal(inflater, R.layout.item_conversion_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemConversionUserBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemConversionUserBinding>inflateInternal(inflater, R.layout.item_conversion_user, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemConversionUserBinding bind(@NonNull View view) {
    return (ItemConversionUserBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_conversion_user);
  }
}
