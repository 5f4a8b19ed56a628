/*
 * Binds the activity_my_org layout, whose root is a LinearLayout, to eight typed views. These form
 * two SmartRefreshLayout lists, each with a RecyclerView, plus two TextView selector buttons, a
 * LinearLayout with ID searchEdit and an XUI TitleBar. bind resolves the IDs in field order and
 * constructs the binding only when all eight are found. Otherwise it throws a NullPointerException
 * naming the first missing ID. The field types come from this layout alone, so an ID name reused
 * by another binding can map to a different class here.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityMyOrgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout cityOrgList;

  @NonNull
  public final RecyclerView cityOrgRecyclerView;

  @NonNull
  public final SmartRefreshLayout myOrgList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A LinearLayout here, while ActivityMsgHistoryBinding types its searchEdit as EditText_Clear;
   * each binding casts to the class used in its own layout.
   */
  @NonNull
  public final LinearLayout searchEdit;

  @NonNull
  public final TextView selectCityOrgBtn;

  @NonNull
  public final TextView selectMyOrgBtn;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so bind is the only route to an instance, and it calls this only with all eight views
   * found.
   */
  private ActivityMyOrgBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout cityOrgList, @NonNull RecyclerView cityOrgRecyclerView,
      @NonNull SmartRefreshLayout myOrgList, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchEdit, @NonNull TextView selectCityOrgBtn,
      @NonNull TextView selectMyOrgBtn, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.cityOrgList = cityOrgList;
    this.cityOrgRecyclerView = cityOrgRecyclerView;
    this.myOrgList = myOrgList;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.selectCityOrgBtn = selectCityOrgBtn;
    this.selectMyOrgBtn = selectMyOrgBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root even when a parent is given, so
    // bind casts and searches the right view.
    View root = inflater.inflate(R.layout.activity_my_org, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation; a parent passed with attachToParent false only
      // supplies layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each of the eight lookups, so a break leaves the missing view's ID in
    // it, and an earlier ID in this order wins over a later one.
    missingId: {
      id = R.id.cityOrgList;
      // findChildViewById returns null when no view under rootView has this ID, which sends
      // control to the exception.
      SmartRefreshLayout cityOrgList = ViewBindings.findChildViewById(rootView, id);
      if (cityOrgList == null) {
        break missingId;
      }

      id = R.id.cityOrgRecyclerView;
      RecyclerView cityOrgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cityOrgRecyclerView == null) {
        break missingId;
      }

      id = R.id.myOrgList;
      SmartRefreshLayout myOrgList = ViewBindings.findChildViewById(rootView, id);
      if (myOrgList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      LinearLayout searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.selectCityOrgBtn;
      TextView selectCityOrgBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectCityOrgBtn == null) {
        break missingId;
      }

      id = R.id.selectMyOrgBtn;
      TextView selectMyOrgBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectMyOrgBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The layout's top element must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityMyOrgBinding((LinearLayout) rootView, cityOrgList, cityOrgRecyclerView,
          myOrgList, recyclerView, searchEdit, selectCityOrgBtn, selectMyOrgBtn, titleBar);
    }
    // getResourceName gives the full name, for example com.os.soft.lztapp:id/selectMyOrgBtn, which
    // the exception message then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
