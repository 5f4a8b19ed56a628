// Data-binding class for layout activity_send_location (generated form, written by hand: the build has no data-binding compiler).
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;

public abstract class ActivitySendLocationBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final androidx.constraintlayout.widget.Group locationListGroup;

  @NonNull
  public final com.amap.api.maps.MapView mapView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLocation;

  @NonNull
  public final com.selnedex.common.widget.bar.TitleBarView titleBar;

  protected ActivitySendLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etSearch, androidx.constraintlayout.widget.Group locationListGroup, com.amap.api.maps.MapView mapView, androidx.recyclerview.widget.RecyclerView rvLocation, com.selnedex.common.widget.bar.TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.locationListGroup = locationListGroup;
    this.mapView = mapView;
    this.rvLocation = rvLocation;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivitySendLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySendLocationBinding>inflateInternal(inflater, R.layout.activity_send_location, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySendLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySendLocationBinding>inflateInternal(inflater, R.layout.activity_send_location, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySendLocationBinding bind(@NonNull View view) {
    return (ActivitySendLocationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_send_location);
  }
}
