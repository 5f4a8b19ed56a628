/*
 * Holds a notification dialog's RelativeLayout root in a mutable field and returns that field from
 * getRoot, unchanged.
 */
package com.os.soft.lztapp.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogMsgCacheNotificationBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
