/*
 * Holds typed references to the views of the activity_main_search layout and one bindable
 * click-event variable, and supplies static factories that either inflate that layout or attach to
 * a view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_main_search, so the returned object is always the concrete subclass for
 * that layout. That subclass fills the view fields through the constructor and implements
 * setClickEvent, which turns the ClickEvent into click listeners on the layout's text views.
 */
package com.selnedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.common.R;
import com.selnedex.common.business.search.SearchMsgActivity;
import com.selnedex.common.widget.SearchEditText;

/**
 * SearchMsg Binding
 *
 */
public abstract class ActivityMainSearchBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it refers to the same view
   * for the binding's whole life; the constructor stores what it is given without null checks.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bottomBgView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final SearchEditText etSearch;

  @NonNull
  public final Group groupEdit;

  @NonNull
  public final LinearLayout laySearch;

  @NonNull
  public final NestedScrollView nestedSv;

  @NonNull
  public final RecyclerView rvCamera;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final Group searchGroup;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCameraHint;

  @NonNull
  public final TextView tvCancel;

  /**
   * Unlike the other text views this one is an AppCompatCheckedTextView, so code holding the
   * binding can read and toggle its checked state.
   */
  @NonNull
  public final AppCompatCheckedTextView tvCheck;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceHint;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvGroupHint;

  @NonNull
  public final TextView tvNoDataHint;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvUserHint;

  @NonNull
  public final View viewCameraMargin;

  @NonNull
  public final View viewDeviceMargin;

  @NonNull
  public final View viewGroupMargin;

  /**
   * Only setClickEvent in the subclass marks the binding dirty and requests a rebind, so assigning
   * this public field directly changes what getClickEvent returns but does not rewire any
   * listener.
   */
  @Bindable
  public SearchMsgActivity.ClickEvent mClickEvent;

  /**
   * The parameter order here must match the order of the casts in the subclass constructor, since
   * each argument lands in the field of the same position; _localFieldCount tells the base class
   * how many observable locals to track, and the subclass passes 0.
   */
  public ActivityMainSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, View bottomBgView, View bottomDivider, View dividerOne, View dividerThree,
      View dividerTwo, SearchEditText etSearch, Group groupEdit, LinearLayout laySearch,
      NestedScrollView nestedSv, RecyclerView rvCamera, RecyclerView rvDevice, RecyclerView rvGroup,
      RecyclerView rvUser, Group searchGroup, TextView tvCamera, TextView tvCameraHint,
      TextView tvCancel, AppCompatCheckedTextView tvCheck, TextView tvContact, TextView tvDevice,
      TextView tvDeviceHint, TextView tvGroup, TextView tvGroupHint, TextView tvNoDataHint,
      TextView tvSearchHint, TextView tvSure, TextView tvUserHint, View viewCameraMargin,
      View viewDeviceMargin, View viewGroupMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.bottomBgView = bottomBgView;
    this.bottomDivider = bottomDivider;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.etSearch = etSearch;
    this.groupEdit = groupEdit;
    this.laySearch = laySearch;
    this.nestedSv = nestedSv;
    this.rvCamera = rvCamera;
    this.rvDevice = rvDevice;
    this.rvGroup = rvGroup;
    this.rvUser = rvUser;
    this.searchGroup = searchGroup;
    this.tvCamera = tvCamera;
    this.tvCameraHint = tvCameraHint;
    this.tvCancel = tvCancel;
    this.tvCheck = tvCheck;
    this.tvContact = tvContact;
    this.tvDevice = tvDevice;
    this.tvDeviceHint = tvDeviceHint;
    this.tvGroup = tvGroup;
    this.tvGroupHint = tvGroupHint;
    this.tvNoDataHint = tvNoDataHint;
    this.tvSearchHint = tvSearchHint;
    this.tvSure = tvSure;
    this.tvUserHint = tvUserHint;
    this.viewCameraMargin = viewCameraMargin;
    this.viewDeviceMargin = viewDeviceMargin;
    this.viewGroupMargin = viewGroupMargin;
  }

  /**
   * The subclass stores the value and schedules a rebind; passing null leads to the click
   * listeners being removed at the next bind.
   */
  public abstract void setClickEvent(@Nullable SearchMsgActivity.ClickEvent clickEvent);

  @Nullable
  public SearchMsgActivity.ClickEvent getClickEvent() {
    // Returns null until setClickEvent has been called with a value.
    return mClickEvent;
  }

  @NonNull
  public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so this overload and the deprecated one
    // differ only in where the component comes from.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout resource is fixed here, so the inflated view tree and the binding type always
    // match.
    return ViewDataBinding.<ActivityMainSearchBinding>inflateInternal(inflater, R.layout.activity_main_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent view: the root is inflated detached, and the caller must add it to
    // a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned unattached.
    return ViewDataBinding.<ActivityMainSearchBinding>inflateInternal(inflater, R.layout.activity_main_search, null, false, component);
  }

  /**
   * For a view that was inflated from this layout without going through these factories.
   */
  public static ActivityMainSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view really comes from activity_main_search, because the lookup
    // is keyed on that layout resource.
    return (ActivityMainSearchBinding)bind(component, view, R.layout.activity_main_search);
  }
}
