/*
 * Typed references to the views of item_pic_or_video that its adapter fills (data-binding output, written by hand).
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

public abstract class ItemPicOrVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPicOrVideo;

  @NonNull
  public final TextView tvPlay;

  protected ItemPicOrVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPicOrVideo, TextView tvPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicOrVideo = ivPicOrVideo;
    this.tvPlay = tvPlay;
  }

  @NonNull
  public static ItemPicOrVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemPicOrVideoBinding>inflateInternal(inflater, R.layout.item_pic_or_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPicOrVideoBinding bind(@NonNull View view) {
    return (ItemPicOrVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pic_or_video);
  }
}
