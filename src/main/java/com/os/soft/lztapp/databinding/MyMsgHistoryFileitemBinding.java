/*
 * Gives typed access to the views of the my_msg_history_fileitem layout. Either inflate overload
 * turns that layout into a view tree and passes it to bind. bind looks up eight child views by ID
 * and builds the instance only when all of them are found. bind can also be called on a tree
 * inflated elsewhere. The references are fixed at construction, and getRoot hands back the top
 * LinearLayout.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class MyMsgHistoryFileitemBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the given view to LinearLayout, so a root of any other type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerSeparator;

  @NonNull
  public final RadiusImageView imgBadge;

  @NonNull
  public final RadiusImageView imgHeadView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so bind is the only way to create one, which is why each field can be non-null: bind
   * reaches this call only after every lookup has succeeded.
   */
  private MyMsgHistoryFileitemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerSeparator, @NonNull RadiusImageView imgBadge,
      @NonNull RadiusImageView imgHeadView, @NonNull ImageView imgIcon,
      @NonNull TextView txtContent, @NonNull TextView txtDate, @NonNull TextView txtDesc,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.containerSeparator = containerSeparator;
    this.imgBadge = imgBadge;
    this.imgHeadView = imgHeadView;
    this.imgIcon = imgIcon;
    this.txtContent = txtContent;
    this.txtDate = txtDate;
    this.txtDesc = txtDesc;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMsgHistoryFileitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMsgHistoryFileitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params that fit the parent,
    // while attaching is left to the step below; parent must be non-null when attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.my_msg_history_fileitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMsgHistoryFileitemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, while id still holds
    // the ID just tried; if imgBadge is absent, id is R.id.imgBadge and the message names that
    // entry.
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

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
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

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new MyMsgHistoryFileitemBinding((LinearLayout) rootView, containerSeparator, imgBadge,
          imgHeadView, imgIcon, txtContent, txtDate, txtDesc, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
