/*
 * Binds one row of the item_search_result layout, a LinearLayout root with seven required child
 * views, to typed final fields. Only the three-argument inflate is offered, so callers always pass
 * a parent, usually the container the row is shown in, plus an attach flag. inflate hands the new
 * root to bind. bind checks each id in a fixed order and either returns the binding or throws
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.imageview.RadiusImageView;

import uni.UNI0A9200E.R;

public final class SearchResultItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from R.id.avatar_img and typed as XUI's RadiusImageView, not a plain ImageView.
   */
  @NonNull
  public final RadiusImageView avatarImg;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView searchResultActivation;

  @NonNull
  public final TextView searchResultSubtitle;

  @NonNull
  public final TextView searchResultTitle;

  /**
   * typeTitle is the LinearLayout container, while typeTitleName is the TextView holding its text.
   * They come from the separate ids type_title and type_title_name.
   */
  @NonNull
  public final LinearLayout typeTitle;

  @NonNull
  public final TextView typeTitleName;

  public SearchResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusImageView avatarImg, @NonNull LinearLayout contentLayout,
      @NonNull TextView searchResultActivation, @NonNull TextView searchResultSubtitle,
      @NonNull TextView searchResultTitle, @NonNull LinearLayout typeTitle,
      @NonNull TextView typeTitleName) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.contentLayout = contentLayout;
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
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row its layout params without adding
    // it. This is what a RecyclerView adapter expects when attachToParent is false.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    // Set attachToParent only with a non-null parent that should hold the row directly, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Seven lookups run from avatar_img to type_title_name. If both content_layout and type_title
    // are absent, the exception names content_layout, because it is checked earlier.
    missingId: {
      id = R.id.avatar_img;
      RadiusImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      // The root handed to bind must be a LinearLayout. Otherwise this cast throws even though all
      // seven children were found.
      return new SearchResultItemBinding((LinearLayout) rootView, avatarImg, contentLayout,
          searchResultActivation, searchResultSubtitle, searchResultTitle, typeTitle, typeTitleName);
    }
    // Turns the failing numeric id into its package:type/name string, for example one ending in
    // id/type_title_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
