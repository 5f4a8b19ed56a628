/*
 * Binds the activity_personqrcode layout to six typed fields. inflate loads the layout and hands
 * its root to bind, which looks up each view by id and builds the binding only once all six are
 * found. Otherwise bind throws, naming the first id it could not find. The root must be a
 * LinearLayout, which getRoot returns.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public final class ActivityPersonqrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XUIGroupListView groupListView;

  /**
   * Typed as AppCompatImageView, found under the id iv_qrcode.
   */
  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final TextView qrTip;

  /**
   * save and scan are both TextViews found under their own ids, so any click handling on them is
   * set on text views.
   */
  @NonNull
  public final TextView save;

  @NonNull
  public final TextView scan;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private; instances are made only by bind after every view has been found.
   */
  private ActivityPersonqrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull XUIGroupListView groupListView, @NonNull AppCompatImageView ivQrcode,
      @NonNull TextView qrTip, @NonNull TextView save, @NonNull TextView scan,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.groupListView = groupListView;
    this.ivQrcode = ivQrcode;
    this.qrTip = qrTip;
    this.save = save;
    this.scan = scan;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. Attaching getRoot() to a hierarchy is left to the caller.
   */
  @NonNull
  public static ActivityPersonqrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonqrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_personqrcode, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonqrcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run top to bottom. If iv_qrcode and titleBar were both missing, the block would be
    // left at iv_qrcode, and that id is the one reported.
    missingId: {
      id = R.id.groupListView;
      XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      AppCompatImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.qrTip;
      TextView qrTip = ViewBindings.findChildViewById(rootView, id);
      if (qrTip == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scan;
      TextView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's top view has
      // another type.
      return new ActivityPersonqrcodeBinding((LinearLayout) rootView, groupListView, ivQrcode,
          qrTip, save, scan, titleBar);
    }
    // Converts the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
