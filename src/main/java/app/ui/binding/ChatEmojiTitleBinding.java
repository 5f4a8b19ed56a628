/*
 * Wraps one inflated chat_emoji_title layout: a LinearLayout root and its required TextView
 * gridTitle. Callers must use the three-argument inflate. It inflates against the given parent
 * without letting the inflater attach, attaches by hand when asked, then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uni.UNI0A9200E.R;

public final class ChatEmojiTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView gridTitle;

  public ChatEmojiTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView gridTitle) {
    this.rootView = rootView;
    this.gridTitle = gridTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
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
    // The block holds one lookup. If gridTitle is absent, control drops to the throw, which puts
    // the id's resource name in a NullPointerException.
    int id;
    missingId: {
      id = R.id.gridTitle;
      TextView gridTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ChatEmojiTitleBinding((LinearLayout) rootView, gridTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
