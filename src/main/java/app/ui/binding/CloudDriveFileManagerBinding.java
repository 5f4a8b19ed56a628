/*
 * Turns the activity_cloud_drive_file_manager layout, rooted at a LinearLayout, into eight typed
 * child views: two RecyclerViews, two RoundButtons, two LinearLayouts, a SmartRefreshLayout and a
 * TitleBar. The one-argument inflate delegates with no parent. The three-argument inflate builds
 * the tree and optionally attaches it. Both end in bind, which must find all eight children or
 * throw. The binding only holds view references and adds no behaviour of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import uni.UNI0A9200E.R;

public final class CloudDriveFileManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundButton createNewFileButton;

  @NonNull
  public final RecyclerView directoryList;

  /**
   * Resolved from R.id.empty.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView fileList;

  /**
   * Resolved from R.id.refreshView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RoundButton saveButton;

  @NonNull
  public final LinearLayout searchEditLayout;

  @NonNull
  public final TitleBar titleBar;

  public CloudDriveFileManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton createNewFileButton, @NonNull RecyclerView directoryList,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView fileList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RoundButton saveButton,
      @NonNull LinearLayout searchEditLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.createNewFileButton = createNewFileButton;
    this.directoryList = directoryList;
    this.emptyLayout = emptyLayout;
    this.fileList = fileList;
    this.refreshLayout = refreshLayout;
    this.saveButton = saveButton;
    this.searchEditLayout = searchEditLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams here. Whoever adds the
    // root to a container later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching derives LayoutParams from it. The manual addView
    // that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cloud_drive_file_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveFileManagerBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the missing view in the exception below.
    int id;
    // findChildViewById searches beneath the root, not the root itself, and returns the first
    // match among its children in order. id is reassigned before each of the eight lookups. If
    // both fileList and titleBar are missing, the exception reports fileList, the earlier of the
    // two.
    missingId: {
      id = R.id.createNewFileBtn;
      RoundButton createNewFileButton = ViewBindings.findChildViewById(rootView, id);
      if (createNewFileButton == null) {
        break missingId;
      }

      id = R.id.directoryList;
      RecyclerView directoryList = ViewBindings.findChildViewById(rootView, id);
      if (directoryList == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fileList;
      RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      RoundButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.searchEditLayout;
      LinearLayout searchEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEditLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CloudDriveFileManagerBinding((LinearLayout) rootView, createNewFileButton,
          directoryList, emptyLayout, fileList, refreshLayout, saveButton, searchEditLayout,
          titleBar);
    }
    // getResourceName turns the int id into a package:type/entry string, so the exception names
    // the view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
