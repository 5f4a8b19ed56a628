/*
 * Binds the message-forward screen built from R.layout.activity_chat_msg_forward. inflate creates
 * the tree, then bind collects nine child views by id into final fields and casts the root to
 * LinearLayout. The lookups run in a fixed order and stop at the first null, which becomes a
 * NullPointerException naming that id. Callers get either a complete binding or an exception,
 * never a partly filled one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uni.UNI0A9200E.R;

public final class ChatMsgForwardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView backBtn;

  /**
   * A LinearLayout, unlike the TextView multi-check fields that follow it.
   */
  @NonNull
  public final LinearLayout multiCheckBtn;

  @NonNull
  public final TextView multiCheckCancelBtn;

  @NonNull
  public final TextView multiCheckFinish;

  @NonNull
  public final TextView multiCheckPrepare;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain TextView, so only TextView methods are available through this field.
   */
  @NonNull
  public final TextView searchEdit;

  /**
   * Filled from R.id.title_tv.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Filled from R.id.tool_bar_layout.
   */
  @NonNull
  public final RelativeLayout toolBarLayout;

  public ChatMsgForwardBinding(@NonNull LinearLayout rootView, @NonNull TextView backBtn,
      @NonNull LinearLayout multiCheckBtn, @NonNull TextView multiCheckCancelBtn,
      @NonNull TextView multiCheckFinish, @NonNull TextView multiCheckPrepare,
      @NonNull RecyclerView recyclerView, @NonNull TextView searchEdit,
      @NonNull TextView titleText, @NonNull RelativeLayout toolBarLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.multiCheckBtn = multiCheckBtn;
    this.multiCheckCancelBtn = multiCheckCancelBtn;
    this.multiCheckFinish = multiCheckFinish;
    this.multiCheckPrepare = multiCheckPrepare;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.titleText = titleText;
    this.toolBarLayout = toolBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes the layout params. The root is added
    // afterwards only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_msg_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgForwardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.back_btn;
      TextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.multiCheckBtn;
      LinearLayout multiCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiCheckBtn == null) {
        break missingId;
      }

      id = R.id.multiCheckCancelBtn;
      TextView multiCheckCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiCheckCancelBtn == null) {
        break missingId;
      }

      id = R.id.multiCheckFinish;
      TextView multiCheckFinish = ViewBindings.findChildViewById(rootView, id);
      if (multiCheckFinish == null) {
        break missingId;
      }

      id = R.id.multiCheckPrepare;
      TextView multiCheckPrepare = ViewBindings.findChildViewById(rootView, id);
      if (multiCheckPrepare == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      TextView searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      RelativeLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      // The root cast comes after every child lookup, so a missing child is reported before a
      // wrong root type. A root that is not a LinearLayout throws ClassCastException here.
      return new ChatMsgForwardBinding((LinearLayout) rootView, backBtn, multiCheckBtn,
          multiCheckCancelBtn, multiCheckFinish, multiCheckPrepare, recyclerView, searchEdit,
          titleText, toolBarLayout);
    }
    // The resource name, not the raw integer, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
