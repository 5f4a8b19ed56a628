/*
 * Typed references to the views of item_event_type that the screen reads (data-binding output, written by hand).
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selnedex.R;

public abstract class ItemEventTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final ImageView ivChoose;

  protected ItemEventTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvEventName, ImageView ivChoose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEventName = tvEventName;
    this.ivChoose = ivChoose;
  }

  @NonNull
  public static ItemEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemEventTypeBinding>inflateInternal(inflater, R.layout.item_event_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemEventTypeBinding bind(@NonNull View view) {
    return (ItemEventTypeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_event_type);
  }
}
