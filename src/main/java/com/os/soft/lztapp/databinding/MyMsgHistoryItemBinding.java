/*
 * Gives typed access to the my_msg_history_item layout: a separator container, two RadiusImageView
 * images, and name, content and date text. bind looks up the six children in a fixed order and
 * builds the binding from them. The inflate overloads create the tree first and then call bind,
 * and getRoot returns the LinearLayout at its top. These are the same views as the file item
 * binding, minus imgIcon and txtDesc.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class MyMsgHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerSeparator;

  @NonNull
  public final RadiusImageView imgBadge;

  @NonNull
  public final RadiusImageView imgHeadView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  /**
   * Only bind calls this, after confirming every view is present, so no field is ever null.
   */
  private MyMsgHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerSeparator, @NonNull RadiusImageView imgBadge,
      @NonNull RadiusImageView imgHeadView, @NonNull TextView txtContent,
      @NonNull TextView txtDate, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.containerSeparator = containerSeparator;
    this.imgBadge = imgBadge;
    this.imgHeadView = imgHeadView;
    this.txtContent = txtContent;
    this.txtDate = txtDate;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMsgHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMsgHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_msg_history_item, parent, false);
    if (attachToParent) {
      // Adds the new root as the last child of parent, using the layout params made during
      // inflation; a null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMsgHistoryItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The order of lookups decides which ID is reported when several are absent: with both
    // imgBadge and txtName missing, only imgBadge is named.
    missingId: {
      id = R.id.containerSeparator;
      LinearLayout containerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (containerSeparator == null) {
        break missingId;
      }

      id = R.id.imgBadge;
      RadiusImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.imgHeadView;
      RadiusImageView imgHeadView = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadView == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new MyMsgHistoryItemBinding((LinearLayout) rootView, containerSeparator, imgBadge,
          imgHeadView, txtContent, txtDate, txtName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message, and
    // throws if the resources do not know that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
