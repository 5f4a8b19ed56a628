/*
 * Binds the fragment_contract layout, a LinearLayout root, to thirteen typed fields. These cover a
 * TitleBar, a SideBar, a NestedScrollView, two XUIGroupListViews, a RelativeLayout, two TextViews,
 * and five LinearLayouts: the four Btn rows and searchEdit. Both inflate overloads funnel into
 * bind, which resolves every id and returns a binding only when none is missing. Otherwise it
 * throws a NullPointerException carrying the id's resource name. The fields are public and final,
 * so callers read views straight off the instance and cannot rebind them.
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
import com.os.soft.lztapp.ui.view.SideBar;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public final class FragmentContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout data;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final XUIGroupListView groupFriendListView;

  @NonNull
  public final XUIGroupListView groupListView;

  @NonNull
  public final LinearLayout myFriendBtn;

  @NonNull
  public final LinearLayout myGroupBtn;

  @NonNull
  public final LinearLayout myOrgBtn;

  @NonNull
  public final TextView newFriendBadge;

  @NonNull
  public final LinearLayout newFriendBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout searchEdit;

  @NonNull
  public final SideBar sidrbar;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private and fed only by bind, so all thirteen views are known non-null by the time the fields
   * are set.
   */
  private FragmentContractBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout data,
      @NonNull TextView dialog, @NonNull XUIGroupListView groupFriendListView,
      @NonNull XUIGroupListView groupListView, @NonNull LinearLayout myFriendBtn,
      @NonNull LinearLayout myGroupBtn, @NonNull LinearLayout myOrgBtn,
      @NonNull TextView newFriendBadge, @NonNull LinearLayout newFriendBtn,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout searchEdit,
      @NonNull SideBar sidrbar, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.data = data;
    this.dialog = dialog;
    this.groupFriendListView = groupFriendListView;
    this.groupListView = groupListView;
    this.myFriendBtn = myFriendBtn;
    this.myGroupBtn = myGroupBtn;
    this.myOrgBtn = myOrgBtn;
    this.newFriendBadge = newFriendBadge;
    this.newFriendBtn = newFriendBtn;
    this.scrollView = scrollView;
    this.searchEdit = searchEdit;
    this.sidrbar = sidrbar;
    this.titleBar = titleBar;
  }

  /**
   * Returns the LinearLayout passed to bind. When inflated without attaching, this is the view the
   * caller must add to a hierarchy itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the explicit addView below performs the
    // attach. attachToParent true with a null parent therefore fails there.
    View root = inflater.inflate(R.layout.fragment_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContractBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id name, from data to titleBar. When several ids are
    // absent, the first in that order is reported; for example, with dialog and titleBar both
    // missing, the message names dialog.
    missingId: {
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

      id = R.id.groupFriendListView;
      XUIGroupListView groupFriendListView = ViewBindings.findChildViewById(rootView, id);
      if (groupFriendListView == null) {
        break missingId;
      }

      // groupFriendListView and groupListView share the XUIGroupListView type, so only their ids
      // keep the two lists from being swapped.
      id = R.id.groupListView;
      XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.myFriendBtn;
      LinearLayout myFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (myFriendBtn == null) {
        break missingId;
      }

      id = R.id.myGroupBtn;
      LinearLayout myGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (myGroupBtn == null) {
        break missingId;
      }

      id = R.id.myOrgBtn;
      LinearLayout myOrgBtn = ViewBindings.findChildViewById(rootView, id);
      if (myOrgBtn == null) {
        break missingId;
      }

      id = R.id.newFriendBadge;
      TextView newFriendBadge = ViewBindings.findChildViewById(rootView, id);
      if (newFriendBadge == null) {
        break missingId;
      }

      id = R.id.newFriendBtn;
      LinearLayout newFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (newFriendBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      LinearLayout searchEdit = ViewBindings.findChildViewById(rootView, id);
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

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException here even though every child was found.
      return new FragmentContractBinding((LinearLayout) rootView, data, dialog, groupFriendListView,
          groupListView, myFriendBtn, myGroupBtn, myOrgBtn, newFriendBadge, newFriendBtn,
          scrollView, searchEdit, sidrbar, titleBar);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like id/searchEdit rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
