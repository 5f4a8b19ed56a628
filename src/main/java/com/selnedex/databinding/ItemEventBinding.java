/*
 * Typed references to the views of item_event that the screen reads (data-binding output, written by hand).
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selnedex.R;

public abstract class ItemEventBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvEventType;

  @NonNull
  public final TextView tvEventLocation;

  protected ItemEventBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvEventTime, TextView tvEventType, TextView tvEventLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEventTime = tvEventTime;
    this.tvEventType = tvEventType;
    this.tvEventLocation = tvEventLocation;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemEventBinding>inflateInternal(inflater, R.layout.item_event, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemEventBinding bind(@NonNull View view) {
    return (ItemEventBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_event);
  }
}
