/*
 * Binds the my_bottom_sheet_grid layout to five typed fields: three LinearLayout containers, an
 * XUIAlphaTextView and an AppCompatImageView. inflate inflates the layout and passes its root to
 * bind. bind looks up each child by id and builds the binding only when all five exist; otherwise
 * it throws, naming the first absent id.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public final class MyBottomSheetGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetButtonContainer;

  @NonNull
  public final XUIAlphaTextView bottomSheetCloseButton;

  @NonNull
  public final LinearLayout bottomSheetFirstLinearLayout;

  @NonNull
  public final LinearLayout bottomSheetSecondLinearLayout;

  @NonNull
  public final AppCompatImageView closeImage;

  private MyBottomSheetGridBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetButtonContainer,
      @NonNull XUIAlphaTextView bottomSheetCloseButton,
      @NonNull LinearLayout bottomSheetFirstLinearLayout,
      @NonNull LinearLayout bottomSheetSecondLinearLayout, @NonNull AppCompatImageView closeImage) {
    this.rootView = rootView;
    this.bottomSheetButtonContainer = bottomSheetButtonContainer;
    this.bottomSheetCloseButton = bottomSheetCloseButton;
    this.bottomSheetFirstLinearLayout = bottomSheetFirstLinearLayout;
    this.bottomSheetSecondLinearLayout = bottomSheetSecondLinearLayout;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBottomSheetGridBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent and never attaches, so the caller adds the root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBottomSheetGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only lends LayoutParams. The addView below
    // attaches instead and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_bottom_sheet_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBottomSheetGridBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. The ids keep the layout's snake_case names while the fields are
    // camelCase, for example bottom_sheet_close_button for bottomSheetCloseButton.
    missingId: {
      id = R.id.bottom_sheet_button_container;
      LinearLayout bottomSheetButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetButtonContainer == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_close_button;
      // The generic result is assigned straight to XUIAlphaTextView. If the view under that id has
      // another type, the implicit cast throws ClassCastException instead of taking the
      // missing-view path.
      XUIAlphaTextView bottomSheetCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCloseButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_first_linear_layout;
      LinearLayout bottomSheetFirstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFirstLinearLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_second_linear_layout;
      LinearLayout bottomSheetSecondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSecondLinearLayout == null) {
        break missingId;
      }

      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      return new MyBottomSheetGridBinding((LinearLayout) rootView, bottomSheetButtonContainer,
          bottomSheetCloseButton, bottomSheetFirstLinearLayout, bottomSheetSecondLinearLayout,
          closeImage);
    }
    // This is reached only through a break, with id holding the absent view's id. For example, it
    // holds close_image when that is the only child missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
