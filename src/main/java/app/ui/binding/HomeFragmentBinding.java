/*
 * Binds the fragment_home layout, whose LinearLayout root holds two Buttons, a GroupView and a
 * WebView that bind finds by ID. The only inflate form always takes the parent and the attach
 * flag. bind can also wrap a root inflated elsewhere, as long as it contains all four IDs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.ui.view.GroupView;

import uni.UNI0A9200E.R;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final Button btnTestSec;

  @NonNull
  public final GroupView groupView;

  @NonNull
  public final WebView web;

  public HomeFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnTest,
      @NonNull Button btnTestSec, @NonNull GroupView groupView, @NonNull WebView web) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.btnTestSec = btnTestSec;
    this.groupView = groupView;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // requires. If attachToParent is true, the root is added to parent afterwards, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four lookups run btnTest, btnTestSec, groupView, web. id always holds the one in
      // progress, so the exception below names the first missing view.
      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.btnTestSec;
      Button btnTestSec = ViewBindings.findChildViewById(rootView, id);
      if (btnTestSec == null) {
        break missingId;
      }

      id = R.id.groupView;
      GroupView groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // All four views were found. The root must itself be a LinearLayout, or this cast throws a
      // ClassCastException rather than the missing-view error.
      return new HomeFragmentBinding((LinearLayout) rootView, btnTest, btnTestSec, groupView, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
