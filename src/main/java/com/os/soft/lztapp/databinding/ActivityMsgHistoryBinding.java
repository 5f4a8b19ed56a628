/*
 * Binds the activity_msg_history layout, whose root is a LinearLayout, to five typed views. These
 * are a SmartRefreshLayout, a TextView, a RecyclerView, an EditText_Clear and an XUI TitleBar. The
 * inflate overloads create the tree and call bind. bind finds each view by ID in declaration order
 * and throws a NullPointerException naming the first ID it cannot find. Callers read the views
 * straight from the public final fields.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityMsgHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is called data after its layout ID, but it holds the SmartRefreshLayout view and not
   * any message data.
   */
  @NonNull
  public final SmartRefreshLayout data;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as EditText_Clear, so the layout must use that class under searchEdit; a plain EditText
   * there fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final EditText_Clear searchEdit;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind constructs instances, and only after all five lookups have returned a view.
   */
  private ActivityMsgHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout data, @NonNull TextView nodata,
      @NonNull RecyclerView recyclerView, @NonNull EditText_Clear searchEdit,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.data = data;
    this.nodata = nodata;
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
  public static ActivityMsgHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's top view; when attachToParent is
    // true the parent receives it through addView on the next lines.
    View root = inflater.inflate(R.layout.activity_msg_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so a break carries the failing ID to the
    // exception below.
    missingId: {
      id = R.id.data;
      SmartRefreshLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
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

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ActivityMsgHistoryBinding((LinearLayout) rootView, data, nodata, recyclerView,
          searchEdit, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved name, for example com.os.soft.lztapp:id/nodata.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
