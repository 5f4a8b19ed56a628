/*
 * Binds the layout msg_chat_item_roll_back to typed references for its root LinearLayout and four
 * child views: one container and three text views. inflate builds the tree and passes the root to
 * bind. bind finds each child by ID and stops with an exception naming the first one missing;
 * otherwise it constructs the binding.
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

public final class MsgChatItemRollBackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerTipTxt;

  @NonNull
  public final TextView editRollBackMsg;

  @NonNull
  public final TextView txtChatTime;

  @NonNull
  public final TextView txtTipText;

  public MsgChatItemRollBackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerTipTxt, @NonNull TextView editRollBackMsg,
      @NonNull TextView txtChatTime, @NonNull TextView txtTipText) {
    this.rootView = rootView;
    this.containerTipTxt = containerTipTxt;
    this.editRollBackMsg = editRollBackMsg;
    this.txtChatTime = txtChatTime;
    this.txtTipText = txtTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatItemRollBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the item root, not the parent, is returned; it is added to parent only
    // if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.msg_chat_item_roll_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemRollBackBinding bind(@NonNull View rootView) {
    int id;
    // id is refreshed before every lookup, so a break leaves it naming the view that failed; e.g.
    // a missing txtChatTime means txtTipText is not searched.
    missingId: {
      id = R.id.containerTipTxt;
      LinearLayout containerTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (containerTipTxt == null) {
        break missingId;
      }

      id = R.id.editRollBackMsg;
      TextView editRollBackMsg = ViewBindings.findChildViewById(rootView, id);
      if (editRollBackMsg == null) {
        break missingId;
      }

      id = R.id.txtChatTime;
      TextView txtChatTime = ViewBindings.findChildViewById(rootView, id);
      if (txtChatTime == null) {
        break missingId;
      }

      id = R.id.txtTipText;
      TextView txtTipText = ViewBindings.findChildViewById(rootView, id);
      if (txtTipText == null) {
        break missingId;
      }

      // Reached only when all four views exist; the cast needs rootView to be a LinearLayout.
      return new MsgChatItemRollBackBinding((LinearLayout) rootView, containerTipTxt,
          editRollBackMsg, txtChatTime, txtTipText);
    }
    // Converts the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
