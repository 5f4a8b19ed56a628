/*
 * Wraps the inflated msg_chat_item_time layout so its views are reached through typed fields.
 * Either inflate overload inflates the layout and hands the root to bind, which casts it and looks
 * up the single required child; bind can also be called directly on a view inflated elsewhere.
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

public final class MsgChatItemTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerTipTxt;

  @NonNull
  public final TextView txtChatTime;

  private MsgChatItemTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerTipTxt, @NonNull TextView txtChatTime) {
    this.rootView = rootView;
    this.containerTipTxt = containerTipTxt;
    this.txtChatTime = txtChatTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgChatItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies LayoutParams. Attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.msg_chat_item_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemTimeBinding bind(@NonNull View rootView) {
    // There is no lookup here: containerTipTxt is the root itself, so it and getRoot() return the
    // same LinearLayout. A root of another type fails with ClassCastException.
    LinearLayout containerTipTxt = (LinearLayout) rootView;

    int id = R.id.txtChatTime;
    TextView txtChatTime = ViewBindings.findChildViewById(rootView, id);
    if (txtChatTime == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new MsgChatItemTimeBinding((LinearLayout) rootView, containerTipTxt, txtChatTime);
  }
}
