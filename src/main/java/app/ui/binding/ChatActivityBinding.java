/*
 * Binds the chat screen's layout so callers get typed references instead of repeated lookups.
 * inflate builds the tree from R.layout.activity_chat and passes its root to bind. bind looks up
 * the required child views by id, stores them in final fields, and throws a NullPointerException
 * naming the first id it could not find. A binding therefore exists only when all seven children
 * were found. rootView and rootContainer both hold the same root LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.ui.view.input.ConversationInputPanel;
import com.os.soft.lztapp.ui.view.input.InputAwareLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import uni.UNI0A9200E.R;

public final class ChatActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ConversationInputPanel inputPanel;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RecyclerView msgRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Filled from R.id.rootLinearLayout, not from an id that matches the field name.
   */
  @NonNull
  public final InputAwareLayout keyboardAwareLayout;

  @NonNull
  public final TitleBar titleBar;

  public ChatActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull ConversationInputPanel inputPanel, @NonNull LinearLayout rootContainer,
      @NonNull RecyclerView msgRecyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull InputAwareLayout keyboardAwareLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.inputPanel = inputPanel;
    this.rootContainer = rootContainer;
    this.msgRecyclerView = msgRecyclerView;
    this.refreshLayout = refreshLayout;
    this.keyboardAwareLayout = keyboardAwareLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params from
    // parent, and attaching is then done by hand only when asked. If attachToParent is true,
    // parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below. Because id
    // always holds the id just tried, the message names the first missing view in this lookup
    // order.
    missingId: {
      id = R.id.content;
      // findChildViewById searches below rootView but never matches rootView itself.
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.inputPanel;
      ConversationInputPanel inputPanel = ViewBindings.findChildViewById(rootView, id);
      if (inputPanel == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a LinearLayout throws
      // ClassCastException here, even if later views are also missing.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView msgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (msgRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rootLinearLayout;
      InputAwareLayout keyboardAwareLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardAwareLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ChatActivityBinding(rootContainer, contentLayout, inputPanel, rootContainer,
          msgRecyclerView, refreshLayout, keyboardAwareLayout, titleBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
