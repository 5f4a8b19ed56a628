/*
 * Binds seven views of activity_org_searchlist under its LinearLayout root, including a
 * RecyclerView, a SmartRefreshLayout named data and a TextView named nodata. inflate builds the
 * tree and passes the root to bind. bind looks each view up by id and constructs the instance only
 * if all seven exist; otherwise it throws a NullPointerException naming the first missing id in
 * its lookup order.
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

public final class ActivityOrgSearchlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerSeparator;

  /**
   * Typed as SmartRefreshLayout here, while the field named data in ActivityMyfriendBinding is a
   * RelativeLayout, so code using data must follow this class's type rather than the name.
   */
  @NonNull
  public final SmartRefreshLayout data;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText_Clear searchEdit;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView txtTitle;

  private ActivityOrgSearchlistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerSeparator, @NonNull SmartRefreshLayout data,
      @NonNull TextView nodata, @NonNull RecyclerView recyclerView,
      @NonNull EditText_Clear searchEdit, @NonNull TitleBar titleBar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.containerSeparator = containerSeparator;
    this.data = data;
    this.nodata = nodata;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.titleBar = titleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrgSearchlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrgSearchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout parameters for the root; attaching happens only through
    // the addView below, so bind receives the root and not parent.
    View root = inflater.inflate(R.layout.activity_org_searchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrgSearchlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // First missing view wins: if nodata and txtTitle are both absent, containerSeparator and data
    // are found, nodata fails, and the exception names nodata.
    missingId: {
      id = R.id.containerSeparator;
      LinearLayout containerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (containerSeparator == null) {
        break missingId;
      }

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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Needs the layout's root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityOrgSearchlistBinding((LinearLayout) rootView, containerSeparator, data,
          nodata, recyclerView, searchEdit, titleBar, txtTitle);
    }
    // id holds the failed lookup; getResourceName turns it into the resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
