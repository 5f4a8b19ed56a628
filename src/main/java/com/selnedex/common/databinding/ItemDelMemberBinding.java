// Data-binding class for layout item_del_member (generated form, written by hand: the build has no data-binding compiler).
package com.selnedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.R;

// The address book's talk-group screen inflates the same layout under its own binding type: one binding serves both.
public abstract class ItemDelMemberBinding extends com.selnedex.addresslist.databinding.ItemDelMemberBinding {

  protected ItemDelMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSelect, com.selnedex.common.widget.TextCircleView tvName, android.widget.TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount, ivSelect, tvName, tvUser);
  }

  @NonNull
  public static ItemDelMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemDelMemberBinding>inflateInternal(inflater, R.layout.item_del_member, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDelMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemDelMemberBinding>inflateInternal(inflater, R.layout.item_del_member, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDelMemberBinding bind(@NonNull View view) {
    return (ItemDelMemberBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_del_member);
  }
}
