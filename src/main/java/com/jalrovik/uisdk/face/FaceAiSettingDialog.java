/*
 * Shows a settings dialog for face overlays, with two switches (broadcast the local nameplate,
 * show remote faces) and a radio group that picks nameplate or scan mode. Each change is written
 * into a FaceViewModel scoped to the host activity. Each switch change is also passed to an
 * optional FaceDetectListener under a key string. On start and on every configuration change, the
 * content root and the dialog window are resized: a fixed-width centered card in landscape, a
 * full-width bottom sheet in portrait. A true reset event in the view model puts every control
 * back to its default state.
 */
package com.jalrovik.uisdk.face;

import app.permission.DensityUtils;
import app.binding.FaceSettingsBinding;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.XyCallActivity;

public class FaceAiSettingDialog extends DialogFragment {

  public FaceSettingsBinding binding;
  public FaceViewModel viewModel;
  /**
   * Assigned in onAttach and needed later as the view model scope, the lifecycle owner for the
   * reset observer, and the context for dp conversion.
   */
  public XyCallActivity activity;
  public FaceDetectListener faceDetectListener;
  /**
   * Kept as a field so that onDestroyView can remove exactly the instance observeViewModel
   * registered. A fresh lambda would not match and would stay attached to the activity.
   */
  private final Observer<Boolean> resetObserver = reset -> onResetRequested(reset);

