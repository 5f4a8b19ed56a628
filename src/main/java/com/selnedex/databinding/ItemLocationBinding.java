/*
 * Typed references to the views of item_location that its adapter fills (data-binding output, written by hand).
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selnedex.R;

public abstract class ItemLocationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvLocationAddress;

  @NonNull
  public final TextView tvLocationName;

  protected ItemLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clLocation, ImageView ivChoose, TextView tvLocationAddress, TextView tvLocationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLocation = clLocation;
    this.ivChoose = ivChoose;
    this.tvLocationAddress = tvLocationAddress;
    this.tvLocationName = tvLocationName;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemLocationBinding>inflateInternal(inflater, R.layout.item_location, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLocationBinding bind(@NonNull View view) {
    return (ItemLocationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_location);
  }
}
