/*
 * Binds the activity_meeting_info_cache layout, whose root is a LinearLayout, to five typed child
 * views. bind looks them up by ID in the order back_btn, doc_recycler_view, empty, title_tv,
 * tool_bar_layout, and stops at the first ID it cannot find. That ID is then reported by name in a
 * NullPointerException. The lookups mirror ActivityMeetingCacheBinding except that there is no
 * shortcut_btn, so this class does not require that view in its layout.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

public final class ActivityMeetingInfoCacheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView docRecyclerView;

  /**
   * Holds the LinearLayout with ID empty, which is a container view and not a boolean.
   */
  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout toolBarLayout;

  /**
   * Reached only from bind once all five views are found, so each field is non-null for the life
   * of the instance.
   */
  private ActivityMeetingInfoCacheBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull RecyclerView docRecyclerView, @NonNull LinearLayout empty,
      @NonNull TextView titleTv, @NonNull RelativeLayout toolBarLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.docRecyclerView = docRecyclerView;
    this.empty = empty;
    this.titleTv = titleTv;
    this.toolBarLayout = toolBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingInfoCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingInfoCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own top view, and that view
    // is what bind casts and searches.
    View root = inflater.inflate(R.layout.activity_meeting_info_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingInfoCacheBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is written just before each search, a break leaves it holding the ID that came
    // back null.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.doc_recycler_view;
      RecyclerView docRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (docRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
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

      // The root must be a LinearLayout for this cast; a layout whose top element has another
      // class throws ClassCastException.
      return new ActivityMeetingInfoCacheBinding((LinearLayout) rootView, backBtn, docRecyclerView,
          empty, titleTv, toolBarLayout);
    }
    // Converts the numeric ID to a name such as com.os.soft.lztapp:id/title_tv so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
