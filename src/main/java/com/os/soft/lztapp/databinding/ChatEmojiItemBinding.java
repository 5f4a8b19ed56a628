/*
 * Binds the emoji item layout to a typed holder, so callers reach its image view without repeated
 * lookups. Callers either use one of the two inflate methods, both of which end in bind, or call
 * bind on a view they already inflated. bind checks the single required child and throws if it is
 * absent.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

public final class ChatEmojiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEmojiItem;

  private ChatEmojiItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgEmojiItem) {
    this.rootView = rootView;
    this.imgEmojiItem = imgEmojiItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, but it returns the
    // layout's own root, which bind needs. Attaching happens afterwards, so passing attachToParent
    // as true requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEmojiItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgEmojiItem;
      ImageView imgEmojiItem = ViewBindings.findChildViewById(rootView, id);
      if (imgEmojiItem == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout; any other type
      // throws ClassCastException here.
      return new ChatEmojiItemBinding((LinearLayout) rootView, imgEmojiItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
