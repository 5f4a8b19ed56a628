/*
 * Gives typed access to R.layout.activity_groupselect: a FlowTagLayout, an XUIGroupListView, a
 * NestedScrollView and a TitleBar under a LinearLayout root. Both inflate overloads end in bind,
 * which resolves the four ids in declaration order and either returns a fully populated binding or
 * throws naming the first id it could not find.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public final class ActivityGroupselectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowTagLayout flowChoose;

  @NonNull
  public final XUIGroupListView groupListView;

  /**
   * scrollView and groupListView are separate references; bind does not check how they nest, only
   * that each id exists somewhere under the root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityGroupselectBinding(@NonNull LinearLayout rootView,
      @NonNull FlowTagLayout flowChoose, @NonNull XUIGroupListView groupListView,
      @NonNull NestedScrollView scrollView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flowChoose = flowChoose;
    this.groupListView = groupListView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupselectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_groupselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupselectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If flowChoose is missing, the block breaks at once with id still R.id.flowChoose, so none
      // of the later ids are looked up.
      id = R.id.flowChoose;
      FlowTagLayout flowChoose = ViewBindings.findChildViewById(rootView, id);
      if (flowChoose == null) {
        break missingId;
      }

      id = R.id.groupListView;
      XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast runs last, after all four lookups, and requires a LinearLayout root.
      return new ActivityGroupselectBinding((LinearLayout) rootView, flowChoose, groupListView,
          scrollView, titleBar);
    }
    // Example: with scrollView absent the thrown message reads Missing required view with ID:
    // followed by a name such as com.os.soft.lztapp:id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
