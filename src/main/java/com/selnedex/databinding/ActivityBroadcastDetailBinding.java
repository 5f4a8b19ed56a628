/*
 * Typed references to the views of activity_broadcast_detail that the screen reads (data-binding output, written by hand).
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selnedex.R;

public abstract class ActivityBroadcastDetailBinding extends ViewDataBinding {
  protected ActivityBroadcastDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBroadcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBroadcastDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityBroadcastDetailBinding>inflateInternal(inflater, R.layout.activity_broadcast_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBroadcastDetailBinding bind(@NonNull View view) {
    return (ActivityBroadcastDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_broadcast_detail);
  }
}
