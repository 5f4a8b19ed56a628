/*
 * Binds the dialog_remark layout, a LinearLayout root holding one ValidatorEditText, so the remark
 * field is reachable as textRemark. inflate creates and optionally attaches the tree, then bind
 * confirms that textRemark exists before building the binding.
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
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public final class DialogRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ValidatorEditText textRemark;

  private DialogRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull ValidatorEditText textRemark) {
    this.rootView = rootView;
    this.textRemark = textRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below. A true flag with a
    // null parent would fail at addView.
    View root = inflater.inflate(R.layout.dialog_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemarkBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the labeled block holds one check. A missing textRemark breaks
    // out, and the error names R.id.textRemark.
    missingId: {
      id = R.id.textRemark;
      ValidatorEditText textRemark = ViewBindings.findChildViewById(rootView, id);
      if (textRemark == null) {
        break missingId;
      }

      return new DialogRemarkBinding((LinearLayout) rootView, textRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
