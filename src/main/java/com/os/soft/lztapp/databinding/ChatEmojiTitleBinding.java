/*
 * Wraps the inflated emoji title layout and exposes its single text view as a final field. Both
 * inflate overloads lead into bind, which can also be used on an existing view. The root must be a
 * LinearLayout that holds a gridTitle child.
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

public final class ChatEmojiTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gridTitle;

  private ChatEmojiTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView gridTitle) {
    this.rootView = rootView;
    this.gridTitle = gridTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEmojiTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEmojiTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_emoji_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEmojiTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the lookup, so if gridTitle is absent the code after the labeled
      // block can turn that id into a resource name for the exception message.
      id = R.id.gridTitle;
      TextView gridTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridTitle == null) {
        break missingId;
      }

      // Reached only when gridTitle was found, so the constructor never receives a null child.
      return new ChatEmojiTitleBinding((LinearLayout) rootView, gridTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
