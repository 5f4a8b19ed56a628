/*
 * Binding type of the item_chat_user layout (a group member in the members row): the avatar text
 * view iconAvatar that shows the short name, tvUserName, and the bindable shortName and userName.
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

public abstract class ItemChatUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView iconAvatar;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  public String mShortName;

  @Bindable
  public String mUserName;

  public ItemChatUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView iconAvatar, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconAvatar = iconAvatar;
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
  public static ItemChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemChatUserBinding>inflateInternal(inflater, R.layout.item_chat_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatUserBinding bind(@NonNull View view) {
    return (ItemChatUserBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_chat_user);
  }
}
