/*
 * Exposes the close icon, the RecyclerView and the title TextView of the dialog_bottom_recycler
 * layout; it has no bindable variables. Callers get an instance by inflating the layout through
 * one of the inflate overloads, which default the component from DataBindingUtil and finish in
 * inflateInternal. Alternatively, they call bind on a view already inflated from that layout.
 * Filling the list, setting the title and handling the close icon are left to the caller through
 * these public fields.
 */
package com.selnedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.common.R;

public abstract class DialogBottomRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvGroupMember;

  @NonNull
  public final TextView tvTitle;

  /**
   * All three views are non-null final fields assigned once here. A subclass passes them in from
   * its mapped view array.
   */
  public DialogBottomRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rvGroupMember, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvGroupMember = rvGroupMember;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogBottomRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBottomRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and never attaches, so the caller must add the root view to a window
    // or container itself.
    return ViewDataBinding.<DialogBottomRecyclerBinding>inflateInternal(inflater, R.layout.dialog_bottom_recycler, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DialogBottomRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<DialogBottomRecyclerBinding>inflateInternal(inflater, R.layout.dialog_bottom_recycler, root, attachToRoot, _bindingComponent);
  }

  public static DialogBottomRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomRecyclerBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only when view is the root of a dialog_bottom_recycler layout.
    return (DialogBottomRecyclerBinding)bind(_bindingComponent, view, R.layout.dialog_bottom_recycler);
  }
}
