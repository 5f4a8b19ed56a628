/*
 * Binds the dialog_pdf_confirm layout, a ConstraintLayout holding cancel, message and ok
 * TextViews, to typed fields. The one-argument inflate forwards to the three-argument form with
 * null and false, which inflates and calls bind. bind can also be used directly on a view inflated
 * elsewhere, provided it carries the three ids and has a ConstraintLayout root.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

public final class DialogPdfConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView okBtn;

  private DialogPdfConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView msgTv, @NonNull TextView okBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.msgTv = msgTv;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds the root without layout params derived from a parent.
    // Use the three-argument form when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdfConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pdf_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfConfirmBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup leaves the block early; the final return is reached only when
    // cancel_btn, msgTv and ok_btn all resolve.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      return new DialogPdfConfirmBinding((ConstraintLayout) rootView, cancelBtn, msgTv, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
