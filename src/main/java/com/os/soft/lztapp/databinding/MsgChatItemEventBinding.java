/*
 * Gives typed access to the three named child views of an inflated msg_chat_item_event layout,
 * whose root must be a LinearLayout. Both inflate overloads hand the root to bind, which looks
 * each child up once and stops at the first missing id; otherwise it passes every reference to the
 * private constructor, and nothing changes after that.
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

public final class MsgChatItemEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerTipTxt;

  @NonNull
  public final TextView txtChatTime;

  @NonNull
  public final TextView txtTipText;

  private MsgChatItemEventBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerTipTxt, @NonNull TextView txtChatTime,
      @NonNull TextView txtTipText) {
    this.rootView = rootView;
    this.containerTipTxt = containerTipTxt;
    this.txtChatTime = txtChatTime;
    this.txtTipText = txtTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgChatItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent without being
    // attached yet. The next step does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.msg_chat_item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, so if both txtChatTime and txtTipText are absent, only
    // txtChatTime is reported.
    missingId: {
      id = R.id.containerTipTxt;
      LinearLayout containerTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (containerTipTxt == null) {
        break missingId;
      }

      id = R.id.txtChatTime;
      TextView txtChatTime = ViewBindings.findChildViewById(rootView, id);
      if (txtChatTime == null) {
        break missingId;
      }

      id = R.id.txtTipText;
      TextView txtTipText = ViewBindings.findChildViewById(rootView, id);
      if (txtTipText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even when
      // every child was found.
      return new MsgChatItemEventBinding((LinearLayout) rootView, containerTipTxt, txtChatTime,
          txtTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
