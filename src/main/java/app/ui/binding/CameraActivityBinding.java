/*
 * Wraps the views of the activity_camera layout so callers can reach them without repeated
 * lookups. inflate builds the layout and passes its root to bind, which checks that each required
 * child exists and stores all of them in final fields. The layout root must itself be a
 * CameraView, and it is stored twice, as rootView and as cameraView. A missing child stops binding
 * with a NullPointerException that names that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.cameraview.CameraView;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

import uni.UNI0A9200E.R;

public final class CameraActivityBinding implements ViewBinding {
  @NonNull
  public final CameraView rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final XUIAlphaImageView closeButton;

  @NonNull
  public final XUIAlphaImageView flashLightButton;

  @NonNull
  public final XUIAlphaImageView pictureSelectButton;

  @NonNull
  public final XUIAlphaImageView takePhotoButton;

  public CameraActivityBinding(@NonNull CameraView rootView, @NonNull CameraView cameraView,
      @NonNull XUIAlphaImageView closeButton, @NonNull XUIAlphaImageView flashLightButton,
      @NonNull XUIAlphaImageView pictureSelectButton, @NonNull XUIAlphaImageView takePhotoButton) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.closeButton = closeButton;
    this.flashLightButton = flashLightButton;
    this.pictureSelectButton = pictureSelectButton;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public CameraView getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params that
    // match the parent's type without adding the view yet. Adding happens below only when asked,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out to the exception below.
    missingId: {
      // The cast runs before any child lookup, so a root that is not a CameraView fails with
      // ClassCastException rather than with the missing-view message.
      CameraView cameraView = (CameraView) rootView;

      id = R.id.iv_camera_close;
      XUIAlphaImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_flash_light;
      XUIAlphaImageView flashLightButton = ViewBindings.findChildViewById(rootView, id);
      if (flashLightButton == null) {
        break missingId;
      }

      id = R.id.iv_picture_select;
      XUIAlphaImageView pictureSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (pictureSelectButton == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      XUIAlphaImageView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      return new CameraActivityBinding((CameraView) rootView, cameraView, closeButton,
          flashLightButton, pictureSelectButton, takePhotoButton);
    }
    // id still holds the last id tried, so the message names the first absent view. If
    // iv_flash_light is missing, the text ends with the resource name in package:id/iv_flash_light
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
