/*
 * Typed references to the views of dialog_event_type that the screen reads (data-binding output, written by hand).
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
import androidx.recyclerview.widget.RecyclerView;
import com.selnedex.R;

public abstract class DialogEventTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView rvEventType;

  @NonNull
  public final TextView tvSure;

  protected DialogEventTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCancel, RecyclerView rvEventType, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancel = ivCancel;
    this.rvEventType = rvEventType;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogEventTypeBinding>inflateInternal(inflater, R.layout.dialog_event_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogEventTypeBinding bind(@NonNull View view) {
    return (DialogEventTypeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_event_type);
  }
}
