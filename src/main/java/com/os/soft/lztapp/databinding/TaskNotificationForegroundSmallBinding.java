/*
 * getRoot hands back the LinearLayout currently stored in rootView, a public field that is not
 * final and can be reassigned.
 */
package com.os.soft.lztapp.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TaskNotificationForegroundSmallBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
