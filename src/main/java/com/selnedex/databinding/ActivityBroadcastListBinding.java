/*
 * Typed references to the views of activity_broadcast_list that the screen reads (data-binding output, written by hand).
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selnedex.R;
import com.selnedex.broadcast.view.BroadcastListActivity;
import com.selnedex.common.pulltorefreshweight.PullToRefreshRecyclerView;

public abstract class ActivityBroadcastListBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final PullToRefreshRecyclerView ptrrvBroadcast;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final Group titleGroup;

  @NonNull
  public final Group searchGroup;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ImageView ivDelete;

  @Nullable
  protected BroadcastListActivity.ClickEvent mClickEvent;

  protected ActivityBroadcastListBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearch, PullToRefreshRecyclerView ptrrvBroadcast, ImageView emptyView, Group titleGroup, Group searchGroup, ImageView ivBack, ImageView ivSearch, TextView tvCancel, ImageView ivDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ptrrvBroadcast = ptrrvBroadcast;
    this.emptyView = emptyView;
    this.titleGroup = titleGroup;
    this.searchGroup = searchGroup;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.tvCancel = tvCancel;
    this.ivDelete = ivDelete;
  }

  public abstract void setClickEvent(@Nullable BroadcastListActivity.ClickEvent clickEvent);

  @Nullable
  public BroadcastListActivity.ClickEvent getClickEvent() {
    return mClickEvent;
  }

  @NonNull
  public static ActivityBroadcastListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBroadcastListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityBroadcastListBinding>inflateInternal(inflater, R.layout.activity_broadcast_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBroadcastListBinding bind(@NonNull View view) {
    return (ActivityBroadcastListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_broadcast_list);
  }
}
