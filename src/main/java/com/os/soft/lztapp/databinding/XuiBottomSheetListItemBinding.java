/*
 * Binds the xui_bottom_sheet_list_item layout: a LinearLayout root with two AppCompatImageViews, a
 * ViewStub and a title TextView. inflate builds the hierarchy and passes the root to bind, which
 * resolves all four children by id or throws with the first unfound id's resource name, so a
 * returned binding holds no null field.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

public final class XuiBottomSheetListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bottomDialogListItemImg;

  /**
   * Holds the stub itself, not what it inflates. A ViewStub removes itself from its parent when
   * inflated, so after that this reference no longer sits in the hierarchy.
   */
  @NonNull
  public final ViewStub bottomDialogListItemMarkViewStub;

  @NonNull
  public final AppCompatImageView bottomDialogListItemPoint;

  @NonNull
  public final TextView bottomDialogListItemTitle;

  private XuiBottomSheetListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bottomDialogListItemImg,
      @NonNull ViewStub bottomDialogListItemMarkViewStub,
      @NonNull AppCompatImageView bottomDialogListItemPoint,
      @NonNull TextView bottomDialogListItemTitle) {
    this.rootView = rootView;
    this.bottomDialogListItemImg = bottomDialogListItemImg;
    this.bottomDialogListItemMarkViewStub = bottomDialogListItemMarkViewStub;
    this.bottomDialogListItemPoint = bottomDialogListItemPoint;
    this.bottomDialogListItemTitle = bottomDialogListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XuiBottomSheetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XuiBottomSheetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation so bind always sees the item's LinearLayout. Passing
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.xui_bottom_sheet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XuiBottomSheetListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bottom_dialog_list_item_img;
      AppCompatImageView bottomDialogListItemImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogListItemImg == null) {
        break missingId;
      }

      // This lookup succeeds only while the stub is still in the tree, so bind must run on a
      // hierarchy whose stub has not yet been inflated.
      id = R.id.bottom_dialog_list_item_mark_view_stub;
      ViewStub bottomDialogListItemMarkViewStub = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogListItemMarkViewStub == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_list_item_point;
      AppCompatImageView bottomDialogListItemPoint = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogListItemPoint == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_list_item_title;
      TextView bottomDialogListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogListItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new XuiBottomSheetListItemBinding((LinearLayout) rootView, bottomDialogListItemImg,
          bottomDialogListItemMarkViewStub, bottomDialogListItemPoint, bottomDialogListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
