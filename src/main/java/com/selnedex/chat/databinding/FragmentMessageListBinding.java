/*
 * Holds typed references to the views of the fragment_message_list layout, obtained either by
 * inflating that layout or by attaching to a view tree that is already inflated. The inflate and
 * bind overloads without a component argument fill in DataBindingUtil's default component and pass
 * it to the deprecated overloads. Those overloads hand the layout ID
 * R.layout.fragment_message_list to ViewDataBinding, which returns the binding object. A subclass
 * passes the views in through the constructor, so each public field is final and is set only once.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.chat.R;
import com.selnedex.common.widget.SearchEditText;

public abstract class FragmentMessageListBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideOne;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final View ivHeader;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final RecyclerView rvMsgList;

  @NonNull
  public final View statusBar;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final SearchEditText tvSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view arguments are stored exactly as given, so a subclass must pass them in this parameter
   * order. _localFieldCount goes to ViewDataBinding as the number of observable fields to track.
   */
  public FragmentMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideOne, ImageView ivEmpty, View ivHeader, ImageView ivMenu,
      RecyclerView rvMsgList, View statusBar, Barrier titleBarrier, SearchEditText tvSearch,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideOne = guideOne;
    this.ivEmpty = ivEmpty;
    this.ivHeader = ivHeader;
    this.ivMenu = ivMenu;
    this.rvMsgList = rvMsgList;
    this.statusBar = statusBar;
    this.titleBarrier = titleBarrier;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout ID given here has to match the layout the cast result expects; a different layout
    // would give a different binding type.
    return ViewDataBinding.<FragmentMessageListBinding>inflateInternal(inflater, R.layout.fragment_message_list, null, false, component);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same path as the single-argument form, but the caller chooses the parent used for layout
    // params and whether the root is attached to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageListBinding>inflateInternal(inflater, R.layout.fragment_message_list, root, attachToRoot, component);
  }

  public static FragmentMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree came from fragment_message_list, because the binding is
    // looked up by that layout ID.
    return (FragmentMessageListBinding)bind(component, view, R.layout.fragment_message_list);
  }
}
