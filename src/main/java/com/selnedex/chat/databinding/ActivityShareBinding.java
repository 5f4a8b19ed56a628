/*
 * View binding of activity_share (the shared camera's screen): back button, window-mode buttons and
 * their title group, the play windows and the auto-hiding controls.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;
import com.selnedex.message.preview.widget.AutoHideView;
import com.selnedex.message.preview.widget.window.WindowGroup;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoHideView autoHideView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final Button modeFourButton;

  @NonNull
  public final Button modeOneButton;

  @NonNull
  public final Group titleGroup;

  @NonNull
  public final WindowGroup windowGroup;

  private ActivityShareBinding(@NonNull ConstraintLayout rootView, @NonNull AutoHideView autoHideView,
      @NonNull ImageView backImage, @NonNull Button modeFourButton, @NonNull Button modeOneButton,
      @NonNull Group titleGroup, @NonNull WindowGroup windowGroup) {
    this.rootView = rootView;
    this.autoHideView = autoHideView;
    this.backImage = backImage;
    this.modeFourButton = modeFourButton;
    this.modeOneButton = modeOneButton;
    this.titleGroup = titleGroup;
    this.windowGroup = windowGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autoHideView;
      AutoHideView autoHideView = rootView.findViewById(id);
      if (autoHideView == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.modeFourButton;
      Button modeFourButton = rootView.findViewById(id);
      if (modeFourButton == null) {
        break missingId;
      }

      id = R.id.modeOneButton;
      Button modeOneButton = rootView.findViewById(id);
      if (modeOneButton == null) {
        break missingId;
      }

      id = R.id.titleGroup;
      Group titleGroup = rootView.findViewById(id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.windowGroup;
      WindowGroup windowGroup = rootView.findViewById(id);
      if (windowGroup == null) {
        break missingId;
      }

      return new ActivityShareBinding((ConstraintLayout) rootView, autoHideView, backImage,
          modeFourButton, modeOneButton, titleGroup, windowGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
