/*
 * Binds the msg_chat_send_state layout, a LinearLayout holding an ImageView and a ProgressBar, to
 * typed fields. The inflate overloads inflate the layout and pass the root to bind. bind resolves
 * both children in a fixed order and builds the binding only when both are present.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

public final class MsgChatSendStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sendStateError;

  @NonNull
  public final ProgressBar sendStateProgressBar;

  private MsgChatSendStateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sendStateError, @NonNull ProgressBar sendStateProgressBar) {
    this.rootView = rootView;
    this.sendStateError = sendStateError;
    this.sendStateProgressBar = sendStateProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatSendStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgChatSendStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_chat_send_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatSendStateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found. For example, if sendStateError is found but sendStateProgressBar is not, the
    // exception names sendStateProgressBar.
    missingId: {
      id = R.id.sendStateError;
      ImageView sendStateError = ViewBindings.findChildViewById(rootView, id);
      if (sendStateError == null) {
        break missingId;
      }

      id = R.id.sendStateProgressBar;
      ProgressBar sendStateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sendStateProgressBar == null) {
        break missingId;
      }

      return new MsgChatSendStateBinding((LinearLayout) rootView, sendStateError,
          sendStateProgressBar);
    }
    // This is reached only by a break, since the block otherwise returns. getResourceName turns
    // the numeric id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
