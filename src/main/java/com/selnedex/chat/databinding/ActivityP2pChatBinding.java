/*
 * View binding for activity_p2p_chat, giving typed access to a FragmentContainerView and a
 * TitleBarView under a ConstraintLayout root. inflate never lets the inflater attach the view; it
 * adds the root to the parent itself when asked, so the value it returns is the layout's own view.
 * It then delegates to bind. bind looks up chatFragment and then titleBar, and throws
 * NullPointerException naming the first id it cannot find, so a binding never holds a null view.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.bar.TitleBarView;

public final class ActivityP2pChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView chatFragment;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Private, so instances come only from bind once both lookups have succeeded.
   */
  private ActivityP2pChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView chatFragment, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.chatFragment = chatFragment;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP2pChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP2pChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. If attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_p2p_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pChatBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it naming the missing view.
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.chatFragment;
      // findViewById searches the whole tree below rootView, not just its direct children.
      FragmentContainerView chatFragment = rootView.findViewById(id);
      if (chatFragment == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when both
      // ids were found beneath it.
      return new ActivityP2pChatBinding((ConstraintLayout) rootView, chatFragment, titleBar);
    }
    // getResourceName turns the numeric id into package:type/name form. For example, if only the
    // title bar is missing, the message ends with id/titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
