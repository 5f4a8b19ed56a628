/*
 * Binds the conference note layout, whose LinearLayout root holds an EditText and a TitleBarView.
 * inflate creates the view and hands it to bind, which looks up both children by id. bind returns
 * a binding only when both children exist, and otherwise throws naming the missing id.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnedex.R;
import com.selnedex.common.widget.bar.TitleBarView;

/**
 * The class contains all binding data for the corresponding view.
 */
public final class ActivityConferenceNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtNote;

  @NonNull
  public final TitleBarView titleBar;

  private ActivityConferenceNoteBinding(@NonNull LinearLayout rootView, @NonNull EditText edtNote,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.edtNote = edtNote;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConferenceNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConferenceNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view itself. parent must therefore be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_conference_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConferenceNoteBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block while id still holds the id that was not
    // found.
    missingId: {
      id = R.id.edtNote;
      EditText edtNote = rootView.findViewById(id);
      if (edtNote == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Casts the root, so the bound view must be a LinearLayout.
      return new ActivityConferenceNoteBinding((LinearLayout) rootView, edtNote, titleBar);
    }
    // For example, if the title bar is absent, id is R.id.titleBar and its resource name appears
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
