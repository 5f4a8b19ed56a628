/*
 * Exposes the two views of the activity_xmsg_video_detail layout, a TextView and a VideoView, and
 * supplies static factories that inflate that layout or attach to an already inflated view. The
 * layout has no bindable variables, so this type only gives typed view access; every factory ends
 * in inflateInternal or bind with R.layout.activity_xmsg_video_detail and returns the concrete
 * subclass.
 */
package com.selnedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.R;

public abstract class ActivityXmsgVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final VideoView videoPlayer;

  /**
   * Argument order must match the casts in the subclass, which passes bindings[2] for tvPlay and
   * bindings[1] for videoPlayer.
   */
  public ActivityXmsgVideoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvPlay, VideoView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPlay = tvPlay;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static ActivityXmsgVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityXmsgVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout resource is fixed, so the view tree and binding type always match.
    return ViewDataBinding.<ActivityXmsgVideoDetailBinding>inflateInternal(inflater, R.layout.activity_xmsg_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityXmsgVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityXmsgVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is returned detached, and the caller must attach it.
    return ViewDataBinding.<ActivityXmsgVideoDetailBinding>inflateInternal(inflater, R.layout.activity_xmsg_video_detail, null, false, component);
  }

  public static ActivityXmsgVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXmsgVideoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_xmsg_video_detail.
    return (ActivityXmsgVideoDetailBinding)bind(component, view, R.layout.activity_xmsg_video_detail);
  }
}
