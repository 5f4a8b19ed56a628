/*
 * ActivityAddEventBinding for layout activity_add_event: finds the views by id, writes the type,
 * level, location, time and word-count texts and wires the form's click handlers (data-binding output, written by hand).
 */
package com.selnedex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.selnedex.BR;
import com.selnedex.R;
import com.selnedex.common.widget.bar.TitleBarView;
import com.selnedex.event.view.AddEventActivity;

public class ActivityAddEventBindingImpl extends ActivityAddEventBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.et_event_name, 2);
    sViewsWithIds.put(R.id.tv_event_type, 3);
    sViewsWithIds.put(R.id.tv_event_level, 4);
    sViewsWithIds.put(R.id.tv_event_location, 5);
    sViewsWithIds.put(R.id.tv_event_time, 6);
    sViewsWithIds.put(R.id.et_event_description, 7);
    sViewsWithIds.put(R.id.tv_words_number, 8);
    sViewsWithIds.put(R.id.rv_upload, 9);
    sViewsWithIds.put(R.id.tv_commit, 10);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityAddEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ActivityAddEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[7]
        , (EditText) bindings[2]
        , (RecyclerView) bindings[9]
        , (TitleBarView) bindings[1]
        , (TextView) bindings[10]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[8]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  private void dirty(long flag, int fieldId) {
    synchronized (this) {
      mDirtyFlags |= flag;
    }
    notifyPropertyChanged(fieldId);
    super.requestRebind();
  }

  @Override
  public void setEventType(@Nullable String eventType) {
    mEventType = eventType;
    dirty(0x1L, BR.eventType);
  }

  @Override
  public void setEventLevel(@Nullable String eventLevel) {
    mEventLevel = eventLevel;
    dirty(0x2L, BR.eventLevel);
  }

  @Override
  public void setEventLocation(@Nullable String eventLocation) {
    mEventLocation = eventLocation;
    dirty(0x4L, BR.eventLocation);
  }

  @Override
  public void setEventTime(@Nullable String eventTime) {
    mEventTime = eventTime;
    dirty(0x8L, BR.eventTime);
  }

  @Override
  public void setWordsNumber(@Nullable String wordsNumber) {
    mWordsNumber = wordsNumber;
    dirty(0x10L, BR.wordsNumber);
  }

  @Override
  public void setClickEvent(@Nullable AddEventActivity.ClickEvent clickEvent) {
    mClickEvent = clickEvent;
    dirty(0x20L, BR.clickEvent);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.eventType == variableId) setEventType((String) variable);
    else if (BR.eventLevel == variableId) setEventLevel((String) variable);
    else if (BR.eventLocation == variableId) setEventLocation((String) variable);
    else if (BR.eventTime == variableId) setEventTime((String) variable);
    else if (BR.wordsNumber == variableId) setWordsNumber((String) variable);
    else if (BR.clickEvent == variableId) setClickEvent((AddEventActivity.ClickEvent) variable);
    else return false;
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x40 (invalidateAll) writes everything.
    if ((dirtyFlags & 0x41L) != 0) TextViewBindingAdapter.setText(tvEventType, mEventType);
    if ((dirtyFlags & 0x42L) != 0) TextViewBindingAdapter.setText(tvEventLevel, mEventLevel);
    if ((dirtyFlags & 0x44L) != 0) TextViewBindingAdapter.setText(tvEventLocation, mEventLocation);
    if ((dirtyFlags & 0x48L) != 0) TextViewBindingAdapter.setText(tvEventTime, mEventTime);
    if ((dirtyFlags & 0x50L) != 0) TextViewBindingAdapter.setText(tvWordsNumber, mWordsNumber);
    if ((dirtyFlags & 0x60L) != 0) {
      AddEventActivity.ClickEvent click = mClickEvent;
      tvEventType.setOnClickListener(click == null ? null : click::eventTypeClick);
      tvEventLevel.setOnClickListener(click == null ? null : click::eventLevelClick);
      tvEventLocation.setOnClickListener(click == null ? null : click::eventLocationClick);
      tvEventTime.setOnClickListener(click == null ? null : click::eventTimeClick);
      tvCommit.setOnClickListener(click == null ? null : click::commit);
    }
  }
}
