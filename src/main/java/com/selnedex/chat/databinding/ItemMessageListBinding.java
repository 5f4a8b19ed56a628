/*
 * Exposes ten views of the item_message_list layout as final fields: a barrier, a
 * GroupCombinationView, an inner ConstraintLayout, two images, four text labels and a plain view.
 * Static factories either inflate the layout or bind an existing tree. All of them go through
 * ViewDataBinding's bind or inflateInternal with R.layout.item_message_list, and the overloads
 * without a component use DataBindingUtil's default one. The class is abstract; the concrete
 * subclass maps view slots to these fields and tracks pending rebinds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.GroupCombinationView;

public abstract class ItemMessageListBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final GroupCombinationView gvName;

  /**
   * This is a child ConstraintLayout, not the root; the root is a separate view kept by the
   * concrete subclass.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivTopping;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewUnread;

  /**
   * The views arrive already resolved, in the same order as the fields; the constructor only
   * stores them and passes the local field count on to ViewDataBinding.
   */
  public ItemMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, GroupCombinationView gvName, ConstraintLayout itemView, ImageView ivImg,
      ImageView ivTopping, TextView tvDelete, TextView tvMessage, TextView tvSender, TextView tvTime,
      View viewUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.gvName = gvName;
    this.itemView = itemView;
    this.ivImg = ivImg;
    this.ivTopping = ivTopping;
    this.tvDelete = tvDelete;
    this.tvMessage = tvMessage;
    this.tvSender = tvSender;
    this.tvTime = tvTime;
    this.viewUnread = viewUnread;
  }

  public static ItemMessageListBinding bind(@NonNull View view) {
    // Uses the default binding component on DataBindingUtil and otherwise behaves like the
    // two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // bind maps the given tree for item_message_list under the component and returns the result
    // cast to this type.
    return (ItemMessageListBinding)bind(component, view, R.layout.item_message_list);
  }

  @Deprecated
  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_message_list under root, attaches it only if attachToRoot is
    // true, and returns its binding.
    return (ItemMessageListBinding)inflateInternal(inflater, R.layout.item_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated tree unattached and give it no layout params from a
    // parent.
    return (ItemMessageListBinding)inflateInternal(inflater, R.layout.item_message_list, null, false, component);
  }
}
