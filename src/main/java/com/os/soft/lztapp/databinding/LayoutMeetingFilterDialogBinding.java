/*
 * Holds the meeting filter dialog's LinearLayout root in a mutable field and returns that field
 * from getRoot.
 */
package com.os.soft.lztapp.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutMeetingFilterDialogBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
