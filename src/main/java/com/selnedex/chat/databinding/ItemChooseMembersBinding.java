// Data-binding class for layout item_choose_members (generated form, written by hand: the build has no data-binding compiler).
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;

public abstract class ItemChooseMembersBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.CheckedTextView checkbox;

  @NonNull
  public final android.widget.TextView tvShortName;

  @NonNull
  public final android.widget.TextView tvUserName;

  @Bindable
  protected String mShortName;

  @Bindable
  protected String mUserName;

  protected ItemChooseMembersBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckedTextView checkbox, android.widget.TextView tvShortName, android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.tvShortName = tvShortName;
    this.tvUserName = tvUserName;
  }

  public abstract void setShortName(@Nullable String shortName);

  @Nullable
  public String getShortName() {
    return mShortName;
  }

  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  @NonNull
  public static ItemChooseMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemChooseMembersBinding>inflateInternal(inflater, R.layout.item_choose_members, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemChooseMembersBinding>inflateInternal(inflater, R.layout.item_choose_members, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChooseMembersBinding bind(@NonNull View view) {
    return (ItemChooseMembersBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_choose_members);
  }
}
