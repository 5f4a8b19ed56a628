/*
 * Declares the typed view fields of the group code screen and the static factories that inflate or
 * bind its layout through the data binding library. Every inflate and bind path ends in
 * ViewDataBinding, which builds the concrete binding for this layout id. Overloads without a
 * component argument pass DataBindingUtil's default component. The class is abstract, so callers
 * always receive a subclass instance chosen for this layout.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class XmsgActivityGroupQcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivQCode;

  @NonNull
  public final TitleBarView titleView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  /**
   * The first three arguments go straight to ViewDataBinding. The five views are the layout's
   * children that carry ids; they are stored once and never reassigned.
   */
  public XmsgActivityGroupQcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeader, ImageView ivQCode, TitleBarView titleView, TextView tvName,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.ivQCode = ivQCode;
    this.titleView = titleView;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static XmsgActivityGroupQcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XmsgActivityGroupQcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and unattached, unlike the four-argument overload.
    return ViewDataBinding.<XmsgActivityGroupQcodeBinding>inflateInternal(inflater, R.layout.xmsg_activity_group_qcode, null, false, component);
  }

  @NonNull
  public static XmsgActivityGroupQcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XmsgActivityGroupQcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XmsgActivityGroupQcodeBinding>inflateInternal(inflater, R.layout.xmsg_activity_group_qcode, root, attachToRoot, component);
  }

  public static XmsgActivityGroupQcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XmsgActivityGroupQcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The unqualified bind here is ViewDataBinding's static helper, which finds the binding class
    // for this layout id. The cast assumes that helper returns this type.
    return (XmsgActivityGroupQcodeBinding)bind(component, view, R.layout.xmsg_activity_group_qcode);
  }
}
