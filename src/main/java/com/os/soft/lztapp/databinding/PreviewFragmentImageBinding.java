/*
 * Exposes a FrameLayout as the binding root; rootView is public and mutable, and getRoot returns
 * whatever it currently holds.
 */
package com.os.soft.lztapp.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PreviewFragmentImageBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
