/*
 * Wraps the activity_search_chat layout in one object with typed references to its root
 * LinearLayout and to a TextView, a RecyclerView, an EditText_Clear and a TitleBar inside it.
 * inflate creates the tree, attaches it to parent only when asked, then calls bind. bind resolves
 * the four ids in order and creates the instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
 */
package com.os.soft.lztapp.databinding;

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

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.ui.view.EditText_Clear;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivitySearchChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelSearchBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText_Clear searchEdit;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The fields are final and set only here, and the constructor is private, so a binding's
   * references never change after bind.
   */
  private ActivitySearchChatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelSearchBtn, @NonNull RecyclerView recyclerView,
      @NonNull EditText_Clear searchEdit, @NonNull TitleBar titleBar) {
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
  public static ActivitySearchChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, with attaching done separately below. That way bind
    // receives the inflated root rather than the parent, which the inflater would return when
    // attaching.
    View root = inflater.inflate(R.layout.activity_search_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchChatBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookup order is cancel_search_btn, recyclerView, searchEdit, titleBar. A layout lacking
    // both recyclerView and titleBar reports recyclerView.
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

      return new ActivitySearchChatBinding((LinearLayout) rootView, cancelSearchBtn, recyclerView,
          searchEdit, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
