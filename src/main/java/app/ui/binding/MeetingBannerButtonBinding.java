/*
 * Binds the item_meeting_banner_button layout, a LinearLayout root holding a bannerBtn container
 * and a bannerTitle text view. Only the three-argument inflate exists, so callers always pass a
 * parent and an attach flag. A true attach flag needs a non-null parent.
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

import uni.UNI0A9200E.R;

public final class MeetingBannerButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerBtn;

  @NonNull
  public final TextView bannerTitle;

  public MeetingBannerButtonBinding(@NonNull LinearLayout rootView,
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
  public static MeetingBannerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The flag below decides whether the root is added
    // to it.
    View root = inflater.inflate(R.layout.item_meeting_banner_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingBannerButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // bannerBtn is checked before bannerTitle, so if both are absent the exception names
    // bannerBtn.
    missingId: {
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

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new MeetingBannerButtonBinding((LinearLayout) rootView, bannerBtn, bannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
