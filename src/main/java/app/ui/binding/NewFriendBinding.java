/*
 * Binds the new-friend screen from R.layout.activity_newfriend. bind fetches six children (an
 * empty-state container, a group list, a refresh layout, a scroll view, a clearable search field
 * and a title bar) and keeps them with the root. If any lookup fails, it throws a
 * NullPointerException naming that id. The inflate overloads differ only in whether a parent is
 * supplied and whether the new root is attached to it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.ui.view.EditText_Clear;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import uni.UNI0A9200E.R;

public final class NewFriendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from R.id.empty and typed as a LinearLayout.
   */
  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final XUIGroupListView groupListView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText_Clear searchEdit;

  @NonNull
  public final TitleBar titleBar;

  public NewFriendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout empty,
      @NonNull XUIGroupListView groupListView, @NonNull SmartRefreshLayout refreshView,
      @NonNull NestedScrollView scrollView, @NonNull EditText_Clear searchEdit,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.empty = empty;
    this.groupListView = groupListView;
    this.refreshView = refreshView;
    this.scrollView = scrollView;
    this.searchEdit = searchEdit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_newfriend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFriendBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here with id still set to the lookup that failed.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.groupListView;
      XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // This id comes from the permission library's resources
      id = com.mylhyl.acp.R.id.scrollView;
      // The lookup matches whichever child carries that numeric id value, wherever the constant is
      // declared.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText_Clear searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found.
      return new NewFriendBinding((LinearLayout) rootView, empty, groupListView, refreshView,
          scrollView, searchEdit, titleBar);
    }
    // Builds the message from the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
