/*
 * Exposes the views of the activity_location_input layout as public final fields and provides
 * static inflate and bind factories for that layout. Every factory passes
 * R.layout.activity_location_input to the library, which builds the concrete subclass and hands
 * the mapped views to the constructor here. The fields cover a text input, a results list, a
 * ConstraintLayout Group and several labels.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.R;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class ActivityLocationInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText etLocation;

  /**
   * Typed as a plain View, so only base View operations are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvSearchHistory;

  /**
   * A ConstraintLayout Group: setting its visibility is applied to every view it references, not
   * to a view of its own.
   */
  @NonNull
  public final Group searchHistoryGroup;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvFromMap;

  @NonNull
  public final TextView tvSearchHistory;

  /**
   * The parameter order is alphabetical by field, not the order in the layout, so the subclass
   * must pass each slot in this order.
   */
  public ActivityLocationInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etLocation, View line, RecyclerView rvSearchHistory, Group searchHistoryGroup,
      TitleBarView titleBar, TextView tvClearHistory, TextView tvFromMap, TextView tvSearchHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etLocation = etLocation;
    this.line = line;
    this.rvSearchHistory = rvSearchHistory;
    this.searchHistoryGroup = searchHistoryGroup;
    this.titleBar = titleBar;
    this.tvClearHistory = tvClearHistory;
    this.tvFromMap = tvFromMap;
    this.tvSearchHistory = tvSearchHistory;
  }

  @NonNull
  public static ActivityLocationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated tree is
    // added to root or only measured against root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLocationInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_location_input, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLocationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_location_input, null, false, component);
  }

  public static ActivityLocationInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of activity_location_input; the returned object is the one the
    // library builds or finds for that layout id.
    return (ActivityLocationInputBinding)bind(component, view, R.layout.activity_location_input);
  }
}
