/*
 * Inflates or adopts the fragment_message layout and returns one holder for its LinearLayout root
 * and seven descendant views found by ID. Both inflate overloads end in bind, which resolves every
 * view at once. A holder therefore exists only when all seven lookups succeed. Otherwise binding
 * fails with an exception naming the first absent ID. All fields are final and set once in the
 * private constructor, so a holder keeps referring to the views of one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout data;

  @NonNull
  public final RelativeLayout netErrorCloseBtn;

  @NonNull
  public final LinearLayout netErrorLayout;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchEdit;

  @NonNull
  public final TitleBar titlebar;

  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout data,
      @NonNull RelativeLayout netErrorCloseBtn, @NonNull LinearLayout netErrorLayout,
      @NonNull TextView nodata, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchEdit, @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.data = data;
    this.netErrorCloseBtn = netErrorCloseBtn;
    this.netErrorLayout = netErrorLayout;
    this.nodata = nodata;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root rather than the parent, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // id always holds the ID tried last, so after any break it names the view that was not found.
    // Lookups search only the root's descendants, in this fixed order.
    missingId: {
      id = R.id.data;
      SmartRefreshLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.netErrorCloseBtn;
      RelativeLayout netErrorCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (netErrorCloseBtn == null) {
        break missingId;
      }

      id = R.id.netErrorLayout;
      LinearLayout netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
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
      LinearLayout searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new FragmentMessageBinding((LinearLayout) rootView, data, netErrorCloseBtn,
          netErrorLayout, nodata, recyclerView, searchEdit, titlebar);
    }
    // getResourceName returns a qualified package:type/entry name, so if nodata is the first
    // absent view the message ends in id/nodata.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
