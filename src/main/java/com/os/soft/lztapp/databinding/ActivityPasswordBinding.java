/*
 * Gives typed access to a RoundButton, two PasswordEditText fields and a TitleBar in the
 * activity_password layout, under a LinearLayout root. inflate builds the tree and calls bind,
 * which finds each view by id and constructs an instance only if all four exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.ui.view.PasswordEditText;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class ActivityPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnNext;

  /**
   * edit1 and edit2 share a type and differ only by id, so swapping the ids in the layout would
   * swap these fields without any error.
   */
  @NonNull
  public final PasswordEditText edit1;

  @NonNull
  public final PasswordEditText edit2;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPasswordBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnNext,
      @NonNull PasswordEditText edit1, @NonNull PasswordEditText edit2,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only via addView below, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups go btnNext, edit1, edit2, titleBar; if edit2 alone is missing, btnNext and edit1 are
    // found first and the error names edit2.
    missingId: {
      id = R.id.btnNext;
      RoundButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit1;
      PasswordEditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      PasswordEditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all four lookups; throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityPasswordBinding((LinearLayout) rootView, btnNext, edit1, edit2, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
