/*
 * Provides a LinearLayout root for ViewBinding callers; getRoot returns the current value of the
 * public, non-final rootView field.
 */
package com.os.soft.lztapp.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TaskNotificationForegroundBigBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
