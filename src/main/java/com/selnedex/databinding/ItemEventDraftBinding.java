/*
 * Typed references to the views of item_event_draft that the screen reads (data-binding output, written by hand).
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selnedex.R;

public abstract class ItemEventDraftBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEventType;

  @NonNull
  public final TextView tvEventLocation;

  protected ItemEventDraftBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemView, TextView tvEventName, TextView tvCreateTime, TextView tvDelete, TextView tvEventType, TextView tvEventLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
    this.tvEventName = tvEventName;
    this.tvCreateTime = tvCreateTime;
    this.tvDelete = tvDelete;
    this.tvEventType = tvEventType;
    this.tvEventLocation = tvEventLocation;
  }

  @NonNull
  public static ItemEventDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemEventDraftBinding>inflateInternal(inflater, R.layout.item_event_draft, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemEventDraftBinding bind(@NonNull View view) {
    return (ItemEventDraftBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_event_draft);
  }
}
