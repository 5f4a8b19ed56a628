/*
 * Binds the activity_splash layout: a LottieAnimationView and a TextView found under a
 * LinearLayout root. inflate creates the tree and passes the root to bind, which looks up the two
 * children by id and throws if either is absent. The containerLayout field has no lookup of its
 * own, so it always refers to the same object as rootView.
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

import com.airbnb.lottie.LottieAnimationView;

import uni.UNI0A9200E.R;

public final class SplashBinding implements ViewBinding {
  @NonNull public final LottieAnimationView animationView;

  @NonNull public final TextView appNameText;

  /**
   * Same object as rootView in every binding bind creates, so changes made through either field
   * reach one view.
   */
  @NonNull public final LinearLayout containerLayout;

  @NonNull public final LinearLayout rootView;

  public SplashBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView appNameText,
      @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.appNameText = appNameText;
    this.containerLayout = containerLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The animation view is looked up first, so if both views are missing the error names
      // animation_view.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appNameTv;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      // The root layout doubles as the container layout.
      return new SplashBinding((LinearLayout) rootView, animationView,
              appNameText, (LinearLayout) rootView);
    }
    // Reached only by break, with id set to the lookup that failed; getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
