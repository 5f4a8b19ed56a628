/*
 * Binds the forward-message layout R.layout.activity_chat_msg_forward to typed fields. inflate
 * builds the view tree and hands its root to bind, which looks up nine child views by id and
 * passes them, with the root, to the private constructor. Every field is final and non-null, so a
 * binding exists only when all nine views were found; otherwise bind throws before any instance is
 * made.
 */
package com.os.soft.lztapp.databinding;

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

import com.os.soft.lztapp.R;

public final class ActivityChatMsgForwardBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the given view to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /** 返回 */
  @NonNull
  public final TextView backBtn;

  /** 多选 */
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

  /** 搜索编辑框 */
  @NonNull
  public final TextView searchEdit;

  /** 标题 */
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout toolBarLayout;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityChatMsgForwardBinding(@NonNull LinearLayout rootView, @NonNull TextView backBtn,
      @NonNull LinearLayout multiCheckBtn, @NonNull TextView multiCheckCancelBtn,
      @NonNull TextView multiCheckFinish, @NonNull TextView multiCheckPrepare,
      @NonNull RecyclerView recyclerView, @NonNull TextView searchEdit, @NonNull TextView titleTv,
      @NonNull RelativeLayout toolBarLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.multiCheckBtn = multiCheckBtn;
    this.multiCheckCancelBtn = multiCheckCancelBtn;
    this.multiCheckFinish = multiCheckFinish;
    this.multiCheckPrepare = multiCheckPrepare;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.titleTv = titleTv;
    this.toolBarLayout = toolBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind. Every field is a view found below it.
    return rootView;
  }

  @NonNull
  public static ActivityChatMsgForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMsgForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false even when attachToParent is true. The parent only supplies layout params,
    // and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_chat_msg_forward, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMsgForwardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in field order and stop at the first null, so only the first missing view is
    // reported.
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
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      RelativeLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityChatMsgForwardBinding((LinearLayout) rootView, backBtn, multiCheckBtn,
          multiCheckCancelBtn, multiCheckFinish, multiCheckPrepare, recyclerView, searchEdit,
          titleTv, toolBarLayout);
    }
    // If back_btn is found but multiCheckBtn is not, id still holds R.id.multiCheckBtn here. The
    // message then ends with that id's full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
