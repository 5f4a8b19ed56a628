/*
 * Declares typed view references and a bindable click handler for the activity_preview layout, on
 * top of the data binding base class. The static inflate and bind entry points pass the layout ID
 * to ViewDataBinding, which builds the concrete binding and returns it cast to this type.
 * setClickEvent is abstract and is implemented by ActivityPreviewBindingImpl, which turns the
 * handler into button listeners. The views are passed in once through the constructor and never
 * change afterwards.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.bar.TitleBarView;
import com.selnedex.message.preview.ui.preview.CameraPreviewActivity;
import com.selnedex.message.preview.widget.AutoHideView;
import com.selnedex.message.preview.widget.PTZController;
import com.selnedex.message.preview.widget.window.WindowGroup;

public abstract class ActivityPreviewBinding extends ViewDataBinding {
  @NonNull
  public final AutoHideView autoHideView;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnStopRecord;

  @NonNull
  public final Button btnStopTalk;

  @NonNull
  public final Button btnTakeVideo;

  @NonNull
  public final Button btnTalk;

  @NonNull
  public final PTZController ptzGesture;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final WindowGroup windowGroup;

  /**
   * Holds the last handler given to setClickEvent. The subclass reads it during a binding pass to
   * wire the five buttons, and a null value leaves them with no listeners.
   */
  @Bindable
  public CameraPreviewActivity.ClickEvent mClickEvent;

  public ActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoHideView autoHideView, Button btnCapture, Button btnStopRecord, Button btnStopTalk,
      Button btnTakeVideo, Button btnTalk, PTZController ptzGesture, TitleBarView titleBar,
      WindowGroup windowGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoHideView = autoHideView;
    this.btnCapture = btnCapture;
    this.btnStopRecord = btnStopRecord;
    this.btnStopTalk = btnStopTalk;
    this.btnTakeVideo = btnTakeVideo;
    this.btnTalk = btnTalk;
    this.ptzGesture = ptzGesture;
    this.titleBar = titleBar;
    this.windowGroup = windowGroup;
  }

  /**
   * The implementation stores the handler and schedules a rebind instead of changing the listeners
   * at once.
   */
  public abstract void setClickEvent(@Nullable CameraPreviewActivity.ClickEvent clickEvent);

  @Nullable
  public CameraPreviewActivity.ClickEvent getClickEvent() {
    return mClickEvent;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, so callers with no custom
    // component need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout using root for layout parameters and returns its
    // binding; attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, null, false, component);
  }

  public static ActivityPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding to build for the view, so the view is expected
    // to come from activity_preview.
    return (ActivityPreviewBinding)bind(component, view, R.layout.activity_preview);
  }
}
