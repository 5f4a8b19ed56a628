// Data-binding implementation for layout activity_search_msg_record (generated form, written by hand: the build has no data-binding compiler).
package com.selnedex.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selnedex.chat.R;

public class ActivitySearchMsgRecordBindingImpl extends ActivitySearchMsgRecordBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.barrier, 1);
    sViewsWithIds.put(R.id.divider_one, 2);
    sViewsWithIds.put(R.id.divider_two, 3);
    sViewsWithIds.put(R.id.et_search, 4);
    sViewsWithIds.put(R.id.group_search_type, 5);
    sViewsWithIds.put(R.id.rv_record, 6);
    sViewsWithIds.put(R.id.tv_cancel, 7);
    sViewsWithIds.put(R.id.tv_file, 8);
    sViewsWithIds.put(R.id.tv_no_data_hint, 9);
    sViewsWithIds.put(R.id.tv_pic, 10);
    sViewsWithIds.put(R.id.tv_search_hint, 11);
    sViewsWithIds.put(R.id.tv_video, 12);
  }

  private long mDirtyFlags = -1L;

  public ActivitySearchMsgRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private ActivitySearchMsgRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (com.selnedex.common.widget.SearchEditText) bindings[4]
        , (androidx.constraintlayout.widget.Group) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]);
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
  public void setClickEvent(@Nullable com.selnedex.message.chat.record.view.SearchMsgRecordActivity.MsgTypeClickEvent clickEvent) {
    this.mClickEvent = clickEvent;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.selnedex.chat.BR.clickEvent);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (com.selnedex.chat.BR.clickEvent == variableId) {
      setClickEvent((com.selnedex.message.chat.record.view.SearchMsgRecordActivity.MsgTypeClickEvent) variable);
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
    final com.selnedex.message.chat.record.view.SearchMsgRecordActivity.MsgTypeClickEvent clickEvent = mClickEvent;
    // the three type entries call the handler's methods for file, picture and video history
    this.tvFile.setOnClickListener(clickEvent == null ? null : clickEvent::gotoFileHistoryMsgAct);
    this.tvPic.setOnClickListener(clickEvent == null ? null : clickEvent::gotoPicHistoryMsgAct);
    this.tvVideo.setOnClickListener(clickEvent == null ? null : clickEvent::gotoVideoHistoryMsgAct);
  }
}
