/*
 * Gives typed access to the two image views of the item_upload_record layout and builds instances
 * by inflating that layout or by binding a view already inflated from it. The short inflate and
 * bind overloads fill in the default binding component and forward to the deprecated overloads.
 * Those overloads call ViewDataBinding's inflateInternal or bind, so the concrete subclass maps
 * the views.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.R;

public abstract class ItemUploadRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Stores the image views located by the subclass; _localFieldCount is forwarded to
   * ViewDataBinding unchanged.
   */
  public ItemUploadRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivItem, ImageView ivPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItem = ivItem;
    this.ivPlay = ivPlay;
  }

  @NonNull
  public static ItemUploadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUploadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUploadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUploadRecordBinding>inflateInternal(inflater, R.layout.item_upload_record, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemUploadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through as given, whereas the component-only overload always
    // inflates with a null parent and false.
    return ViewDataBinding.<ItemUploadRecordBinding>inflateInternal(inflater, R.layout.item_upload_record, root, attachToRoot, component);
  }

  public static ItemUploadRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUploadRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUploadRecordBinding)bind(component, view, R.layout.item_upload_record);
  }
}
