/*
 * Inflates or adopts the item_city_org_person layout and binds its LinearLayout root with a
 * RadiusImageView and a TextView found by ID. Both inflate overloads pass the new root to bind.
 * bind resolves imgHeadView and then txtName, and returns a holder only when both exist. A missing
 * view aborts binding with a NullPointerException naming its resource ID.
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
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemCityOrgPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusImageView imgHeadView;

  @NonNull
  public final TextView txtName;

  private ItemCityOrgPersonBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusImageView imgHeadView, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgHeadView = imgHeadView;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityOrgPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityOrgPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item root. With attachToParent true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_city_org_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityOrgPersonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // id keeps the ID last tried, which is what the error reports after a break.
    missingId: {
      id = R.id.imgHeadView;
      RadiusImageView imgHeadView = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadView == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Runs only when both lookups returned views. The cast requires a LinearLayout root.
      return new ItemCityOrgPersonBinding((LinearLayout) rootView, imgHeadView, txtName);
    }
    // For example, if imgHeadView is present but txtName is not, the message ends in id/txtName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
