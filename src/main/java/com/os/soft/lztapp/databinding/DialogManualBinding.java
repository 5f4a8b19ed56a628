/*
 * Gives typed access to the views of the dialog_manual layout: a RelativeLayout root holding a
 * RoundButton and two TextViews. Both inflate overloads end in bind, which looks up each required
 * child by id and builds the binding only when all three are found. If any is absent it throws a
 * NullPointerException naming that id. Callers use the public final fields and getRoot, since the
 * constructor is private.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class DialogManualBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundButton agreeBtn;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView content;

  private DialogManualBinding(@NonNull RelativeLayout rootView, @NonNull RoundButton agreeBtn,
      @NonNull TextView cancelBtn, @NonNull TextView content) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.cancelBtn = cancelBtn;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while the flag is always false, so the inflater can take layout params
    // from the parent without attaching. The attach happens below, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManualBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view being
    // searched. A missing cancel_btn therefore reaches the throw with id equal to R.id.cancel_btn.
    missingId: {
      id = R.id.agree_btn;
      RoundButton agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new DialogManualBinding((RelativeLayout) rootView, agreeBtn, cancelBtn, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
