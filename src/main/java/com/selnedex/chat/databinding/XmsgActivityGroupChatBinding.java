/*
 * Binds the group chat screen layout to typed fields. inflate creates the view tree, optionally
 * attaches it, and hands the root to bind. bind looks up the fragment container and the title bar
 * by id. If either view is missing, bind throws an exception naming that id, so a returned binding
 * always holds non-null views.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.bar.TitleBarView;

public final class XmsgActivityGroupChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView chatFragment;

  @NonNull
  public final TitleBarView titleBar;

  private XmsgActivityGroupChatBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView chatFragment, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.chatFragment = chatFragment;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmsgActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmsgActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand afterwards, so bind always
    // receives the layout root itself. Passing attachToParent true requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.xmsg_activity_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmsgActivityGroupChatBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the view that was not
    // found, which reaches the throw below. The cast in the constructor call assumes the layout
    // root is a LinearLayout.
    missingId: {
      id = R.id.chatFragment;
      FragmentContainerView chatFragment = rootView.findViewById(id);
      if (chatFragment == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new XmsgActivityGroupChatBinding((LinearLayout) rootView, chatFragment, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
