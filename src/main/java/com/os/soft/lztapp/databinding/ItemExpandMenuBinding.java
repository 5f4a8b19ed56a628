/*
 * Binds the item_expand_menu layout: a LinearLayout root with an ImageView exMenuIcon, a nested
 * LinearLayout exMenuLayout and a TextView exMenuTitle. inflate creates the tree from the layout
 * resource and delegates to bind. bind looks up the three children in a fixed order and either
 * returns a binding holding all of them or throws.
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

public final class ItemExpandMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exMenuIcon;

  @NonNull
  public final LinearLayout exMenuLayout;

  @NonNull
  public final TextView exMenuTitle;

  private ItemExpandMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView exMenuIcon,
      @NonNull LinearLayout exMenuLayout, @NonNull TextView exMenuTitle) {
    this.rootView = rootView;
    this.exMenuIcon = exMenuIcon;
    this.exMenuLayout = exMenuLayout;
    this.exMenuTitle = exMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root has no parent layout params and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expand_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandMenuBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw with id still
    // holding the ID whose lookup came back null. The checks run icon, layout, title, so only the
    // first missing one is reported.
    missingId: {
      id = R.id.exMenuIcon;
      ImageView exMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (exMenuIcon == null) {
        break missingId;
      }

      id = R.id.exMenuLayout;
      LinearLayout exMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (exMenuLayout == null) {
        break missingId;
      }

      id = R.id.exMenuTitle;
      TextView exMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (exMenuTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // LinearLayout.
      return new ItemExpandMenuBinding((LinearLayout) rootView, exMenuIcon, exMenuLayout,
          exMenuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
