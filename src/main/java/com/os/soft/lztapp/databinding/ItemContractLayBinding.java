/*
 * Inflates or adopts the item_contract_lay layout and binds its LinearLayout root with two
 * TextViews found by ID. Both inflate overloads hand the root to bind. bind checks txtNum and then
 * txtRoot, and builds the holder only when both are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

public final class ItemContractLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtRoot;

  private ItemContractLayBinding(@NonNull LinearLayout rootView, @NonNull TextView txtNum,
      @NonNull TextView txtRoot) {
    this.rootView = rootView;
    this.txtNum = txtNum;
    this.txtRoot = txtRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContractLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root has no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContractLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned. When attachToParent is true, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_contract_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContractLayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // id holds the ID last tried; when both views are missing, only txtNum is reported.
    missingId: {
      id = R.id.txtNum;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txtRoot;
      TextView txtRoot = ViewBindings.findChildViewById(rootView, id);
      if (txtRoot == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemContractLayBinding((LinearLayout) rootView, txtNum, txtRoot);
    }
    // Converts the numeric ID to its qualified resource name, for instance one ending in
    // id/txtRoot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
