/*
 * Exposes the views of the activity_my_code layout as typed, non-null final fields: two images, a
 * title bar, four text views and a plain View called view2. The static inflate overloads build the
 * view tree from that layout, and the bind overloads wrap a tree that is already inflated. Both
 * routes end in ViewDataBinding, which creates the concrete subclass, so callers never construct
 * one directly. Overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * and forward to the explicit ones.
 */
package com.selnedex.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.widget.bar.TitleBarView;
import com.selnedex.setting.R;

public abstract class ActivityMyCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TitleBarView titleView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTree;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View view2;

  /**
   * Assigns each view once. The subclass supplies the views in this parameter order, so reordering
   * the parameters means changing that caller to match.
   */
  public ActivityMyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeader, ImageView ivLogo, TitleBarView titleView, TextView tvName,
      TextView tvNumber, TextView tvTree, TextView tvVersion, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.ivLogo = ivLogo;
    this.titleView = titleView;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTree = tvTree;
    this.tvVersion = tvVersion;
    this.view2 = view2;
  }

  @NonNull
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attach, so the returned binding's root is a detached view
    // that the caller must add somewhere.
    return ViewDataBinding.<ActivityMyCodeBinding>inflateInternal(inflater, R.layout.activity_my_code, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityMyCodeBinding>inflateInternal(inflater, R.layout.activity_my_code, root, attachToRoot, bindingComponent);
  }

  public static ActivityMyCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding class to build, and the cast returns that
    // result as this type.
    return (ActivityMyCodeBinding)bind(bindingComponent, view, R.layout.activity_my_code);
  }
}
