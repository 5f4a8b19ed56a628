// Data-binding class for layout activity_share_play (generated form, written by hand: the build has no data-binding compiler).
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

public abstract class ActivitySharePlayBinding extends ViewDataBinding {

  protected ActivitySharePlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySharePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySharePlayBinding>inflateInternal(inflater, R.layout.activity_share_play, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySharePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySharePlayBinding>inflateInternal(inflater, R.layout.activity_share_play, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySharePlayBinding bind(@NonNull View view) {
    return (ActivitySharePlayBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_share_play);
  }
}
