/*
 * Binds the activity_myfriend layout, giving typed fields for twelve views below its LinearLayout
 * root, among them a TitleBar, an EditText_Clear, an XUIGroupListView, a SideBar and a
 * NestedScrollView. The one-argument inflate uses no parent. The three-argument form inflates
 * against an optional parent, attaches if asked, and then calls bind. bind resolves each ID in
 * turn and either constructs the binding from all of them or throws naming the first ID it could
 * not find.
 */
package app.ui.binding;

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

import com.os.soft.lztapp.ui.view.EditText_Clear;
import com.os.soft.lztapp.ui.view.SideBar;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import uni.UNI0A9200E.R;

public final class MyFriendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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

  public MyFriendBinding(@NonNull LinearLayout rootView,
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

  /**
   * Delegates with a null parent and no attaching, so the root's layout_ attributes are not
   * resolved through any parent.
   */
  @NonNull
  public static MyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, which keeps root as the layout's own top view for bind.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_myfriend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFriendBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so on break it names the view that came
    // back null.
    int id;
    missingId: {
      id = R.id.actionLayout;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // The field is named btnAction, but the layout ID is btn_action, so a search of the layout
      // for this view must use the underscored name.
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

      // This ID constant comes from com.mylhyl.acp.R, not the app's R. The lookup succeeds only if
      // the layout's scroll view carries that same numeric ID.
      id = com.mylhyl.acp.R.id.scrollView;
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
      // The field keeps the ID's spelling, sidrbar, exactly.
      SideBar sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null, so every constructor argument is
      // set. The root cast throws if the layout's top view is not a LinearLayout.
      return new MyFriendBinding((LinearLayout) rootView, actionLayout, btnAction, data, dialog,
          groupListView, nodata, saveGroupBtn, saveGroupLayout, scrollView, searchEdit, sidrbar,
          titleBar);
    }
    // The message carries the full resource name, so if the side bar were absent, its entry part
    // would read sidrbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
