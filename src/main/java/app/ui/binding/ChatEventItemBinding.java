/*
 * Wraps the msg_chat_item_event layout so its LinearLayout root and three child views can be
 * reached as typed fields. Callers either go through inflate, which creates the tree and hands its
 * root to bind, or pass an already inflated root straight to bind. bind looks up each child by id
 * and builds the object only when every view is found.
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

public final class ChatEventItemBinding implements ViewBinding {
  @NonNull public final LinearLayout containerTipLayout;

  @NonNull public final TextView chatTimeText;

  @NonNull public final TextView tipText;

  @NonNull public final LinearLayout rootView;

  public ChatEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerTipLayout, @NonNull TextView chatTimeText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.containerTipLayout = containerTipLayout;
    this.chatTimeText = chatTimeText;
    this.tipText = tipText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEventItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout root itself while
    // parent still supplies layout params. Attaching is then done by hand, which means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.msg_chat_item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEventItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves the id of the first missing
    // view. If txtChatTime is absent, for example, containerTipTxt has already passed and the
    // message names txtChatTime.
    missingId: {
      id = R.id.containerTipTxt;
      LinearLayout containerTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerTipLayout == null) {
        break missingId;
      }

      id = R.id.txtChatTime;
      TextView chatTimeText = ViewBindings.findChildViewById(rootView, id);
      if (chatTimeText == null) {
        break missingId;
      }

      id = R.id.txtTipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ChatEventItemBinding((LinearLayout) rootView,
          containerTipLayout, chatTimeText, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
