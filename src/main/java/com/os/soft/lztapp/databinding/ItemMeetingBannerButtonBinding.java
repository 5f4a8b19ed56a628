/*
 * Binds a meeting banner button item. bind finds a nested LinearLayout that serves as the button
 * and its title text under the root LinearLayout, stopping at the first one missing. inflate
 * builds the layout and then defers to bind.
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

public final class ItemMeetingBannerButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerBtn;

  @NonNull
  public final TextView bannerTitle;

  public ItemMeetingBannerButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerBtn, @NonNull TextView bannerTitle) {
    this.rootView = rootView;
    this.bannerBtn = bannerBtn;
    this.bannerTitle = bannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingBannerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_meeting_banner_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingBannerButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bannerBtn is a child found by id, so it is a separate view from the root LinearLayout even
      // though both have the same type.
      id = R.id.bannerBtn;
      LinearLayout bannerBtn = ViewBindings.findChildViewById(rootView, id);
      if (bannerBtn == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a layout with a different root type throws
      // ClassCastException.
      return new ItemMeetingBannerButtonBinding((LinearLayout) rootView, bannerBtn, bannerTitle);
    }
    // id still holds the lookup that failed, so the exception reports that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
