/*
 * Binds the item_contract_person layout, a LinearLayout root holding two TextViews, txtNum and
 * txtRoot. The inflate methods build the view tree and pass it to bind, which resolves each child
 * by ID once, so callers then read the public fields directly.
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

public final class ItemContractPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtRoot;

  private ItemContractPersonBinding(@NonNull LinearLayout rootView, @NonNull TextView txtNum,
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
  public static ItemContractPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContractPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, and parent only supplies layout params. The root is
    // added afterwards only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_contract_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContractPersonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing child. If txtNum
    // is found but txtRoot is not, the message names txtRoot's resource.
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

      return new ItemContractPersonBinding((LinearLayout) rootView, txtNum, txtRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
