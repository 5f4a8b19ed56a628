/*
 * Inflates or adopts the fragment_web layout and wraps its LinearLayout root together with nine
 * descendant views found by ID. It also exposes webRoot, which is the root itself. bind is the
 * only path that builds an instance. It resolves the nine IDs in order, stops at the first absent
 * one, and throws a NullPointerException naming it. Because webRoot comes from the root rather
 * than a lookup, webRoot and getRoot() return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBarLayout;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final ImageView loginLogoImg;

  @NonNull
  public final RoundButton reloadWebBtn;

  @NonNull
  public final TitleBar titleBarReal;

  @NonNull
  public final LinearLayout webBackBtn;

  @NonNull
  public final RelativeLayout webCloseBtn;

  @NonNull
  public final LinearLayout webErrorLayout;

  @NonNull
  public final LinearLayout webLinear;

  @NonNull
  public final LinearLayout webRoot;

  private FragmentWebBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBarLayout, @NonNull TextView actionBarTitle,
      @NonNull ImageView loginLogoImg, @NonNull RoundButton reloadWebBtn,
      @NonNull TitleBar titleBarReal, @NonNull LinearLayout webBackBtn,
      @NonNull RelativeLayout webCloseBtn, @NonNull LinearLayout webErrorLayout,
      @NonNull LinearLayout webLinear, @NonNull LinearLayout webRoot) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.actionBarTitle = actionBarTitle;
    this.loginLogoImg = loginLogoImg;
    this.reloadWebBtn = reloadWebBtn;
    this.titleBarReal = titleBarReal;
    this.webBackBtn = webBackBtn;
    this.webCloseBtn = webCloseBtn;
    this.webErrorLayout = webErrorLayout;
    this.webLinear = webLinear;
    this.webRoot = webRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false. The root is returned unattached and without
    // parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done manually below so that inflate returns the layout root, not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // id tracks the ID being resolved, so after any break it names the first view found missing.
    // Views later in the order are not checked once an earlier one fails.
    missingId: {
      // The error message uses resource names such as action_bar_layout, not the camelCase field
      // names.
      id = R.id.action_bar_layout;
      RelativeLayout actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.actionBarTitle;
      TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.login_logo_img;
      ImageView loginLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoImg == null) {
        break missingId;
      }

      id = R.id.reload_web_btn;
      RoundButton reloadWebBtn = ViewBindings.findChildViewById(rootView, id);
      if (reloadWebBtn == null) {
        break missingId;
      }

      id = R.id.titleBarReal;
      TitleBar titleBarReal = ViewBindings.findChildViewById(rootView, id);
      if (titleBarReal == null) {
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

      id = R.id.web_error_layout;
      LinearLayout webErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (webErrorLayout == null) {
        break missingId;
      }

      id = R.id.webLinear;
      LinearLayout webLinear = ViewBindings.findChildViewById(rootView, id);
      if (webLinear == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root is taken by a cast instead. It
      // can never trigger the missing-view error, but a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout webRoot = (LinearLayout) rootView;

      return new FragmentWebBinding((LinearLayout) rootView, actionBarLayout, actionBarTitle,
          loginLogoImg, reloadWebBtn, titleBarReal, webBackBtn, webCloseBtn, webErrorLayout,
          webLinear, webRoot);
    }
    // For instance, if web_close_btn is the first absent view, the exception message ends in
    // id/web_close_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
