/*
 * Binds the chat-history layout R.layout.activity_chathistory to typed fields, including views
 * from the XUI library and the app's EditText_Clear. inflate builds the tree and calls bind, which
 * resolves nine children by id in a fixed order. bind builds the binding only when all nine are
 * present and throws otherwise. The public final fields then give direct access to the search box,
 * title bar, flow layout, member layout and the five ShadowButtons.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.ui.view.EditText_Clear;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.flowlayout.FlowLayout;

/** 聊天记录*/
public final class ActivityChathistoryBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. It must be a LinearLayout because bind casts to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flowLayout;

  /** 组成员布局*/
  @NonNull
  public final LinearLayout layMem;

  @NonNull
  public final ShadowButton sbCalendar;

  @NonNull
  public final ShadowButton sbDoc;

  @NonNull
  public final ShadowButton sbLink;

  @NonNull
  public final ShadowButton sbPeople;

  @NonNull
  public final ShadowButton sbPic;

  @NonNull
  public final EditText_Clear searchEdit;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, so each field is assigned once with a view already checked to be
   * non-null.
   */
  private ActivityChathistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flowLayout, @NonNull LinearLayout layMem,
      @NonNull ShadowButton sbCalendar, @NonNull ShadowButton sbDoc, @NonNull ShadowButton sbLink,
      @NonNull ShadowButton sbPeople, @NonNull ShadowButton sbPic,
      @NonNull EditText_Clear searchEdit, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.layMem = layMem;
    this.sbCalendar = sbCalendar;
    this.sbDoc = sbDoc;
    this.sbLink = sbLink;
    this.sbPeople = sbPeople;
    this.sbPic = sbPic;
    this.searchEdit = searchEdit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChathistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChathistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand afterwards still lets the parent supply layout
    // params. The returned root stays the inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_chathistory, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChathistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Labeled block: each null result breaks out with id set to the view just looked up, skipping
    // the constructor.
    missingId: {
      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.layMem;
      LinearLayout layMem = ViewBindings.findChildViewById(rootView, id);
      if (layMem == null) {
        break missingId;
      }

      id = R.id.sb_calendar;
      ShadowButton sbCalendar = ViewBindings.findChildViewById(rootView, id);
      if (sbCalendar == null) {
        break missingId;
      }

      id = R.id.sb_doc;
      ShadowButton sbDoc = ViewBindings.findChildViewById(rootView, id);
      if (sbDoc == null) {
        break missingId;
      }

      id = R.id.sb_link;
      ShadowButton sbLink = ViewBindings.findChildViewById(rootView, id);
      if (sbLink == null) {
        break missingId;
      }

      id = R.id.sbPeople;
      ShadowButton sbPeople = ViewBindings.findChildViewById(rootView, id);
      if (sbPeople == null) {
        break missingId;
      }

      id = R.id.sb_pic;
      ShadowButton sbPic = ViewBindings.findChildViewById(rootView, id);
      if (sbPic == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      // The type here is EditText_Clear. The layout's searchEdit view must be of that class, or
      // the assignment throws ClassCastException.
      EditText_Clear searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityChathistoryBinding((LinearLayout) rootView, flowLayout, layMem,
          sbCalendar, sbDoc, sbLink, sbPeople, sbPic, searchEdit, titleBar);
    }
    // With every view present except sb_pic, id still equals R.id.sb_pic here, so the exception
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
