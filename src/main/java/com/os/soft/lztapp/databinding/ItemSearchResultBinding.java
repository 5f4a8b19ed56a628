/*
 * Binds the item_search_result layout: a LinearLayout root containing a RadiusImageView avatarImg,
 * a LinearLayout typeTitle, and four TextViews for the result's activation, subtitle, title and
 * type-title name. inflate builds the tree from the layout resource and calls bind, which fetches
 * the six children in a fixed order and either returns a fully populated binding or throws. The
 * binding holds only references and sets no text or images itself.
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

public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout's avatar_img view must be a RadiusImageView, or assigning the lookup result throws
   * ClassCastException.
   */
  @NonNull
  public final RadiusImageView avatarImg;

  @NonNull
  public final TextView searchResultActivation;

  @NonNull
  public final TextView searchResultSubtitle;

  @NonNull
  public final TextView searchResultTitle;

  @NonNull
  public final LinearLayout typeTitle;

  @NonNull
  public final TextView typeTitleName;

  private ItemSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusImageView avatarImg, @NonNull TextView searchResultActivation,
      @NonNull TextView searchResultSubtitle, @NonNull TextView searchResultTitle,
      @NonNull LinearLayout typeTitle, @NonNull TextView typeTitleName) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.searchResultActivation = searchResultActivation;
    this.searchResultSubtitle = searchResultSubtitle;
    this.searchResultTitle = searchResultTitle;
    this.typeTitle = typeTitle;
    this.typeTitleName = typeTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params at this point. When attachToParent is true the root is
    // appended to parent afterwards, so parent must be non-null then.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order avatar_img, search_result_activation, search_result_subtitle,
    // search_result_title, type_title, type_title_name, and id is overwritten before each. If the
    // first four exist but type_title does not, the break leaves id at R.id.type_title and the
    // exception names it.
    missingId: {
      id = R.id.avatar_img;
      RadiusImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.search_result_activation;
      TextView searchResultActivation = ViewBindings.findChildViewById(rootView, id);
      if (searchResultActivation == null) {
        break missingId;
      }

      id = R.id.search_result_subtitle;
      TextView searchResultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultSubtitle == null) {
        break missingId;
      }

      id = R.id.search_result_title;
      TextView searchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTitle == null) {
        break missingId;
      }

      id = R.id.type_title;
      LinearLayout typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.type_title_name;
      TextView typeTitleName = ViewBindings.findChildViewById(rootView, id);
      if (typeTitleName == null) {
        break missingId;
      }

      return new ItemSearchResultBinding((LinearLayout) rootView, avatarImg, searchResultActivation,
          searchResultSubtitle, searchResultTitle, typeTitle, typeTitleName);
    }
    // Exceptions name the resource rather than the raw integer ID, via getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
