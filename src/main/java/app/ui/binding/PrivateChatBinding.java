/*
 * Binds four views of the activity_private_chat layout: an add-member button, a FlowTagLayout
 * container, an XUIGroupListView and a title bar. inflate creates the tree and passes its root to
 * bind. bind resolves the ids in a fixed order and either returns a binding holding all four views
 * or throws a NullPointerException naming the first id not found.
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

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import uni.UNI0A9200E.R;

public final class PrivateChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addMemberButton;

  @NonNull
  public final FlowTagLayout headersContainer;

  @NonNull
  public final XUIGroupListView groupListView;

  @NonNull
  public final TitleBar titleBar;

  public PrivateChatBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout addMemberButton,
      @NonNull final FlowTagLayout headersContainer, @NonNull final XUIGroupListView groupListView,
      @NonNull final TitleBar titleBar) {
    this.rootView = rootView;
    this.addMemberButton = addMemberButton;
    this.headersContainer = headersContainer;
    this.groupListView = groupListView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static PrivateChatBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateChatBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Passing false stops the inflater from attaching; the parent, if given, only lends layout
    // params.
    final View root = inflater.inflate(R.layout.activity_private_chat, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateChatBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, with id left at the failed lookup. For example,
    // a layout lacking groupListView fails on the third lookup, and titleBar is never searched.
    missingId: {
      id = R.id.btnChatInfoAddMember;
      final LinearLayout addMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (addMemberButton == null) {
        break missingId;
      }

      id = R.id.containerHeaders;
      final FlowTagLayout headersContainer = ViewBindings.findChildViewById(rootView, id);
      if (headersContainer == null) {
        break missingId;
      }

      id = R.id.groupListView;
      final XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      final TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PrivateChatBinding((LinearLayout) rootView, addMemberButton, headersContainer, groupListView,
          titleBar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // The message uses getResourceName, so it reads as package:type/entry rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
