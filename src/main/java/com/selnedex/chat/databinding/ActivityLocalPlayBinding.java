/*
 * Plain view binding for activity_local_play, holding the ConstraintLayout root and ten child
 * views as final fields. inflate never lets the inflater attach the view; it adds the root to the
 * parent itself when asked. Both inflate paths end in bind, which can also wrap a view that was
 * inflated elsewhere. bind looks up each id in a fixed order and throws on the first one it cannot
 * find. A binding object therefore exists only when every view was present.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;

public final class ActivityLocalPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are assigned once in the constructor and cannot be null, because bind
   * refuses to build an instance when any lookup returns null.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final TextView captureButton;

  @NonNull
  public final TextView leftTimeText;

  @NonNull
  public final TextView pauseButton;

  @NonNull
  public final TextView rightTimeText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView soundButton;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final TextureView textureView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityLocalPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull View bottomBg, @NonNull TextView captureButton, @NonNull TextView leftTimeText,
      @NonNull TextView pauseButton, @NonNull TextView rightTimeText, @NonNull SeekBar seekBar,
      @NonNull TextView soundButton, @NonNull ImageView startImage,
      @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.bottomBg = bottomBg;
    this.captureButton = captureButton;
    this.leftTimeText = leftTimeText;
    this.pauseButton = pauseButton;
    this.rightTimeText = rightTimeText;
    this.seekBar = seekBar;
    this.soundButton = soundButton;
    this.startImage = startImage;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root instead of the
    // parent. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_local_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalPlayBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it naming the missing view.
    int id;
    // The labeled block lets any failed lookup break past the return and fall through to the error
    // path below.
    missingId: {
      id = R.id.backImage;
      // findViewById searches rootView and all its descendants, so a view with this id anywhere in
      // the tree satisfies the check.
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bottomBg;
      View bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.captureButton;
      TextView captureButton = rootView.findViewById(id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.leftTimeText;
      TextView leftTimeText = rootView.findViewById(id);
      if (leftTimeText == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      TextView pauseButton = rootView.findViewById(id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.rightTimeText;
      TextView rightTimeText = rootView.findViewById(id);
      if (rightTimeText == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.soundButton;
      TextView soundButton = rootView.findViewById(id);
      if (soundButton == null) {
        break missingId;
      }

      id = R.id.startImage;
      ImageView startImage = rootView.findViewById(id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // ten ids were found beneath it.
      return new ActivityLocalPlayBinding((ConstraintLayout) rootView, backImage, bottomBg,
          captureButton, leftTimeText, pauseButton, rightTimeText, seekBar, soundButton, startImage,
          textureView);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if the
    // seekBar lookup fails, id still holds R.id.seekBar and the message ends with id/seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, and nothing is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
