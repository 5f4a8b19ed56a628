/*
 * Wraps the playback-control layout, turning its 25 required child views into typed, non-null
 * final fields. inflate adds the layout's views directly into a caller-supplied parent and then
 * calls bind on that parent. bind looks up each view by id in a fixed order and stops at the first
 * one it cannot find. It reports that one by resource name through a NullPointerException, so a
 * binding object exists only when every view was found. The instance keeps no other state, and
 * getRoot returns whatever view bind searched.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;

public final class ViewPlaybackControlBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind. When the binding comes from inflate, this is the caller's
   * parent group rather than a newly created child, so getRoot hands back that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton captureButton;

  @NonNull
  public final TextView captureText;

  @NonNull
  public final AppCompatButton closeHardDecodeButton;

  @NonNull
  public final AppCompatButton closeSmartButton;

  @NonNull
  public final AppCompatButton closeSoundButton;

  @NonNull
  public final AppCompatButton openHardDecodeButton;

  @NonNull
  public final AppCompatButton openSmartButton;

  @NonNull
  public final AppCompatButton openSoundButton;

  @NonNull
  public final AppCompatButton pauseButton;

  @NonNull
  public final TextView playTitleText;

  /**
   * The only editable field in this binding, typed as EditText so callers can read or set the
   * entered text without casting.
   */
  @NonNull
  public final EditText playbackUrlEdit;

  @NonNull
  public final TextView playbackUrlTitleText;

  @NonNull
  public final TextView recordPathText;

  @NonNull
  public final AppCompatButton resumeButton;

  @NonNull
  public final TextView settingTitleText;

  @NonNull
  public final TextView soundTitleText;

  @NonNull
  public final AppCompatButton speedEightButton;

  @NonNull
  public final AppCompatButton speedFourButton;

  @NonNull
  public final AppCompatButton speedOneButton;

  @NonNull
  public final TextView speedTitleText;

  @NonNull
  public final AppCompatButton speedTwoButton;

  @NonNull
  public final AppCompatButton startPlaybackButton;

  @NonNull
  public final AppCompatButton startRecordButton;

  @NonNull
  public final AppCompatButton stopPlaybackButton;

  @NonNull
  public final AppCompatButton stopRecordButton;

  /**
   * Private, so the only way to get an instance is bind. That guarantees every field was checked
   * for null before assignment, and none is ever reassigned.
   */
  private ViewPlaybackControlBinding(@NonNull View rootView, @NonNull AppCompatButton captureButton,
      @NonNull TextView captureText, @NonNull AppCompatButton closeHardDecodeButton,
      @NonNull AppCompatButton closeSmartButton, @NonNull AppCompatButton closeSoundButton,
      @NonNull AppCompatButton openHardDecodeButton, @NonNull AppCompatButton openSmartButton,
      @NonNull AppCompatButton openSoundButton, @NonNull AppCompatButton pauseButton,
      @NonNull TextView playTitleText, @NonNull EditText playbackUrlEdit,
      @NonNull TextView playbackUrlTitleText, @NonNull TextView recordPathText,
      @NonNull AppCompatButton resumeButton, @NonNull TextView settingTitleText,
      @NonNull TextView soundTitleText, @NonNull AppCompatButton speedEightButton,
      @NonNull AppCompatButton speedFourButton, @NonNull AppCompatButton speedOneButton,
      @NonNull TextView speedTitleText, @NonNull AppCompatButton speedTwoButton,
      @NonNull AppCompatButton startPlaybackButton, @NonNull AppCompatButton startRecordButton,
      @NonNull AppCompatButton stopPlaybackButton, @NonNull AppCompatButton stopRecordButton) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.captureText = captureText;
    this.closeHardDecodeButton = closeHardDecodeButton;
    this.closeSmartButton = closeSmartButton;
    this.closeSoundButton = closeSoundButton;
    this.openHardDecodeButton = openHardDecodeButton;
    this.openSmartButton = openSmartButton;
    this.openSoundButton = openSoundButton;
    this.pauseButton = pauseButton;
    this.playTitleText = playTitleText;
    this.playbackUrlEdit = playbackUrlEdit;
    this.playbackUrlTitleText = playbackUrlTitleText;
    this.recordPathText = recordPathText;
    this.resumeButton = resumeButton;
    this.settingTitleText = settingTitleText;
    this.soundTitleText = soundTitleText;
    this.speedEightButton = speedEightButton;
    this.speedFourButton = speedFourButton;
    this.speedOneButton = speedOneButton;
    this.speedTitleText = speedTitleText;
    this.speedTwoButton = speedTwoButton;
    this.startPlaybackButton = startPlaybackButton;
    this.startRecordButton = startRecordButton;
    this.stopPlaybackButton = stopPlaybackButton;
    this.stopRecordButton = stopRecordButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root stored by bind. After inflate this is the parent, so removing it would
    // remove the caller's container, not just these controls.
    return rootView;
  }

  @NonNull
  public static ViewPlaybackControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached to it and then searched from it.
    // Without a parent, bind would have no view to look in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent. The
    // return value is ignored because bind is handed parent directly.
    inflater.inflate(R.layout.view_playback_control, parent);
    // Searching from parent finds the new views because findViewById covers descendants. If parent
    // already held another view with one of these ids, that earlier match may be bound instead.
    return bind(parent);
  }

  @NonNull
  public static ViewPlaybackControlBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the id of the lookup
    // that failed. Each step assigns it before calling findViewById, which keeps the error message
    // accurate.
    int id;
    // A labeled block used as an early exit. Any null lookup breaks out to the error path, and
    // only a full run reaches the return inside the block.
    missingId: {
      id = R.id.captureButton;
      // findViewById checks the root and all its descendants. The cast throws ClassCastException,
      // not the missing-view error, if a view has this id but is not an AppCompatButton.
      AppCompatButton captureButton = (AppCompatButton) rootView.findViewById(id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.captureText;
      TextView captureText = (TextView) rootView.findViewById(id);
      if (captureText == null) {
        break missingId;
      }

      id = R.id.closeHardDecodeButton;
      AppCompatButton closeHardDecodeButton = (AppCompatButton) rootView.findViewById(id);
      if (closeHardDecodeButton == null) {
        break missingId;
      }

      id = R.id.closeSmartButton;
      AppCompatButton closeSmartButton = (AppCompatButton) rootView.findViewById(id);
      if (closeSmartButton == null) {
        break missingId;
      }

      id = R.id.closeSoundButton;
      AppCompatButton closeSoundButton = (AppCompatButton) rootView.findViewById(id);
      if (closeSoundButton == null) {
        break missingId;
      }

      id = R.id.openHardDecodeButton;
      AppCompatButton openHardDecodeButton = (AppCompatButton) rootView.findViewById(id);
      if (openHardDecodeButton == null) {
        break missingId;
      }

      id = R.id.openSmartButton;
      AppCompatButton openSmartButton = (AppCompatButton) rootView.findViewById(id);
      if (openSmartButton == null) {
        break missingId;
      }

      id = R.id.openSoundButton;
      AppCompatButton openSoundButton = (AppCompatButton) rootView.findViewById(id);
      if (openSoundButton == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      AppCompatButton pauseButton = (AppCompatButton) rootView.findViewById(id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.playTitleText;
      TextView playTitleText = (TextView) rootView.findViewById(id);
      if (playTitleText == null) {
        break missingId;
      }

      id = R.id.playbackUrlEdit;
      // The cast to EditText means a plain TextView carrying this id would fail here with
      // ClassCastException, even though the lookup itself succeeded.
      EditText playbackUrlEdit = (EditText) rootView.findViewById(id);
      if (playbackUrlEdit == null) {
        break missingId;
      }

      id = R.id.playbackUrlTitleText;
      TextView playbackUrlTitleText = (TextView) rootView.findViewById(id);
      if (playbackUrlTitleText == null) {
        break missingId;
      }

      id = R.id.recordPathText;
      TextView recordPathText = (TextView) rootView.findViewById(id);
      if (recordPathText == null) {
        break missingId;
      }

      id = R.id.resumeButton;
      AppCompatButton resumeButton = (AppCompatButton) rootView.findViewById(id);
      if (resumeButton == null) {
        break missingId;
      }

      id = R.id.settingTitleText;
      TextView settingTitleText = (TextView) rootView.findViewById(id);
      if (settingTitleText == null) {
        break missingId;
      }

      id = R.id.soundTitleText;
      TextView soundTitleText = (TextView) rootView.findViewById(id);
      if (soundTitleText == null) {
        break missingId;
      }

      id = R.id.speedEightButton;
      AppCompatButton speedEightButton = (AppCompatButton) rootView.findViewById(id);
      if (speedEightButton == null) {
        break missingId;
      }

      id = R.id.speedFourButton;
      AppCompatButton speedFourButton = (AppCompatButton) rootView.findViewById(id);
      if (speedFourButton == null) {
        break missingId;
      }

      id = R.id.speedOneButton;
      AppCompatButton speedOneButton = (AppCompatButton) rootView.findViewById(id);
      if (speedOneButton == null) {
        break missingId;
      }

      id = R.id.speedTitleText;
      TextView speedTitleText = (TextView) rootView.findViewById(id);
      if (speedTitleText == null) {
        break missingId;
      }

      id = R.id.speedTwoButton;
      AppCompatButton speedTwoButton = (AppCompatButton) rootView.findViewById(id);
      if (speedTwoButton == null) {
        break missingId;
      }

      id = R.id.startPlaybackButton;
      AppCompatButton startPlaybackButton = (AppCompatButton) rootView.findViewById(id);
      if (startPlaybackButton == null) {
        break missingId;
      }

      id = R.id.startRecordButton;
      AppCompatButton startRecordButton = (AppCompatButton) rootView.findViewById(id);
      if (startRecordButton == null) {
        break missingId;
      }

      id = R.id.stopPlaybackButton;
      AppCompatButton stopPlaybackButton = (AppCompatButton) rootView.findViewById(id);
      if (stopPlaybackButton == null) {
        break missingId;
      }

      id = R.id.stopRecordButton;
      AppCompatButton stopRecordButton = (AppCompatButton) rootView.findViewById(id);
      if (stopRecordButton == null) {
        break missingId;
      }

      // Reached only after all 25 lookups returned non-null, so every constructor argument honours
      // its @NonNull mark.
      return new ViewPlaybackControlBinding(rootView, captureButton, captureText,
          closeHardDecodeButton, closeSmartButton, closeSoundButton, openHardDecodeButton,
          openSmartButton, openSoundButton, pauseButton, playTitleText, playbackUrlEdit,
          playbackUrlTitleText, recordPathText, resumeButton, settingTitleText, soundTitleText,
          speedEightButton, speedFourButton, speedOneButton, speedTitleText, speedTwoButton,
          startPlaybackButton, startRecordButton, stopPlaybackButton, stopRecordButton);
    }
    // Converts the failing id back into its full resource name, in package:type/entry form. For
    // example, if stopRecordButton were absent, the message would end with that entry's name. Only
    // the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException rather than returning null, so callers never hold a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
