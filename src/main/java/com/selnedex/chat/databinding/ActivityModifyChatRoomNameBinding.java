/*
 * Data binding base for activity_modify_chat_room_name, exposing eight views plus a bindable
 * ModifyChatRoomViewModel. The view model lives in mViewModel, but setViewModel is abstract. The
 * concrete binding stores the model and schedules a rebind that pushes its values into the views.
 * getViewModel only reads the field back. The static bind and inflate overloads default the
 * component to DataBindingUtil's and route everything to the runtime with this layout id.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.bar.TitleBarView;
import com.selnedex.message.chat.ModifyChatRoomViewModel;

public abstract class ActivityModifyChatRoomNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivRoomIcon;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvModifyTip;

  @NonNull
  public final TextView tvModifyTitle;

  @NonNull
  public final View viewDivider;

  /**
   * setViewModel writes this public field. Assigning it directly skips the dirty flag and the
   * rebind request, so etInput would not pick up the new model's name until another binding pass
   * runs.
   */
  @Bindable
  public ModifyChatRoomViewModel mViewModel;

  /**
   * The parameter order must match the slot indices the concrete binding casts from its mapped
   * array; swapping two views here would hand the wrong object to a field.
   */
  public ActivityModifyChatRoomNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etInput, ImageView ivClear, ImageView ivRoomIcon,
      TitleBarView titleBar, TextView tvConfirm, TextView tvModifyTip, TextView tvModifyTitle,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivRoomIcon = ivRoomIcon;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvModifyTip = tvModifyTip;
    this.tvModifyTitle = tvModifyTitle;
    this.viewDivider = viewDivider;
  }

  /**
   * Implementations must both store the model and request a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable ModifyChatRoomViewModel viewModel);

  @Nullable
  public ModifyChatRoomViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  public static ActivityModifyChatRoomNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModifyChatRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyChatRoomNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding class to build; the cast relies on the view
    // having come from this layout.
    return (ActivityModifyChatRoomNameBinding)bind(component, view, R.layout.activity_modify_chat_room_name);
  }

  @Deprecated
  @NonNull
  public static ActivityModifyChatRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyChatRoomNameBinding>inflateInternal(inflater, R.layout.activity_modify_chat_room_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyChatRoomNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModifyChatRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the inflated view detached, so the caller adds getRoot() to a
    // container itself.
    return ViewDataBinding.<ActivityModifyChatRoomNameBinding>inflateInternal(inflater, R.layout.activity_modify_chat_room_name, null, false, component);
  }
}
