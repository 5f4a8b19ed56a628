/*
 * Binds the my_group_item layout to a LinearLayout separator container, a RadiusImageView and a
 * TextView, with a LinearLayout root. inflate inflates the layout and delegates to bind, which
 * looks up the three children by id in field order and throws, naming the first one not found.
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

public final class MyGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerSeparator;

  @NonNull
  public final RadiusImageView imgHeadView;

  @NonNull
  public final TextView txtName;

  private MyGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerSeparator, @NonNull RadiusImageView imgHeadView,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.containerSeparator = containerSeparator;
    this.imgHeadView = imgHeadView;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams, since the inflater is told not to attach. addView
    // attaches separately and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.my_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break reports the right view. For example, if
    // imgHeadView is absent, the message names imgHeadView and txtName is never searched.
    missingId: {
      id = R.id.containerSeparator;
      // This field is typed as LinearLayout here, so the view under containerSeparator must be one
      // or the assignment throws ClassCastException. MyMsgFileItemBinding binds the same id as a
      // plain View.
      LinearLayout containerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (containerSeparator == null) {
        break missingId;
      }

      id = R.id.imgHeadView;
      RadiusImageView imgHeadView = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadView == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new MyGroupItemBinding((LinearLayout) rootView, containerSeparator, imgHeadView, txtName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
