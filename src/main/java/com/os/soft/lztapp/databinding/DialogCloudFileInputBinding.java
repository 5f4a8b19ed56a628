/*
 * Wraps a dialog layout whose root is a RelativeLayout held in a mutable field, which getRoot
 * returns unchanged.
 */
package com.os.soft.lztapp.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogCloudFileInputBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
