/*
 * Binds the activity_group_chat layout to typed fields: two LinearLayouts, a FlowLayout, an
 * XUIGroupListView and a TitleBar under a LinearLayout root. inflate produces the tree and hands
 * the root to bind, and bind can also take a root produced elsewhere. bind checks the five views
 * in the order the fields are declared. It returns only when each one is present; otherwise it
 * throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.flowlayout.FlowLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import uni.UNI0A9200E.R;

public final class GroupChatBinding implements ViewBinding {
  @NonNull public final LinearLayout addMemberButton;

  @NonNull public final LinearLayout removeMemberButton;

  @NonNull public final FlowLayout headersContainer;

  @NonNull public final XUIGroupListView groupListView;

  @NonNull public final TitleBar titleBar;

  @NonNull public final LinearLayout rootView;

  public GroupChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addMemberButton, @NonNull LinearLayout removeMemberButton,
      @NonNull FlowLayout headersContainer, @NonNull XUIGroupListView groupListView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addMemberButton = addMemberButton;
    this.removeMemberButton = removeMemberButton;
    this.headersContainer = headersContainer;
    this.groupListView = groupListView;
    this.titleBar = titleBar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the root, not parent, is returned for bind.
    // attachToParent true then adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The add and remove member views are both LinearLayouts, so swapped ids in the layout would
      // still bind. The id alone decides which field gets which view.
      id = R.id.btnChatInfoAddMember;
      LinearLayout addMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (addMemberButton == null) {
        break missingId;
      }

      id = R.id.btnChatInfoRemoveMember;
      LinearLayout removeMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (removeMemberButton == null) {
        break missingId;
      }

      id = R.id.containerHeaders;
      FlowLayout headersContainer = ViewBindings.findChildViewById(rootView, id);
      if (headersContainer == null) {
        break missingId;
      }

      id = R.id.groupListView;
      XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views; the root cast requires a
      // LinearLayout root.
      return new GroupChatBinding((LinearLayout) rootView,
          addMemberButton, removeMemberButton, headersContainer, groupListView, titleBar);
    }
    // id names the lookup that broke out. When only the FlowLayout is absent, for example, the
    // message names containerHeaders.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
