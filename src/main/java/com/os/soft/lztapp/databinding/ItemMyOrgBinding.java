/*
 * Binds the item_my_org layout, a LinearLayout root with three ImageViews, orgArrow, orgImg and
 * orgTopImg, and one TextView, orgName. bind fetches the four children by ID in that order and
 * builds the binding, or throws naming the first absent one. inflate produces the tree and
 * delegates to bind.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

public final class ItemMyOrgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView orgArrow;

  @NonNull
  public final ImageView orgImg;

  @NonNull
  public final TextView orgName;

  @NonNull
  public final ImageView orgTopImg;

  /**
   * Private, so bind is the only place a binding is built, after all four views have been found.
   */
  private ItemMyOrgBinding(@NonNull LinearLayout rootView, @NonNull ImageView orgArrow,
      @NonNull ImageView orgImg, @NonNull TextView orgName, @NonNull ImageView orgTopImg) {
    this.rootView = rootView;
    this.orgArrow = orgArrow;
    this.orgImg = orgImg;
    this.orgName = orgName;
    this.orgTopImg = orgTopImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemMyOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. With attachToParent true the root is added via addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_org, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.orgArrow;
      ImageView orgArrow = ViewBindings.findChildViewById(rootView, id);
      if (orgArrow == null) {
        break missingId;
      }

      id = R.id.orgImg;
      ImageView orgImg = ViewBindings.findChildViewById(rootView, id);
      if (orgImg == null) {
        break missingId;
      }

      id = R.id.orgName;
      TextView orgName = ViewBindings.findChildViewById(rootView, id);
      if (orgName == null) {
        break missingId;
      }

      id = R.id.orgTopImg;
      ImageView orgTopImg = ViewBindings.findChildViewById(rootView, id);
      if (orgTopImg == null) {
        break missingId;
      }

      // The four local views are non-null here because each null result already left the block.
      // The root must be a LinearLayout or the cast throws.
      return new ItemMyOrgBinding((LinearLayout) rootView, orgArrow, orgImg, orgName, orgTopImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
