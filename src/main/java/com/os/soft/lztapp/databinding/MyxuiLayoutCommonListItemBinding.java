/*
 * Gives typed access to the myxui_layout_common_list_item layout, a row on a RelativeLayout with
 * an image view, two text views and their container, a space, an accessory frame, a tips dot image
 * and a ViewStub. Both inflate overloads create the tree and pass it to bind. bind resolves eight
 * children by ID in a fixed order and constructs the binding only when all are present. getRoot
 * returns the RelativeLayout.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

public final class MyxuiLayoutCommonListItemBinding implements ViewBinding {
  /**
   * The row's RelativeLayout; bind casts its argument to this type, so other root types fail with
   * a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout groupListItemAccessoryView;

  @NonNull
  public final TextView groupListItemDetailTextView;

  @NonNull
  public final AppCompatImageView groupListItemImageView;

  @NonNull
  public final Space groupListItemSpace;

  @NonNull
  public final LinearLayout groupListItemTextContainer;

  @NonNull
  public final TextView groupListItemTextView;

  @NonNull
  public final AppCompatImageView groupListItemTipsDot;

  /**
   * Refers to the stub itself; inflating it replaces the stub in the hierarchy with the inflated
   * layout. This field keeps pointing at the stub, so the inflated view has to be taken from the
   * inflate call's return value.
   */
  @NonNull
  public final ViewStub groupListItemTipsNew;

  /**
   * Private and reached only from bind after all eight lookups succeed, which is what keeps each
   * field non-null.
   */
  private MyxuiLayoutCommonListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout groupListItemAccessoryView,
      @NonNull TextView groupListItemDetailTextView,
      @NonNull AppCompatImageView groupListItemImageView, @NonNull Space groupListItemSpace,
      @NonNull LinearLayout groupListItemTextContainer, @NonNull TextView groupListItemTextView,
      @NonNull AppCompatImageView groupListItemTipsDot, @NonNull ViewStub groupListItemTipsNew) {
    this.rootView = rootView;
    this.groupListItemAccessoryView = groupListItemAccessoryView;
    this.groupListItemDetailTextView = groupListItemDetailTextView;
    this.groupListItemImageView = groupListItemImageView;
    this.groupListItemSpace = groupListItemSpace;
    this.groupListItemTextContainer = groupListItemTextContainer;
    this.groupListItemTextView = groupListItemTextView;
    this.groupListItemTipsDot = groupListItemTipsDot;
    this.groupListItemTipsNew = groupListItemTipsNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyxuiLayoutCommonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyxuiLayoutCommonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; with attachToParent true, a
    // null parent makes the addView below throw.
    View root = inflater.inflate(R.layout.myxui_layout_common_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyxuiLayoutCommonListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in this order, so the first missing ID in the list is the one reported; with
    // both the detail text and the tips dot absent, only group_list_item_detailTextView is named.
    missingId: {
      id = R.id.group_list_item_accessoryView;
      FrameLayout groupListItemAccessoryView = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemAccessoryView == null) {
        break missingId;
      }

      id = R.id.group_list_item_detailTextView;
      TextView groupListItemDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemDetailTextView == null) {
        break missingId;
      }

      id = R.id.group_list_item_imageView;
      AppCompatImageView groupListItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemImageView == null) {
        break missingId;
      }

      id = R.id.group_list_item_space;
      Space groupListItemSpace = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemSpace == null) {
        break missingId;
      }

      id = R.id.group_list_item_textContainer;
      LinearLayout groupListItemTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemTextContainer == null) {
        break missingId;
      }

      id = R.id.group_list_item_textView;
      TextView groupListItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemTextView == null) {
        break missingId;
      }

      id = R.id.group_list_item_tips_dot;
      AppCompatImageView groupListItemTipsDot = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemTipsDot == null) {
        break missingId;
      }

      id = R.id.group_list_item_tips_new;
      // A stub that has already been inflated is no longer in the tree, so binding a row after
      // inflating it makes this lookup return null and bind throw.
      ViewStub groupListItemTipsNew = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemTipsNew == null) {
        break missingId;
      }

      return new MyxuiLayoutCommonListItemBinding((RelativeLayout) rootView,
          groupListItemAccessoryView, groupListItemDetailTextView, groupListItemImageView,
          groupListItemSpace, groupListItemTextContainer, groupListItemTextView,
          groupListItemTipsDot, groupListItemTipsNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
