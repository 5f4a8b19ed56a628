/*
 * Gives typed access to the search box, map, list and title bar of the activity_location_select
 * layout, and static factories that inflate it or bind an existing view. All factories resolve to
 * inflateInternal or bind with R.layout.activity_location_select, and the concrete subclass fills
 * the final fields. The binding only holds the map view; nothing here forwards lifecycle calls to
 * it.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.selnedex.R;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class ActivityLocationSelectBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Called by the subclass with the four views in field order; _localFieldCount counts observable
   * fields and the shown subclass passes 0.
   */
  public ActivityLocationSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, MapView mapView, RecyclerView rvLocation,
      TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.mapView = mapView;
    this.rvLocation = rvLocation;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; when root is non-null its layout parameters are applied
    // to the new tree whether or not it is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the returned root view has no layout parameters from a container
    // until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_location_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_location_select, null, false, component);
  }

  public static ActivityLocationSelectBinding bind(@NonNull View view) {
    // Wraps an already inflated root view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from activity_location_select, because the library chooses the
    // binding class by that layout id.
    return (ActivityLocationSelectBinding)bind(component, view, R.layout.activity_location_select);
  }
}
