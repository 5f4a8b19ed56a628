/*
 * Binds the dialog_clear_message layout, a ConstraintLayout holding the TextViews tv_cancel,
 * tv_clear and tv_exit_app, to typed fields. inflate creates the tree unattached, adds it to the
 * parent only when asked, and then calls bind. bind finds each TextView by id and builds the
 * binding. The first view not found stops the lookups and raises a NullPointerException with that
 * view's resource name.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;

public final class DialogClearMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvExitApp;

  private DialogClearMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvClear, @NonNull TextView tvExitApp) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvClear = tvClear;
    this.tvExitApp = tvExitApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the dialog root itself. That root is what bind
    // casts and searches.
    View root = inflater.inflate(R.layout.dialog_clear_message, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the error path below reports exactly the view that
    // failed.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_exit_app;
      TextView tvExitApp = rootView.findViewById(id);
      if (tvExitApp == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new DialogClearMessageBinding((ConstraintLayout) rootView, tvCancel, tvClear,
          tvExitApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the missing view's resource name, looked up from its id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
