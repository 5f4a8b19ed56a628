/*
 * Binds the activity_my_org layout: two SmartRefreshLayout views, two RecyclerViews, two
 * TextViews, two LinearLayout containers and a TitleBar below a LinearLayout root. inflate builds
 * the layout and passes its root to bind. bind collects the nine child views by ID and stores them
 * with the root in public final fields, or throws if one is missing.
 */
package app.ui.binding;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import uni.UNI0A9200E.R;

public final class MyOrgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout cityOrgList;

  @NonNull
  public final RecyclerView cityOrgRecyclerView;

  @NonNull
  public final SmartRefreshLayout myOrgList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as LinearLayout, although MyFriendBinding binds the same R.id.searchEdit as an
   * EditText_Clear. Each binding casts to the class its own layout uses under that ID.
   */
  @NonNull
  public final LinearLayout searchEdit;

  @NonNull
  public final TextView selectCityOrgBtn;

  @NonNull
  public final TextView selectMyOrgBtn;

  @NonNull
  public final LinearLayout selectOrgLayout;

  @NonNull
  public final TitleBar titleBar;

  public MyOrgBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout cityOrgList,
      @NonNull RecyclerView cityOrgRecyclerView, @NonNull SmartRefreshLayout myOrgList,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout searchEdit,
      @NonNull TextView selectCityOrgBtn, @NonNull TextView selectMyOrgBtn,
      @NonNull LinearLayout selectOrgLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.cityOrgList = cityOrgList;
    this.cityOrgRecyclerView = cityOrgRecyclerView;
    this.myOrgList = myOrgList;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.selectCityOrgBtn = selectCityOrgBtn;
    this.selectMyOrgBtn = selectMyOrgBtn;
    this.selectOrgLayout = selectOrgLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and no parent is needed.
   */
  @NonNull
  public static MyOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own top view. A parent passed here only
    // shapes its layout parameters until the attach step below.
    View root = inflater.inflate(R.layout.activity_my_org, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrgBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. After an early break it identifies the failing view,
    // for example R.id.myOrgList if only that refresh layout were missing.
    int id;
    missingId: {
      id = R.id.cityOrgList;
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

      // recyclerView and cityOrgRecyclerView are separate IDs, so each RecyclerView field is bound
      // on its own, whatever it sits inside.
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

      id = R.id.selectOrgLayout;
      LinearLayout selectOrgLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectOrgLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws a ClassCastException if the
      // view passed to bind is not a LinearLayout.
      return new MyOrgBinding((LinearLayout) rootView, cityOrgList, cityOrgRecyclerView, myOrgList,
          recyclerView, searchEdit, selectCityOrgBtn, selectMyOrgBtn, selectOrgLayout, titleBar);
    }
    // getResourceName gives the full resource name, so the message identifies which of the nine
    // IDs was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so a binding with any null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
