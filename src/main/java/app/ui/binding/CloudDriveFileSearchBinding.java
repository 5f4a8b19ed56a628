/*
 * Turns the activity_cloud_drive_file_search layout, rooted at a LinearLayout, into seven typed
 * children: a clearable search field, a RecyclerView inside a SmartRefreshLayout, an empty-state
 * LinearLayout, two RoundButtons and a TitleBar. The one-argument inflate passes a null parent to
 * the three-argument form. That form inflates, optionally attaches, and calls bind. bind resolves
 * each child or throws for the first one absent.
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

import com.os.soft.lztapp.ui.view.EditText_Clear;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import uni.UNI0A9200E.R;

public final class CloudDriveFileSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundButton createNewFileButton;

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
  public final EditText_Clear searchEdit;

  @NonNull
  public final TitleBar titleBar;

  public CloudDriveFileSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton createNewFileButton, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView fileList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RoundButton saveButton, @NonNull EditText_Clear searchEdit,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.createNewFileButton = createNewFileButton;
    this.emptyLayout = emptyLayout;
    this.fileList = fileList;
    this.refreshLayout = refreshLayout;
    this.saveButton = saveButton;
    this.searchEdit = searchEdit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveFileSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a detached root whose LayoutParams are set by whatever
    // container receives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveFileSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so it must not be null in that case.
    View root = inflater.inflate(R.layout.activity_cloud_drive_file_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveFileSearchBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the missing view in the exception below.
    int id;
    // Seven lookups run in field order, each setting id first, so the exception names the earliest
    // missing id. Example: a layout lacking searchEdit but holding all the others reports
    // searchEdit.
    missingId: {
      id = R.id.createNewFileBtn;
      RoundButton createNewFileButton = ViewBindings.findChildViewById(rootView, id);
      if (createNewFileButton == null) {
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

      // The cast fails with ClassCastException unless the layout root is a LinearLayout.
      return new CloudDriveFileSearchBinding((LinearLayout) rootView, createNewFileButton,
          emptyLayout, fileList, refreshLayout, saveButton, searchEdit, titleBar);
    }
    // The id left from the failed lookup becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
