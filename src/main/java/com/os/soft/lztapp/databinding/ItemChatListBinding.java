/*
 * Inflates or adopts the item_chat_list layout and returns a holder for its LinearLayout root and
 * four descendant views found by ID. bind looks the views up in a fixed order. It either builds
 * the holder or throws a NullPointerException naming the first ID it could not find. Both inflate
 * overloads reach bind, so the same check runs for a freshly inflated view and for one passed in
 * directly.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusImageView avatarImg;

  @NonNull
  public final SmoothCheckBox chatCb;

  @NonNull
  public final LinearLayout chatSelectTitle;

  @NonNull
  public final TextView searchResultTitle;

  private ItemChatListBinding(@NonNull LinearLayout rootView, @NonNull RadiusImageView avatarImg,
      @NonNull SmoothCheckBox chatCb, @NonNull LinearLayout chatSelectTitle,
      @NonNull TextView searchResultTitle) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.chatCb = chatCb;
    this.chatSelectTitle = chatSelectTitle;
    this.searchResultTitle = searchResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attach, so the item root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the item view itself. A non-null parent
    // only shapes its LayoutParams unless attachToParent leads to the addView call below.
    View root = inflater.inflate(R.layout.item_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID whose view was null.
    // Lookups cover only descendants of the root.
    missingId: {
      id = R.id.avatar_img;
      RadiusImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.chatCb;
      SmoothCheckBox chatCb = ViewBindings.findChildViewById(rootView, id);
      if (chatCb == null) {
        break missingId;
      }

      id = R.id.chatSelectTitle;
      LinearLayout chatSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatSelectTitle == null) {
        break missingId;
      }

      id = R.id.search_result_title;
      TextView searchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a LinearLayout for this cast
      // to pass.
      return new ItemChatListBinding((LinearLayout) rootView, avatarImg, chatCb, chatSelectTitle,
          searchResultTitle);
    }
    // For example, if only search_result_title is missing, every earlier lookup succeeds and the
    // message ends in id/search_result_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
