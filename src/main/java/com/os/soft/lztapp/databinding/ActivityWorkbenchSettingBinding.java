/*
 * Wraps the activity_workbench_setting layout in one object holding its root LinearLayout, a
 * RoundButton, an XUIGroupListView and a TitleBar. inflate creates the tree, adds it to parent
 * only when asked, and calls bind. bind looks up the three ids in order and constructs the binding
 * only when all are found. Otherwise it throws a NullPointerException that names the first missing
 * id.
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
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public final class ActivityWorkbenchSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton changeWorkbenchBtn;

  @NonNull
  public final XUIGroupListView groupListView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityWorkbenchSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton changeWorkbenchBtn, @NonNull XUIGroupListView groupListView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.changeWorkbenchBtn = changeWorkbenchBtn;
    this.groupListView = groupListView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkbenchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends layout parameters to the inflated root. With attachToParent true, parent must not
   * be null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityWorkbenchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_workbench_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkbenchSettingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // If change_workbench_btn is present but groupListView and titleBar are absent, the second
    // lookup breaks out and the message names groupListView.
    missingId: {
      id = R.id.change_workbench_btn;
      RoundButton changeWorkbenchBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeWorkbenchBtn == null) {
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

      // If all ids exist but the layout root is not a LinearLayout, this throws ClassCastException
      // instead of the missing-view error.
      return new ActivityWorkbenchSettingBinding((LinearLayout) rootView, changeWorkbenchBtn,
          groupListView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
