/*
 * ActivityBroadcastListBinding for layout activity_broadcast_list: finds the views by id when the layout is bound (data-binding output, written by hand).
 */
package com.selnedex.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selnedex.R;
import com.selnedex.broadcast.view.BroadcastListActivity;
import com.selnedex.common.pulltorefreshweight.PullToRefreshRecyclerView;

public class ActivityBroadcastListBindingImpl extends ActivityBroadcastListBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_search, 1);
    sViewsWithIds.put(R.id.ptrrv_broadcast, 2);
    sViewsWithIds.put(R.id.empty_view, 3);
    sViewsWithIds.put(R.id.title_group, 4);
    sViewsWithIds.put(R.id.search_group, 5);
    sViewsWithIds.put(R.id.iv_back, 6);
    sViewsWithIds.put(R.id.iv_search, 7);
    sViewsWithIds.put(R.id.tv_cancel, 8);
    sViewsWithIds.put(R.id.iv_delete, 9);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityBroadcastListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ActivityBroadcastListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (PullToRefreshRecyclerView) bindings[2]
        , (ImageView) bindings[3]
        , (Group) bindings[4]
        , (Group) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (ImageView) bindings[9]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void setClickEvent(@Nullable BroadcastListActivity.ClickEvent clickEvent) {
    mClickEvent = clickEvent;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variable instanceof BroadcastListActivity.ClickEvent) {
      setClickEvent((BroadcastListActivity.ClickEvent) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    BroadcastListActivity.ClickEvent click = mClickEvent;
    ivBack.setOnClickListener(click == null ? null : click::onBackClick);
    ivSearch.setOnClickListener(click == null ? null : click::onSearchClick);
    tvCancel.setOnClickListener(click == null ? null : click::onCancelClick);
    ivDelete.setOnClickListener(click == null ? null : click::onDeleteClick);
    emptyView.setOnClickListener(click == null ? null : click::onEmptyViewClick);
  }
}
