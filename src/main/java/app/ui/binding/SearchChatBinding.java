/*
 * Binds the activity_search_chat layout, a LinearLayout root with a cancel button, a RecyclerView,
 * a search field and a title bar. Callers inflate through either inflate overload or pass an
 * existing root to bind. bind verifies the four ids in order and either builds the binding or
 * throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.ui.view.EditText_Clear;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import uni.UNI0A9200E.R;

public final class SearchChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A TextView filled from R.id.cancel_search_btn, so clicks go through the plain View listener.
   */
  @NonNull
  public final TextView cancelSearchBtn;

  /**
   * The RecyclerView is bound as found. An adapter and layout manager still have to be set by the
   * caller before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the project's EditText_Clear view, the same type used for searchEdit in
   * SearchAddFriendBinding.
   */
  @NonNull
  public final EditText_Clear searchEdit;

  @NonNull
  public final TitleBar titleBar;

  public SearchChatBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelSearchBtn,
      @NonNull RecyclerView recyclerView, @NonNull EditText_Clear searchEdit,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.cancelSearchBtn = cancelSearchBtn;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching happens only through the flag below, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Checks run cancel_search_btn, recyclerView, searchEdit, titleBar. The first one absent ends
    // the block and is named in the exception.
    missingId: {
      id = R.id.cancel_search_btn;
      TextView cancelSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearchBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Throws ClassCastException unless the root passed to bind is a LinearLayout.
      return new SearchChatBinding((LinearLayout) rootView, cancelSearchBtn, recyclerView,
          searchEdit, titleBar);
    }
    // Looks up the package:type/name string of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
