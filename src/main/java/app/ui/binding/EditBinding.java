/*
 * Exposes the activity_edit layout as a LinearLayout root with an EditText and a TitleBar. inflate
 * builds the tree unattached and passes the root to bind. bind can also wrap a root inflated
 * elsewhere, and it fails with a NullPointerException naming the first view it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.actionbar.TitleBar;

import uni.UNI0A9200E.R;

public final class EditBinding implements ViewBinding {
  @NonNull public final EditText editText;

  @NonNull public final TitleBar titleBar;

  @NonNull public final LinearLayout rootView;

  public EditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.editText = editText;
    this.titleBar = titleBar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root; the caller must place getRoot() into a window or parent
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The EditText is looked up before the TitleBar, so when both are missing the error names
      // edit.
      id = R.id.edit;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Both views were found; the cast requires the layout root to be a LinearLayout.
      return new EditBinding((LinearLayout) rootView, editText, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
