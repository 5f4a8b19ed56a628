/*
 * Holds typed, non-null references to the views of a waiting-room screen: title, hint and timer
 * text, a video container with an OpenGL preview texture, mute and end-call buttons, and an
 * overlay view. It declares no bindable variables, so it only exposes views that a concrete
 * subclass has already located.
 */
package com.jalrovik.uisdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvirex.sdk.otf.OpenGLTextureView;

public abstract class FragmentWaitingRoomBinding extends ViewDataBinding {
  @NonNull
  public final TextView waitingTitle;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final OpenGLTextureView previewTexture;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final ImageButton endCallButton;

  @NonNull
  public final TextView waitingHint;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final View overlayView;

  /**
   * Calls the ViewDataBinding constructor first, then fixes each final view field once. Callers
   * reach the views through these fields without further lookups.
   */
  public FragmentWaitingRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView waitingTitle, FrameLayout videoContainer, OpenGLTextureView previewTexture,
      ImageButton muteButton, ImageButton endCallButton, TextView waitingHint, TextView timerText,
      View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.waitingTitle = waitingTitle;
    this.videoContainer = videoContainer;
    this.previewTexture = previewTexture;
    this.muteButton = muteButton;
    this.endCallButton = endCallButton;
    this.waitingHint = waitingHint;
    this.timerText = timerText;
    this.overlayView = overlayView;
  }

}
