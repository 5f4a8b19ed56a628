/*
 * Binds the activity_workbench_setting layout, giving final typed access to its title bar, group
 * list view and a RoundButton. inflate creates the tree and passes it to bind. bind looks up the
 * three children by id and only then builds the binding; otherwise it throws with the resource
 * name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import uni.UNI0A9200E.R;

public final class WorkbenchSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundButton changeWorkbenchBtn;

  @NonNull
  public final XUIGroupListView groupListView;

  @NonNull
  public final TitleBar titleBar;

  public WorkbenchSettingBinding(@NonNull LinearLayout rootView,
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
  public static WorkbenchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkbenchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind gets the inflated root. The optional attach is a
    // separate addView call, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_workbench_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkbenchSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // A null lookup breaks out of this block and skips the return, while id keeps the failed id.
    // For example, id is R.id.groupListView if only the group list is missing.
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

      // The root is cast to LinearLayout, so any other root type fails here with
      // ClassCastException.
      return new WorkbenchSettingBinding((LinearLayout) rootView, changeWorkbenchBtn, groupListView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
