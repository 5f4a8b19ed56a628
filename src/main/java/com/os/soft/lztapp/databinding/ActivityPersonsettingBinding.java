/*
 * Binds the activity_personsetting layout to five typed fields: two RoundButtons, a group list, a
 * RelativeLayout and a title bar. Both inflate overloads end in bind. bind finds every view under
 * the root by id before calling the private constructor, or throws with the first missing id.
 * getRoot hands back the LinearLayout at the top of the layout.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public final class ActivityPersonsettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnAction and logoffBtn are both RoundButtons, each bound from its own id.
   */
  @NonNull
  public final RoundButton btnAction;

  @NonNull
  public final XUIGroupListView groupListView;

  @NonNull
  public final RoundButton logoffBtn;

  @NonNull
  public final RelativeLayout logoffBtnLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so a binding exists only after bind has found all five views.
   */
  private ActivityPersonsettingBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnAction, @NonNull XUIGroupListView groupListView,
      @NonNull RoundButton logoffBtn, @NonNull RelativeLayout logoffBtnLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.groupListView = groupListView;
    this.logoffBtn = logoffBtn;
    this.logoffBtnLayout = logoffBtnLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached.
   */
  @NonNull
  public static ActivityPersonsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root. The parent, if any, is
    // used only for layout params.
    View root = inflater.inflate(R.layout.activity_personsetting, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonsettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed check leaves id at the view just tried. With logoffBtn and titleBar both absent,
    // the error names logoffBtn, because it is checked first.
    missingId: {
      id = R.id.btnAction;
      RoundButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.groupListView;
      XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.logoffBtn;
      RoundButton logoffBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoffBtn == null) {
        break missingId;
      }

      id = R.id.logoffBtnLayout;
      RelativeLayout logoffBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoffBtnLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPersonsettingBinding((LinearLayout) rootView, btnAction, groupListView,
          logoffBtn, logoffBtnLayout, titleBar);
    }
    // Builds the readable resource name of the first missing view for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
