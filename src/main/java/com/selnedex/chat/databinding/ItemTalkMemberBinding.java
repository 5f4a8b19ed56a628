// Data-binding class for layout item_talk_member (generated form, written by hand: the build has no data-binding compiler).
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.SquaredTextView;

public abstract class ItemTalkMemberBinding extends ViewDataBinding {

  @NonNull
  public final SquaredTextView iconAvatar;

  @NonNull
  public final TextView tvAllTip;

  @Bindable
  protected String mUserName;

  protected ItemTalkMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquaredTextView iconAvatar, TextView tvAllTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconAvatar = iconAvatar;
    this.tvAllTip = tvAllTip;
  }

  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  @NonNull
  public static ItemTalkMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemTalkMemberBinding>inflateInternal(inflater, R.layout.item_talk_member, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTalkMemberBinding bind(@NonNull View view) {
    return (ItemTalkMemberBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_talk_member);
  }
}
