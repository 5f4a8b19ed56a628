/*
 * Binds the my_bottom_sheet_grid_item layout, whose root is an XUI BottomSheetItemView, to an
 * image, a ViewStub and a title. inflate inflates the layout and hands the root to bind. bind
 * finds the three children by id, casts the root to BottomSheetItemView, and returns a binding
 * whose getRoot exposes that type.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheetItemView;

public final class MyBottomSheetGridItemBinding implements ViewBinding {
  @NonNull
  private final BottomSheetItemView rootView;

  @NonNull
  public final AppCompatImageView gridItemImage;

  /**
   * This field holds the ViewStub itself. A ViewStub replaces itself in its parent when inflated,
   * so afterwards this field no longer refers to a view in the hierarchy, and the inflated view
   * must be taken from inflate()'s return value.
   */
  @NonNull
  public final ViewStub gridItemSubscript;

  @NonNull
  public final TextView gridItemTitle;

  private MyBottomSheetGridItemBinding(@NonNull BottomSheetItemView rootView,
      @NonNull AppCompatImageView gridItemImage, @NonNull ViewStub gridItemSubscript,
      @NonNull TextView gridItemTitle) {
    this.rootView = rootView;
    this.gridItemImage = gridItemImage;
    this.gridItemSubscript = gridItemSubscript;
    this.gridItemTitle = gridItemTitle;
  }

  @Override
  @NonNull
  public BottomSheetItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBottomSheetGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBottomSheetGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_bottom_sheet_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBottomSheetGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.grid_item_image;
      AppCompatImageView gridItemImage = ViewBindings.findChildViewById(rootView, id);
      if (gridItemImage == null) {
        break missingId;
      }

      // The stub is found like any other child. It only has to be present under this id, not
      // inflated, for bind to succeed.
      id = R.id.grid_item_subscript;
      ViewStub gridItemSubscript = ViewBindings.findChildViewById(rootView, id);
      if (gridItemSubscript == null) {
        break missingId;
      }

      id = R.id.grid_item_title;
      TextView gridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridItemTitle == null) {
        break missingId;
      }

      // The root is cast to BottomSheetItemView, so a layout with another root type fails here
      // with ClassCastException.
      return new MyBottomSheetGridItemBinding((BottomSheetItemView) rootView, gridItemImage,
          gridItemSubscript, gridItemTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
