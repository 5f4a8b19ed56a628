/*
 * Gives typed access to the my_msg_history_sounditem layout: two ImageViews and a seconds TextView
 * under a LinearLayout root. The inflate overloads build the tree from the layout and pass it to
 * bind. bind finds the three children by ID and builds the binding only when all three exist;
 * otherwise it throws with the name of the first one missing.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

public final class MyMsgHistorySounditemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMe;

  @NonNull
  public final ImageView imgYou;

  @NonNull
  public final TextView txtSeconds;

  private MyMsgHistorySounditemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMe,
      @NonNull ImageView imgYou, @NonNull TextView txtSeconds) {
    this.rootView = rootView;
    this.imgMe = imgMe;
    this.imgYou = imgYou;
    this.txtSeconds = txtSeconds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMsgHistorySounditemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMsgHistorySounditemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, so it is
    // controlled by attachToParent alone.
    View root = inflater.inflate(R.layout.my_msg_history_sounditem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMsgHistorySounditemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.imgMe;
      ImageView imgMe = ViewBindings.findChildViewById(rootView, id);
      if (imgMe == null) {
        break missingId;
      }

      id = R.id.imgYou;
      ImageView imgYou = ViewBindings.findChildViewById(rootView, id);
      if (imgYou == null) {
        break missingId;
      }

      id = R.id.txtSeconds;
      TextView txtSeconds = ViewBindings.findChildViewById(rootView, id);
      if (txtSeconds == null) {
        break missingId;
      }

      // The cast assumes the tree's root is a LinearLayout; a view of another type gets through
      // all three lookups and then fails here with a ClassCastException.
      return new MyMsgHistorySounditemBinding((LinearLayout) rootView, imgMe, imgYou, txtSeconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
