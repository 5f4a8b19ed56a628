/*
 * Declares the dialog_common layout: a content TextView, cancel and sure TextViews, two divider
 * views, and three bindable strings for the texts. The getters return the m-prefixed fields, and
 * the abstract setters are left to a subclass. The static inflate and bind overloads fall back to
 * the default DataBindingUtil component when none is given. They then delegate to inflateInternal
 * or bind with R.layout.dialog_common.
 */
package com.selnedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.R;

public abstract class DialogCommonBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  /**
   * These fields hold the last values passed to the setters and are null until set. Whether the
   * views show them depends on the subclass.
   */
  @Bindable
  public String mContent;

  @Bindable
  public String mCancelContent;

  @Bindable
  public String mSureContent;

  /**
   * line and line2 are plain View dividers with no text. They are stored alongside the three
   * TextViews so callers can reach them.
   */
  public DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, View line2, TextView tvCancel, TextView tvContent, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.line2 = line2;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  public abstract void setCancelContent(@Nullable String cancelContent);

  @Nullable
  public String getCancelContent() {
    return mCancelContent;
  }

  public abstract void setSureContent(@Nullable String sureContent);

  @Nullable
  public String getSureContent() {
    return mSureContent;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, root, attachToRoot, _bindingComponent);
  }

  public static DialogCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast holds only when view is the root of a dialog_common layout.
    return (DialogCommonBinding)bind(_bindingComponent, view, R.layout.dialog_common);
  }
}
