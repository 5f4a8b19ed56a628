/*
 * Declares typed references to twelve views of the activity_search_msg_record layout, including a
 * Barrier, a Group and two plain View dividers, together with a bindable
 * SearchMsgRecordActivity.MsgTypeClickEvent handler. The static inflate and bind methods pass the
 * layout ID to ViewDataBinding, which builds the concrete binding and returns it cast to this
 * type. Storing and applying the handler is left to a subclass through the abstract setClickEvent,
 * and getClickEvent only reports the stored value.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.chat.R;
import com.selnedex.common.widget.SearchEditText;
import com.selnedex.message.chat.record.view.SearchMsgRecordActivity;

public abstract class ActivitySearchMsgRecordBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final SearchEditText etSearch;

  @NonNull
  public final Group groupSearchType;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvNoDataHint;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final TextView tvVideo;

  /**
   * Holds whatever setClickEvent last stored, and stays null until a handler is set.
   */
  @Bindable
  public SearchMsgRecordActivity.MsgTypeClickEvent mClickEvent;

  public ActivitySearchMsgRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, View dividerOne, View dividerTwo,
      SearchEditText etSearch, Group groupSearchType, RecyclerView rvRecord, TextView tvCancel,
      TextView tvFile, TextView tvNoDataHint, TextView tvPic, TextView tvSearchHint,
      TextView tvVideo) {
    // The local field count tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.etSearch = etSearch;
    this.groupSearchType = groupSearchType;
    this.rvRecord = rvRecord;
    this.tvCancel = tvCancel;
    this.tvFile = tvFile;
    this.tvNoDataHint = tvNoDataHint;
    this.tvPic = tvPic;
    this.tvSearchHint = tvSearchHint;
    this.tvVideo = tvVideo;
  }

  public abstract void setClickEvent(@Nullable SearchMsgRecordActivity.MsgTypeClickEvent clickEvent);

  @Nullable
  public SearchMsgRecordActivity.MsgTypeClickEvent getClickEvent() {
    return mClickEvent;
  }

  @NonNull
  public static ActivitySearchMsgRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These overloads exist so callers need not supply a binding component; they delegate to the
    // deprecated variants with the default one from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchMsgRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchMsgRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent, if given, supplies layout parameters, and attachToRoot decides whether the
    // inflated view is added to it.
    return ViewDataBinding.<ActivitySearchMsgRecordBinding>inflateInternal(inflater, R.layout.activity_search_msg_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchMsgRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attachment.
    return ViewDataBinding.<ActivitySearchMsgRecordBinding>inflateInternal(inflater, R.layout.activity_search_msg_record, null, false, component);
  }

  public static ActivitySearchMsgRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchMsgRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID selects which binding the library builds, so the view is expected to have been
    // inflated from activity_search_msg_record.
    return (ActivitySearchMsgRecordBinding)bind(component, view, R.layout.activity_search_msg_record);
  }
}