  public interface FaceDetectListener {
    void onSettingChanged(String broadcastLocalNameplate, boolean isChecked);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // The host must be an XyCallActivity, or this cast throws ClassCastException.
    // super.onAttach(context) also calls the Activity overload when the host is an activity, so
    // the field is set twice to the same object.
    activity = (XyCallActivity) context;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = (XyCallActivity) activity;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Both updates are needed after rotation: one sizes the content root inside the window, the
    // other sizes and places the window itself.
    updateDialogSize();
    updateWindowAttributes();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Scoping to the activity shares one FaceViewModel with the activity and anything else scoped
    // to it, so settings outlive this dialog. This relies on onAttach having set activity first,
    // which the fragment lifecycle guarantees.
    viewModel = new ViewModelProvider(activity).get(FaceViewModel.class);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.FaceSettingDialogStyle);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_face_setting);

    // Touching outside the dialog dismisses it
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {

    // Every other method reaches views through binding, so none of them may run before this
    // inflation. The root is the view the dialog shows.
    binding = DataBindingUtil
        .inflate(inflater, R.layout.dialog_face_setting, container, false);

    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // Removed before super so that each observe in onViewCreated is matched by exactly one
    // removal.
    viewModel.getResetEvent().removeObserver(resetObserver);
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Sizing waits until onStart, when the dialog window exists and the root has layout params
    // from its parent.
    updateDialogSize();
    updateWindowAttributes();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Listeners go on first, so a reset delivered at registration still passes its switch changes
    // through the handlers to the view model and listener.
    setupListeners();
    observeViewModel();
  }

  public void setFaceDetectListener(FaceDetectListener listener) {
    this.faceDetectListener = listener;
  }

  /**
   * Sets the content root's size and background for the current orientation: landscape uses a
   * fixed 375 dp width, portrait fills the width. Any other orientation only forces wrap-content
   * height. It returns early while the root has no params, and the cast requires the parent to be
   * a FrameLayout.
   */
  public final void updateDialogSize() {
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.getRoot()
        .getLayoutParams();
    if (layoutParams == null) {
      return;
    }
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      layoutParams.width = DensityUtils.dpToPxContext(activity, 375.0F);
      binding.getRoot().setBackgroundResource(R.drawable.dialog_bg_full_corners_style);
    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      binding.getRoot().setBackgroundResource(R.drawable.dialog_bg_style);
    }
    binding.getRoot().setLayoutParams(layoutParams);

    updateSubLayout();
  }

  /**
   * Sizes the spacer above the bottom view. In landscape both views show only while remote faces
   * are on, with a 17 dp spacer. In portrait they always show with a 32 dp spacer. It reads
   * isRemoteFace, so it is rerun whenever that flag changes.
   */
  public final void updateSubLayout() {
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewSpace.getLayoutParams();
    if (layoutParams == null) {
      return;
    }
    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      if (viewModel.isRemoteFace()) {
        layoutParams.height = DensityUtils.dpToPxContext(activity, 17.0F);
        binding.viewSpace.setLayoutParams(layoutParams);
        binding.viewSpace.setVisibility(View.VISIBLE);
        binding.viewBottom.setVisibility(View.VISIBLE);
      } else {
        binding.viewSpace.setVisibility(View.GONE);
        binding.viewBottom.setVisibility(View.GONE);
      }
    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      layoutParams.height = DensityUtils.dpToPxContext(activity, 32.0F);
      binding.viewSpace.setLayoutParams(layoutParams);
      binding.viewSpace.setVisibility(View.VISIBLE);
      binding.viewBottom.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Reset the dialog state (switches and remote face layout) to default
   */
  public final void resetToNameplate() {
    // Reset switch to off
    binding.getRoot();
    // Unchecking a switch that was on fires its handler, which updates the view model and notifies
    // the listener just as a user tap would.
    binding.switchShowRemote.setChecked(false);
    binding.switchBroadcastLocal.setChecked(false);

    // Hide remote face layout and restore default state
    binding.layoutRemoteFace.setVisibility(View.GONE);
    // Reset RadioButton to the "nameplate" state (rb_nameplate)
    binding.rbNameplate.setChecked(true);
    // If the nameplate button was already checked, the group fires no change, so the image is set
    // here as well. Otherwise onDemoModeChanged also sets it and stores mode 0.
    binding.imageFaceType.setBackgroundResource(R.drawable.face_setting_demo_name);
    // Clear the reset event
    viewModel.setResetEvent(false);
  }

  public final void updateWindowAttributes() {

    // Called only after onCreateDialog has built the dialog, so getDialog() is non-null here; only
    // the window is checked.
    Window window = getDialog().getWindow();
    if (window != null) {
      WindowManager.LayoutParams windowParams = window.getAttributes();
      windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

      int orientation = getResources().getConfiguration().orientation;
      // Mirrors updateDialogSize: landscape centers a wrap-width window, portrait pins a
      // full-width window to the bottom. Other orientation values leave width and gravity
      // unchanged.
      if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.CENTER;
      } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.gravity = Gravity.BOTTOM;
      }
      window.setAttributes(windowParams);
    }
  }

  /* ---------- Views ---------- */

  public final void setupListeners() {
    // Forced off before its listener exists, so this neither writes the view model nor notifies
    // the listener.
    binding.switchBroadcastLocal.setChecked(false);
    binding.switchBroadcastLocal.setOnCheckedChangeListener(
        (buttonView, isChecked) -> onLocalNameplateChanged(buttonView, isChecked));

    binding.switchShowRemote.setOnCheckedChangeListener(
        (buttonView, isChecked) -> onRemoteFaceChanged(buttonView, isChecked));

    binding.faceTypeGroup.setOnCheckedChangeListener(
        (group, checkedId) -> onDemoModeChanged(group, checkedId));
  }

  /* ---------- ViewModel Observing ---------- */

  public final void observeViewModel() {
    // The observer is tied to the activity's lifecycle, not the fragment's, so onDestroyView
    // removes it and each onViewCreated adds it again. LiveData hands over its current value
    // on registration, so a stored true resets at once. resetToNameplate then stores false.
    viewModel.getResetEvent().observe(activity, resetObserver);
  }

  /**
   * An unset LiveData delivers null, and false means no reset is pending; neither does anything.
   */
  private void onResetRequested(Boolean reset) {
    if (reset != null && reset) {
      resetToNameplate();
    }
  }

  /* ---------- Interaction Handlers ---------- */

  private void onLocalNameplateChanged(CompoundButton buttonView, boolean isChecked) {
    viewModel.setLocalNameplate(isChecked);
    if (faceDetectListener != null) {
      // The key string lets one listener method tell the two switches apart. The listener is
      // optional, and the view model is updated either way.
      faceDetectListener.onSettingChanged("localNameplate", isChecked);
    }
  }

  private void onRemoteFaceChanged(CompoundButton buttonView, boolean isChecked) {
    viewModel.setRemoteFace(isChecked);
    // The view model is written before updateSubLayout because that method reads isRemoteFace to
    // decide the landscape spacer.
    binding.layoutRemoteFace.setVisibility(isChecked ? View.VISIBLE : View.GONE);

    updateSubLayout();

    if (faceDetectListener != null) {
      faceDetectListener.onSettingChanged("remoteFace", isChecked);
    }
  }


  private void onDemoModeChanged(RadioGroup group, int checkedId) {

    // Nameplate stores mode 0 and scan stores mode 1; any other checked id changes nothing.
    if (checkedId == R.id.rb_nameplate) {
      binding.imageFaceType.setBackgroundResource(R.drawable.face_setting_demo_name);
      viewModel.setMode(0);
    }
    if (checkedId == R.id.rb_scan) {
      binding.imageFaceType.setBackgroundResource(R.drawable.face_setting_demo_scan);
      viewModel.setMode(1);
    }
  }
}
