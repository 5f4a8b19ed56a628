/*
 * Binding type of the item_dialog_select layout (a chosen person, contact or department in the
 * selection dialog): the head icon tvName, the name text tvContent and the delete icon ivDelete.
 */
package com.selnedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.R;

public abstract class ItemDialogSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView tvName;

  public ItemDialogSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, TextView tvContent, ImageView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemDialogSelectBinding>inflateInternal(inflater, R.layout.item_dialog_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDialogSelectBinding bind(@NonNull View view) {
    return (ItemDialogSelectBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_dialog_select);
  }
}
