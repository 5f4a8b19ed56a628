/*
 * Holds direct references to the views of the activity_playback layout, so callers can use them
 * without their own lookups. An instance comes either from one of the inflate overloads, which
 * inflate the layout and then delegate to bind, or from bind on a root that is already inflated.
 * bind resolves every required child by ID once. It throws an exception naming the first absent
 * ID, so every public field is non-null once construction succeeds.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;
import com.selnedex.message.preview.ui.playback.PlaybackControlView;
import com.selnedex.message.preview.widget.TimeBarView;
import com.selnedex.message.preview.widget.window.WindowGroup;

public final class ActivityPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final NestedScrollView controlLayout;

  @NonNull
  public final PlaybackControlView playbackControlView;

  @NonNull
  public final TimeBarView timeBarView;

  @NonNull
  public final Group titleGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WindowGroup windowGroup;

  private ActivityPlaybackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull NestedScrollView controlLayout, @NonNull PlaybackControlView playbackControlView,
      @NonNull TimeBarView timeBarView, @NonNull Group titleGroup, @NonNull TextView titleText,
      @NonNull WindowGroup windowGroup) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.controlLayout = controlLayout;
    this.playbackControlView = playbackControlView;
    this.timeBarView = timeBarView;
    this.titleGroup = titleGroup;
    this.titleText = titleText;
    this.windowGroup = windowGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from the inflated view, which is the
    // layout's own top view and never the parent it was added to.
    return rootView;
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the returned view as the layout's own
    // root. With true the inflater would return the parent instead, and bind could not cast that
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaybackBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so if the labelled block is left early this
    // holds the first ID that was not found.
    int id;
    missingId: {
      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      NestedScrollView controlLayout = rootView.findViewById(id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.playbackControlView;
      PlaybackControlView playbackControlView = rootView.findViewById(id);
      if (playbackControlView == null) {
        break missingId;
      }

      id = R.id.timeBarView;
      TimeBarView timeBarView = rootView.findViewById(id);
      if (timeBarView == null) {
        break missingId;
      }

      id = R.id.titleGroup;
      Group titleGroup = rootView.findViewById(id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.windowGroup;
      WindowGroup windowGroup = rootView.findViewById(id);
      if (windowGroup == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityPlaybackBinding((ConstraintLayout) rootView, backImage, controlLayout,
          playbackControlView, timeBarView, titleGroup, titleText, windowGroup);
    }
    // Turns the numeric ID into its resource name, so the message names the missing view, for
    // example one ending in id/titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
