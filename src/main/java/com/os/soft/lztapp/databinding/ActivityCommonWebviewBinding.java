/*
 * Holds typed references to the nine views of the activity_common_webview layout, with a
 * LinearLayout root. inflate builds the tree and hands its root to bind. bind resolves each id in
 * a fixed order and constructs the binding only after all of them are found; otherwise it throws a
 * NullPointerException naming the first missing id. All fields are final and non-null, so a
 * binding always refers to one complete view tree.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

/**
 * A view binding class for the layout activity_common_webview.xml.
 */
public final class ActivityCommonWebviewBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionBarLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout mainFrame;

  /**
   * bind assigns the lookup result straight to WebView, so the view with id myWeb must be a
   * WebView or a subclass.
   */
  @NonNull
  public final WebView myWeb;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout toolBarLayout;

  @NonNull
  public final LinearLayout webBackBtn;

  @NonNull
  public final RelativeLayout webCloseBtn;

  @NonNull
  public final RelativeLayout webCloseBtnClear;

  /**
   * Only bind calls this, and only after every lookup succeeded.
   */
  private ActivityCommonWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionBarLayout, @NonNull ImageView backBtn,
      @NonNull FrameLayout mainFrame, @NonNull WebView myWeb, @NonNull TextView titleTv,
      @NonNull RelativeLayout toolBarLayout, @NonNull LinearLayout webBackBtn,
      @NonNull RelativeLayout webCloseBtn, @NonNull RelativeLayout webCloseBtnClear) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.backBtn = backBtn;
    this.mainFrame = mainFrame;
    this.myWeb = myWeb;
    this.titleTv = titleTv;
    this.toolBarLayout = toolBarLayout;
    this.webBackBtn = webBackBtn;
    this.webCloseBtn = webCloseBtn;
    this.webCloseBtnClear = webCloseBtnClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the call returns the layout root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_common_webview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that could not be found.
    int id;
    // id is updated before each lookup, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.action_bar_layout;
      LinearLayout actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.main_frame;
      FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.myWeb;
      WebView myWeb = ViewBindings.findChildViewById(rootView, id);
      if (myWeb == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This binding searches only its own root, so an id that also appears in another layout
      // resolves to this layout's view.
      id = R.id.tool_bar_layout;
      RelativeLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.web_back_btn;
      LinearLayout webBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (webBackBtn == null) {
        break missingId;
      }

      id = R.id.web_close_btn;
      RelativeLayout webCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (webCloseBtn == null) {
        break missingId;
      }

      id = R.id.web_close_btn_clear;
      RelativeLayout webCloseBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (webCloseBtnClear == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new ActivityCommonWebviewBinding((LinearLayout) rootView, actionBarLayout, backBtn,
          mainFrame, myWeb, titleTv, toolBarLayout, webBackBtn, webCloseBtn, webCloseBtnClear);
    }
    // Turns the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
