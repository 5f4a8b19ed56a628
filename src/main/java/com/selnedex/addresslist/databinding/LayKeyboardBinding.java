/*
 * Gives typed access to the views of the lay_keyboard layout and to the click-handler variable,
 * and offers static factories that inflate or bind that layout through ViewDataBinding. The
 * overloads that take no component fill in DataBindingUtil's default component and forward to the
 * deprecated overloads, which call inflateInternal or bind with R.layout.lay_keyboard. A subclass
 * supplies setClickEvent, which stores the handler and attaches it to the image views.
 */
package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.addresslist.R;
import com.selnedex.addresslist.keyboard.KeyboardDialog;

public abstract class LayKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ImageView ivCloseKeyboard;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDial;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final RecyclerView rvKeyboard;

  @NonNull
  public final TextView tvNum;

  /**
   * Handler that the image views' click listeners call; it stays null until setClickEvent stores
   * one, and getClickEvent returns it unchanged.
   */
  @Bindable
  public KeyboardDialog.ViewClick mClickEvent;

  /**
   * Subclasses pass views already found in the inflated tree; the local field count goes to
   * ViewDataBinding unchanged.
   */
  public LayKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier bottomBarrier, ImageView ivCloseKeyboard, ImageView ivDelete, ImageView ivDial,
      ImageView ivVideo, RecyclerView rvKeyboard, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarrier = bottomBarrier;
    this.ivCloseKeyboard = ivCloseKeyboard;
    this.ivDelete = ivDelete;
    this.ivDial = ivDial;
    this.ivVideo = ivVideo;
    this.rvKeyboard = rvKeyboard;
    this.tvNum = tvNum;
  }

  /**
   * The implementation stores the handler and requests a rebind, so the listeners change only on
   * the next binding pass, not during this call.
   */
  public abstract void setClickEvent(@Nullable KeyboardDialog.ViewClick clickEvent);

  @Nullable
  public KeyboardDialog.ViewClick getClickEvent() {
    return mClickEvent;
  }

  @NonNull
  public static LayKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning: when attachToRoot is true the
    // inflated tree is added to root.
    return ViewDataBinding.<LayKeyboardBinding>inflateInternal(inflater, R.layout.lay_keyboard, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false returns the tree detached, so the caller must add the root view to a
    // parent itself.
    return ViewDataBinding.<LayKeyboardBinding>inflateInternal(inflater, R.layout.lay_keyboard, null, false, component);
  }

  public static LayKeyboardBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a lay_keyboard tree.
    return (LayKeyboardBinding)bind(component, view, R.layout.lay_keyboard);
  }
}
