/*
 * Concrete binding for activity_event_detail that keeps four text views in step with the event
 * level, location, time and type variables. A setter, or setVariable keyed by BR id, stores the
 * string, sets that variable's bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the flags under the lock. It then updates only the TextViews whose own bit, or
 * the invalidate-all bit 0x10, is set. The constructor maps the view tree into a 21-slot array and
 * starts with a full invalidation, so the first pass writes all four texts.
 */
package com.selnedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selnedex.BR;
import com.selnedex.R;

public class ActivityEventDetailBindingImpl extends ActivityEventDetailBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 4 are absent here because those TextViews carry binding expressions and are found
    // by their layout tags. The constructor reads them as tvEventType (1), tvEventLevel (2),
    // tvEventLocation (3) and tvEventTime (4).
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 5);
    sViewsWithIds.put(R.id.tv_event_name_label, 6);
    sViewsWithIds.put(R.id.tv_event_name, 7);
    sViewsWithIds.put(R.id.line5, 8);
    sViewsWithIds.put(R.id.tv_event_type_label, 9);
    sViewsWithIds.put(R.id.line1, 10);
    sViewsWithIds.put(R.id.tv_event_level_label, 11);
    sViewsWithIds.put(R.id.line4, 12);
    sViewsWithIds.put(R.id.tv_event_location_label, 13);
    sViewsWithIds.put(R.id.line2, 14);
    sViewsWithIds.put(R.id.tv_event_time_label, 15);
    sViewsWithIds.put(R.id.line3, 16);
    sViewsWithIds.put(R.id.tv_forensics_record_label, 17);
    sViewsWithIds.put(R.id.rv_upload, 18);
    sViewsWithIds.put(R.id.tv_event_description_label, 19);
    sViewsWithIds.put(R.id.tv_event_description, 20);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityEventDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ActivityEventDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        , (com.selnedex.common.widget.bar.TitleBarView) bindings[5]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[17]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The binding tags on the four bound views are cleared once mapping is done.
    this.tvEventLevel.setTag(null);
    this.tvEventLocation.setTag(null);
    this.tvEventTime.setTag(null);
    this.tvEventType.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x10 is set, and every mask in executeBindings includes it, so the next pass
        // rewrites all four texts even if no setter has run.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An unknown id leaves variableSet false, so a caller setting variables generically can tell
    // this layout ignored the value. A non-String value throws ClassCastException at the cast.
    if (BR.eventTime == variableId) {
      setEventTime((String) variable);
    }
    else if (BR.eventLevel == variableId) {
      setEventLevel((String) variable);
    }
    else if (BR.eventLocation == variableId) {
      setEventLocation((String) variable);
    }
    else if (BR.eventType == variableId) {
      setEventType((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setEventTime(@Nullable String EventTime) {
    this.mEventTime = EventTime;
    // The bit is set under the same lock executeBindings uses to take the flags, so a value set
    // during a pass is kept for the next pass rather than wiped.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property observers are notified first, then a rebind is scheduled. The TextView changes only
    // when executeBindings runs, not during this call.
    notifyPropertyChanged(BR.eventTime);
    super.requestRebind();
  }
  @Override
  public void setEventLevel(@Nullable String EventLevel) {
    this.mEventLevel = EventLevel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.eventLevel);
    super.requestRebind();
  }
  @Override
  public void setEventLocation(@Nullable String EventLocation) {
    this.mEventLocation = EventLocation;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.eventLocation);
    super.requestRebind();
  }
  @Override
  public void setEventType(@Nullable String EventType) {
    this.mEventType = EventType;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.eventType);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and cleared in one locked step, so a setter racing with this pass sets
        // fresh bits that trigger another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String eventTime = mEventTime;
    java.lang.String eventLevel = mEventLevel;
    java.lang.String eventLocation = mEventLocation;
    java.lang.String eventType = mEventType;

    // For example, after only setEventLevel the flags are 0x2. Since 0x2 & 0x12 is nonzero, the
    // level text is written. 0x2 & 0x14, 0x2 & 0x11 and 0x2 & 0x18 are all zero, so the other
    // three views are left alone.
    if ((dirtyFlags & 0x12L) != 0) {
        TextViewBindingAdapter.setText(this.tvEventLevel, eventLevel);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        TextViewBindingAdapter.setText(this.tvEventLocation, eventLocation);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        TextViewBindingAdapter.setText(this.tvEventTime, eventTime);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        TextViewBindingAdapter.setText(this.tvEventType, eventType);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): eventTime
      flag 1 (0x2L): eventLevel
      flag 2 (0x4L): eventLocation
      flag 3 (0x8L): eventType
      flag 4 (0x10L): null
    flag mapping end*/
}
