/*
 * Binds the activity_private_chat layout to four typed fields: a LinearLayout, a FlowTagLayout, a
 * group list and a title bar. The inflate overloads load the layout and pass the root to bind.
 * bind checks each id in turn and constructs the binding only when all four views exist, otherwise
 * it throws naming the first missing one. getRoot returns the LinearLayout root.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public final class ActivityPrivateChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a plain LinearLayout from the id btnChatInfoAddMember, so it is not a button class.
   */
  @NonNull
  public final LinearLayout btnChatInfoAddMember;

  /**
   * Typed as XUI's FlowTagLayout, found under the id containerHeaders.
   */
  @NonNull
  public final FlowTagLayout containerHeaders;

  @NonNull
  public final XUIGroupListView groupListView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private; only bind creates instances, after its null checks.
   */
  private ActivityPrivateChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnChatInfoAddMember, @NonNull FlowTagLayout containerHeaders,
      @NonNull XUIGroupListView groupListView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnChatInfoAddMember = btnChatInfoAddMember;
    this.containerHeaders = containerHeaders;
    this.groupListView = groupListView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityPrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_private_chat, parent, false);
    // parent must be non-null when attachToParent is true, because the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If containerHeaders and titleBar were both missing, the block would be left at
    // containerHeaders, the earlier check, and that id is reported.
    missingId: {
      id = R.id.btnChatInfoAddMember;
      LinearLayout btnChatInfoAddMember = ViewBindings.findChildViewById(rootView, id);
      if (btnChatInfoAddMember == null) {
        break missingId;
      }

      id = R.id.containerHeaders;
      FlowTagLayout containerHeaders = ViewBindings.findChildViewById(rootView, id);
      if (containerHeaders == null) {
        break missingId;
      }

      id = R.id.groupListView;
      XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's top view is not a LinearLayout.
      return new ActivityPrivateChatBinding((LinearLayout) rootView, btnChatInfoAddMember,
          containerHeaders, groupListView, titleBar);
    }
    // Turns the int id of the first missing view into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
