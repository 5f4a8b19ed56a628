/*
 * Wraps the dialog_page_picker layout: a ConstraintLayout root with cancel and ok TextViews and a
 * NumberWheelLayout from the wheelpicker library. inflate creates the tree, optionally adds it to
 * a parent, and delegates to bind. bind checks that all three children exist before constructing
 * the binding. getRoot returns the same ConstraintLayout that bind was given, and the three fields
 * stay fixed once set.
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

import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;
import com.os.soft.lztapp.R;

public final class DialogPagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final NumberWheelLayout numberLayout;

  @NonNull
  public final TextView okBtn;

  private DialogPagePickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn,
      @NonNull NumberWheelLayout numberLayout, @NonNull TextView okBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.numberLayout = numberLayout;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_page_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPagePickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel_btn, number_layout, ok_btn. When several are absent, the exception names
    // the first in this order; for example, with number_layout and ok_btn both missing it reports
    // number_layout.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.number_layout;
      NumberWheelLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      return new DialogPagePickerBinding((ConstraintLayout) rootView, cancelBtn, numberLayout,
          okBtn);
    }
    // getResourceName turns the int id into its full package:type/entry name, for example one
    // ending in id/ok_btn. The message therefore shows which view the layout lacks rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
