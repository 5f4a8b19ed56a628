/*
 * Wraps the preview-control layout, turning 34 required child views into typed, non-null final
 * fields. These include three groups of buttons: preview, record and talk controls, a set of
 * fish-prefixed buttons, and three editable text fields. inflate places the layout's views
 * directly inside a caller-supplied parent and then runs bind on that same parent. bind resolves
 * each id in a fixed order and aborts at the first view it cannot find. It throws a
 * NullPointerException that names that view's resource, so any binding that is returned has every
 * field set. getRoot returns the view that was searched, and the object holds no other state.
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

public final class ViewPreviewControlBinding implements ViewBinding {
  /**
   * The view bind was called with. Via inflate this is the caller's parent group, so getRoot does
   * not return a view created by this class.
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
  public final AppCompatButton exitFishEyeButton;

  @NonNull
  public final AppCompatButton fish180Button;

  @NonNull
  public final AppCompatButton fish360Button;

  @NonNull
  public final AppCompatButton fishCycButton;

  @NonNull
  public final AppCompatButton fishCycSplButton;

  @NonNull
  public final TextView fishEyeTitleText;

  @NonNull
  public final AppCompatButton fishOriginButton;

  @NonNull
  public final AppCompatButton fishPlaButton;

  @NonNull
  public final AppCompatButton fishPtzButton;

  @NonNull
  public final AppCompatButton fishSemButton;

  @NonNull
  public final AppCompatButton openFishEyeButton;

  @NonNull
  public final AppCompatButton openHardDecodeButton;

  @NonNull
  public final AppCompatButton openSmartButton;

  @NonNull
  public final AppCompatButton openSoundButton;

  @NonNull
  public final TextView playTitleText;

  /**
   * One of two URL-style EditText fields, alongside talkUrlEdit. Both are typed as EditText so
   * callers can read the entered text without casting.
   */
  @NonNull
  public final EditText previewUrlEdit;

  @NonNull
  public final TextView previewUrlTitleText;

  @NonNull
  public final TextView recordPathText;

  @NonNull
  public final TextView settingTitleText;

  @NonNull
  public final TextView soundTitleText;

  @NonNull
  public final AppCompatButton startPreviewButton;

  @NonNull
  public final AppCompatButton startRecordButton;

  @NonNull
  public final AppCompatButton startTalkButton;

  @NonNull
  public final AppCompatButton stopPreviewButton;

  @NonNull
  public final AppCompatButton stopRecordButton;

  @NonNull
  public final AppCompatButton stopTalkButton;

  @NonNull
  public final EditText talkUrlEdit;

  @NonNull
  public final TextView talkUrlTitleText;

  /**
   * The last view bind checks. If only this one is missing, all 33 earlier lookups still run
   * before the error is thrown.
   */
  @NonNull
  public final TextView trafficText;

  /**
   * Private constructor, reachable only from bind after every argument passed its null check. Its
   * parameter order must match the argument order in the single call at the end of bind, since
   * many neighbouring parameters share a type and a swap would not fail to compile.
   */
  private ViewPreviewControlBinding(@NonNull View rootView, @NonNull AppCompatButton captureButton,
      @NonNull TextView captureText, @NonNull AppCompatButton closeHardDecodeButton,
      @NonNull AppCompatButton closeSmartButton, @NonNull AppCompatButton closeSoundButton,
      @NonNull AppCompatButton exitFishEyeButton, @NonNull AppCompatButton fish180Button,
      @NonNull AppCompatButton fish360Button, @NonNull AppCompatButton fishCycButton,
      @NonNull AppCompatButton fishCycSplButton, @NonNull TextView fishEyeTitleText,
      @NonNull AppCompatButton fishOriginButton, @NonNull AppCompatButton fishPlaButton,
      @NonNull AppCompatButton fishPtzButton, @NonNull AppCompatButton fishSemButton,
      @NonNull AppCompatButton openFishEyeButton, @NonNull AppCompatButton openHardDecodeButton,
      @NonNull AppCompatButton openSmartButton, @NonNull AppCompatButton openSoundButton,
      @NonNull TextView playTitleText, @NonNull EditText previewUrlEdit,
      @NonNull TextView previewUrlTitleText, @NonNull TextView recordPathText,
      @NonNull TextView settingTitleText, @NonNull TextView soundTitleText,
      @NonNull AppCompatButton startPreviewButton, @NonNull AppCompatButton startRecordButton,
      @NonNull AppCompatButton startTalkButton, @NonNull AppCompatButton stopPreviewButton,
      @NonNull AppCompatButton stopRecordButton, @NonNull AppCompatButton stopTalkButton,
      @NonNull EditText talkUrlEdit, @NonNull TextView talkUrlTitleText,
      @NonNull TextView trafficText) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.captureText = captureText;
    this.closeHardDecodeButton = closeHardDecodeButton;
    this.closeSmartButton = closeSmartButton;
    this.closeSoundButton = closeSoundButton;
    this.exitFishEyeButton = exitFishEyeButton;
    this.fish180Button = fish180Button;
    this.fish360Button = fish360Button;
    this.fishCycButton = fishCycButton;
    this.fishCycSplButton = fishCycSplButton;
    this.fishEyeTitleText = fishEyeTitleText;
    this.fishOriginButton = fishOriginButton;
    this.fishPlaButton = fishPlaButton;
    this.fishPtzButton = fishPtzButton;
    this.fishSemButton = fishSemButton;
    this.openFishEyeButton = openFishEyeButton;
    this.openHardDecodeButton = openHardDecodeButton;
    this.openSmartButton = openSmartButton;
    this.openSoundButton = openSoundButton;
    this.playTitleText = playTitleText;
    this.previewUrlEdit = previewUrlEdit;
    this.previewUrlTitleText = previewUrlTitleText;
    this.recordPathText = recordPathText;
    this.settingTitleText = settingTitleText;
    this.soundTitleText = soundTitleText;
    this.startPreviewButton = startPreviewButton;
    this.startRecordButton = startRecordButton;
    this.startTalkButton = startTalkButton;
    this.stopPreviewButton = stopPreviewButton;
    this.stopRecordButton = stopRecordButton;
    this.stopTalkButton = stopTalkButton;
    this.talkUrlEdit = talkUrlEdit;
    this.talkUrlTitleText = talkUrlTitleText;
    this.trafficText = trafficText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root. When the binding came from inflate this is the caller's container,
    // so detaching it would take the container with it.
    return rootView;
  }

  @NonNull
  public static ViewPreviewControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout is attached into it and bind then searches it. No
    // free-standing root is ever created here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null root adds the inflated views to parent. Its return
    // value is dropped because bind receives parent directly.
    inflater.inflate(R.layout.view_preview_control, parent);
    // Because the search starts at parent, any view already inside parent that shares one of these
    // ids can be matched in place of the newly added one, depending on traversal order.
    return bind(parent);
  }

  @NonNull
  public static ViewPreviewControlBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it survives the break. Every step writes it before the
    // lookup, so after a failure it holds exactly the id whose view was null.
    int id;
    // Labeled block serving as an early exit. A null lookup jumps past the return to the error
    // code, and a complete pass returns from inside the block.
    missingId: {
      id = R.id.captureButton;
      // findViewById walks the root and its descendants. A view that has the id but is not an
      // AppCompatButton makes this cast throw ClassCastException instead of the missing-view
      // error.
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

      id = R.id.exitFishEyeButton;
      AppCompatButton exitFishEyeButton = (AppCompatButton) rootView.findViewById(id);
      if (exitFishEyeButton == null) {
        break missingId;
      }

      // The fish-prefixed buttons are checked as a run, from here through fishSemButton and then
      // openFishEyeButton. A missing one stops the whole bind, so every layout used with this
      // class must define all of them.
      id = R.id.fish180Button;
      AppCompatButton fish180Button = (AppCompatButton) rootView.findViewById(id);
      if (fish180Button == null) {
        break missingId;
      }

      id = R.id.fish360Button;
      AppCompatButton fish360Button = (AppCompatButton) rootView.findViewById(id);
      if (fish360Button == null) {
        break missingId;
      }

      id = R.id.fishCycButton;
      AppCompatButton fishCycButton = (AppCompatButton) rootView.findViewById(id);
      if (fishCycButton == null) {
        break missingId;
      }

      id = R.id.fishCycSplButton;
      AppCompatButton fishCycSplButton = (AppCompatButton) rootView.findViewById(id);
      if (fishCycSplButton == null) {
        break missingId;
      }

      id = R.id.fishEyeTitleText;
      TextView fishEyeTitleText = (TextView) rootView.findViewById(id);
      if (fishEyeTitleText == null) {
        break missingId;
      }

      id = R.id.fishOriginButton;
      AppCompatButton fishOriginButton = (AppCompatButton) rootView.findViewById(id);
      if (fishOriginButton == null) {
        break missingId;
      }

      id = R.id.fishPlaButton;
      AppCompatButton fishPlaButton = (AppCompatButton) rootView.findViewById(id);
      if (fishPlaButton == null) {
        break missingId;
      }

      id = R.id.fishPtzButton;
      AppCompatButton fishPtzButton = (AppCompatButton) rootView.findViewById(id);
      if (fishPtzButton == null) {
        break missingId;
      }

      id = R.id.fishSemButton;
      AppCompatButton fishSemButton = (AppCompatButton) rootView.findViewById(id);
      if (fishSemButton == null) {
        break missingId;
      }

      id = R.id.openFishEyeButton;
      AppCompatButton openFishEyeButton = (AppCompatButton) rootView.findViewById(id);
      if (openFishEyeButton == null) {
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

      id = R.id.playTitleText;
      TextView playTitleText = (TextView) rootView.findViewById(id);
      if (playTitleText == null) {
        break missingId;
      }

      id = R.id.previewUrlEdit;
      // EditText cast: a plain TextView with this id would pass the null check's lookup but fail
      // the cast with ClassCastException.
      EditText previewUrlEdit = (EditText) rootView.findViewById(id);
      if (previewUrlEdit == null) {
        break missingId;
      }

      id = R.id.previewUrlTitleText;
      TextView previewUrlTitleText = (TextView) rootView.findViewById(id);
      if (previewUrlTitleText == null) {
        break missingId;
      }

      id = R.id.recordPathText;
      TextView recordPathText = (TextView) rootView.findViewById(id);
      if (recordPathText == null) {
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

      id = R.id.startPreviewButton;
      AppCompatButton startPreviewButton = (AppCompatButton) rootView.findViewById(id);
      if (startPreviewButton == null) {
        break missingId;
      }

      id = R.id.startRecordButton;
      AppCompatButton startRecordButton = (AppCompatButton) rootView.findViewById(id);
      if (startRecordButton == null) {
        break missingId;
      }

      id = R.id.startTalkButton;
      AppCompatButton startTalkButton = (AppCompatButton) rootView.findViewById(id);
      if (startTalkButton == null) {
        break missingId;
      }

      id = R.id.stopPreviewButton;
      AppCompatButton stopPreviewButton = (AppCompatButton) rootView.findViewById(id);
      if (stopPreviewButton == null) {
        break missingId;
      }

      id = R.id.stopRecordButton;
      AppCompatButton stopRecordButton = (AppCompatButton) rootView.findViewById(id);
      if (stopRecordButton == null) {
        break missingId;
      }

      id = R.id.stopTalkButton;
      AppCompatButton stopTalkButton = (AppCompatButton) rootView.findViewById(id);
      if (stopTalkButton == null) {
        break missingId;
      }

      id = R.id.talkUrlEdit;
      // The second EditText. Like previewUrlEdit, it must be an EditText, or a subclass of it, in
      // the layout.
      EditText talkUrlEdit = (EditText) rootView.findViewById(id);
      if (talkUrlEdit == null) {
        break missingId;
      }

      id = R.id.talkUrlTitleText;
      TextView talkUrlTitleText = (TextView) rootView.findViewById(id);
      if (talkUrlTitleText == null) {
        break missingId;
      }

      id = R.id.trafficText;
      TextView trafficText = (TextView) rootView.findViewById(id);
      if (trafficText == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded. The arguments follow the constructor's
      // parameter order one for one.
      return new ViewPreviewControlBinding(rootView, captureButton, captureText,
          closeHardDecodeButton, closeSmartButton, closeSoundButton, exitFishEyeButton, fish180Button,
          fish360Button, fishCycButton, fishCycSplButton, fishEyeTitleText, fishOriginButton,
          fishPlaButton, fishPtzButton, fishSemButton, openFishEyeButton, openHardDecodeButton,
          openSmartButton, openSoundButton, playTitleText, previewUrlEdit, previewUrlTitleText,
          recordPathText, settingTitleText, soundTitleText, startPreviewButton, startRecordButton,
          startTalkButton, stopPreviewButton, stopRecordButton, stopTalkButton, talkUrlEdit,
          talkUrlTitleText, trafficText);
    }
    // Maps the failing id back to its package:type/entry resource name. For example, if both
    // fish180Button and trafficText were absent, only fish180Button would be named, because
    // checking stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller either gets a fully populated binding or an
    // exception naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
