/*
 * Gives typed, data-binding access to the activity_mellera_chat layout, which exposes a single
 * FrameLayout. Every bind and inflate overload ends in ViewDataBinding.bind or inflateInternal
 * with R.layout.activity_mellera_chat. When the caller supplies no component, DataBindingUtil's
 * default component is used. The concrete instance that comes back is built by the data binding
 * runtime, which has already located flFragment.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;

public abstract class ActivityMelleraChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFragment;

  /**
   * Subclasses call this with views they have already located; _localFieldCount goes to
   * ViewDataBinding as the number of observed fields, which is 0 for the subclass in this
   * document.
   */
  public ActivityMelleraChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragment = flFragment;
  }

  public static ActivityMelleraChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMelleraChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMelleraChatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the runtime pick which binding class to build for this view, so the cast
    // relies on the view having come from activity_mellera_chat.
    return (ActivityMelleraChatBinding)bind(component, view, R.layout.activity_mellera_chat);
  }

  @Deprecated
  @NonNull
  public static ActivityMelleraChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments are passed through unchanged, so whether the inflated
    // view is added to root depends on the caller.
    return ViewDataBinding.<ActivityMelleraChatBinding>inflateInternal(inflater, R.layout.activity_mellera_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMelleraChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMelleraChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false means the inflated view is left detached, and the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<ActivityMelleraChatBinding>inflateInternal(inflater, R.layout.activity_mellera_chat, null, false, component);
  }
}
