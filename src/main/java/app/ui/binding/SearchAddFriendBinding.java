/*
 * Binds the activity_searchaddfriend layout, a LinearLayout root with four required children, to
 * typed final fields. inflate builds the tree and hands it to bind. bind checks groupListView,
 * ll_code, searchEdit and titleBar in turn, and returns the binding only when all four are found.
 * Otherwise it throws naming the first absent id.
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

import com.os.soft.lztapp.ui.view.EditText_Clear;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import uni.UNI0A9200E.R;

public final class SearchAddFriendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as XUI's XUIGroupListView, so its group APIs are reachable without casting.
   */
  @NonNull
  public final XUIGroupListView groupListView;

  @NonNull
  public final LinearLayout llCode;

  /**
   * Typed as the project's EditText_Clear view rather than a framework EditText.
   */
  @NonNull
  public final EditText_Clear searchEdit;

  @NonNull
  public final TitleBar titleBar;

  public SearchAddFriendBinding(@NonNull LinearLayout rootView,
      @NonNull XUIGroupListView groupListView, @NonNull LinearLayout llCode,
      @NonNull EditText_Clear searchEdit, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.groupListView = groupListView;
    this.llCode = llCode;
    this.searchEdit = searchEdit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: no container layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_searchaddfriend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAddFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Because the checks run in declaration order, a layout missing both ll_code and titleBar is
    // reported as missing ll_code.
    missingId: {
      id = R.id.groupListView;
      XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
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

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException here.
      return new SearchAddFriendBinding((LinearLayout) rootView, groupListView, llCode, searchEdit,
          titleBar);
    }
    // Converts the failing id to its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
