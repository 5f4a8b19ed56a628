/*
 * Holds typed references to the views of R.layout.activity_dark_mode, found once when the binding
 * is built. Both inflate overloads end in bind, which looks up all ten child views by id and only
 * then calls the private constructor, so a finished object never holds a null view. The root must
 * be a LinearLayout, because bind casts it after every lookup has succeeded.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityDarkModeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout darkModeBtn;

  @NonNull
  public final LinearLayout darkModeLayout;

  @NonNull
  public final CheckBox darkModeSwitch;

  @NonNull
  public final RadioButton darkModelRadio;

  @NonNull
  public final LinearLayout darkModelSelectBtn;

  /**
   * Typed as a plain LinearLayout here, unlike the same-named XUIGroupListView field in the group
   * chat and group select bindings.
   */
  @NonNull
  public final LinearLayout groupListView;

  @NonNull
  public final LinearLayout normalModelBtn;

  @NonNull
  public final RadioButton normalModelRadio;

  @NonNull
  public final TextView selectModeTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null; it stores
   * the views without further checks.
   */
  private ActivityDarkModeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout darkModeBtn, @NonNull LinearLayout darkModeLayout,
      @NonNull CheckBox darkModeSwitch, @NonNull RadioButton darkModelRadio,
      @NonNull LinearLayout darkModelSelectBtn, @NonNull LinearLayout groupListView,
      @NonNull LinearLayout normalModelBtn, @NonNull RadioButton normalModelRadio,
      @NonNull TextView selectModeTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.darkModeBtn = darkModeBtn;
    this.darkModeLayout = darkModeLayout;
    this.darkModeSwitch = darkModeSwitch;
    this.darkModelRadio = darkModelRadio;
    this.darkModelSelectBtn = darkModelSelectBtn;
    this.groupListView = groupListView;
    this.normalModelBtn = normalModelBtn;
    this.normalModelRadio = normalModelRadio;
    this.selectModeTv = selectModeTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDarkModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params for the root, then
   * adds the root by hand when attachToParent is true; that path calls parent.addView, so a true
   * flag needs a non-null parent.
   */
  @NonNull
  public static ActivityDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dark_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDarkModeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, on a miss, it still holds the id that failed; the
      // lookup order therefore decides which missing view is reported when several are absent.
      id = R.id.darkModeBtn;
      RelativeLayout darkModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (darkModeBtn == null) {
        break missingId;
      }

      id = R.id.darkModeLayout;
      LinearLayout darkModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkModeLayout == null) {
        break missingId;
      }

      id = R.id.darkModeSwitch;
      CheckBox darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = R.id.darkModelRadio;
      RadioButton darkModelRadio = ViewBindings.findChildViewById(rootView, id);
      if (darkModelRadio == null) {
        break missingId;
      }

      id = R.id.darkModelSelectBtn;
      LinearLayout darkModelSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (darkModelSelectBtn == null) {
        break missingId;
      }

      id = R.id.groupListView;
      LinearLayout groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.normalModelBtn;
      LinearLayout normalModelBtn = ViewBindings.findChildViewById(rootView, id);
      if (normalModelBtn == null) {
        break missingId;
      }

      id = R.id.normalModelRadio;
      RadioButton normalModelRadio = ViewBindings.findChildViewById(rootView, id);
      if (normalModelRadio == null) {
        break missingId;
      }

      id = R.id.selectModeTv;
      TextView selectModeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectModeTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityDarkModeBinding((LinearLayout) rootView, darkModeBtn, darkModeLayout,
          darkModeSwitch, darkModelRadio, darkModelSelectBtn, groupListView, normalModelBtn,
          normalModelRadio, selectModeTv, titleBar);
    }
    // Example: if darkModeSwitch is absent, id still holds R.id.darkModeSwitch, so the message
    // ends with its full name such as com.os.soft.lztapp:id/darkModeSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
