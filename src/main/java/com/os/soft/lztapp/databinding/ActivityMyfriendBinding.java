/*
 * Gives typed access to the views of the activity_myfriend layout, so callers use fields instead
 * of repeated id lookups. Both inflate methods build the tree and pass its root to bind. bind
 * looks up twelve child views by id in a fixed order and, only when all are found, hands them with
 * the root to the private constructor. A missing view ends binding with a NullPointerException
 * naming its id, so no field of a built instance is null.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.ui.view.EditText_Clear;
import com.os.soft.lztapp.ui.view.SideBar;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public final class ActivityMyfriendBinding implements ViewBinding {
  /**
   * Root of the layout, reachable only through getRoot; bind casts it to LinearLayout, so a layout
   * with another root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final RoundButton btnAction;

  @NonNull
  public final RelativeLayout data;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final XUIGroupListView groupListView;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final SmoothCheckBox saveGroupBtn;

  @NonNull
  public final LinearLayout saveGroupLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText_Clear searchEdit;

  @NonNull
  public final SideBar sidrbar;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind after every lookup has returned a view; the
   * constructor itself checks nothing.
   */
  private ActivityMyfriendBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionLayout, @NonNull RoundButton btnAction,
      @NonNull RelativeLayout data, @NonNull TextView dialog,
      @NonNull XUIGroupListView groupListView, @NonNull TextView nodata,
      @NonNull SmoothCheckBox saveGroupBtn, @NonNull LinearLayout saveGroupLayout,
      @NonNull NestedScrollView scrollView, @NonNull EditText_Clear searchEdit,
      @NonNull SideBar sidrbar, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.btnAction = btnAction;
    this.data = data;
    this.dialog = dialog;
    this.groupListView = groupListView;
    this.nodata = nodata;
    this.saveGroupBtn = saveGroupBtn;
    this.saveGroupLayout = saveGroupLayout;
    this.scrollView = scrollView;
    this.searchEdit = searchEdit;
    this.sidrbar = sidrbar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyfriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since it receives addView.
   */
  @NonNull
  public static ActivityMyfriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is asked for, so the root still gets layout parameters
    // from parent and is added by the explicit addView below; bind then sees the layout's own
    // root, not parent.
    View root = inflater.inflate(R.layout.activity_myfriend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyfriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Views are checked in this order and the first null ends the block, so only the earliest
    // missing view is reported. For example, if dialog and nodata are both absent, actionLayout,
    // btn_action and data are found, dialog fails, and the error names dialog.
    missingId: {
      id = R.id.actionLayout;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // A missing view here is reported under its id name btn_action, not the field name
      // btnAction.
      id = R.id.btn_action;
      RoundButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.data;
      RelativeLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.groupListView;
      XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.saveGroupBtn;
      SmoothCheckBox saveGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveGroupBtn == null) {
        break missingId;
      }

      id = R.id.saveGroupLayout;
      LinearLayout saveGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveGroupLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText_Clear searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBar sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityMyfriendBinding((LinearLayout) rootView, actionLayout, btnAction, data,
          dialog, groupListView, nodata, saveGroupBtn, saveGroupLayout, scrollView, searchEdit,
          sidrbar, titleBar);
    }
    // id still holds the failed lookup's id; getResourceName turns it into a package:type/entry
    // name, and throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
