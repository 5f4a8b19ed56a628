// Data-binding class for layout activity_video_back (generated form, written by hand: the build has no data-binding compiler).
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.R;

public abstract class ActivityVideoBackBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView btnSwitchCamera;

  @NonNull
  public final com.selnedex.common.widget.SquaredSurfaceView surfaceView;

  protected ActivityVideoBackBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSwitchCamera, com.selnedex.common.widget.SquaredSurfaceView surfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitchCamera = btnSwitchCamera;
    this.surfaceView = surfaceView;
  }

  @NonNull
  public static ActivityVideoBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityVideoBackBinding>inflateInternal(inflater, R.layout.activity_video_back, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoBackBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityVideoBackBinding>inflateInternal(inflater, R.layout.activity_video_back, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVideoBackBinding bind(@NonNull View view) {
    return (ActivityVideoBackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_video_back);
  }
}
