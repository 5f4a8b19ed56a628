/*
 * Wraps the activity_jalrovik_meeting layout in one object with typed references to its root
 * LinearLayout, a Button, an EditText and two Switch views. Both inflate overloads build the tree
 * with the inflater, attach it to a parent only if asked, then pass it to bind. bind is the only
 * caller of the private constructor. It resolves the four ids in a fixed order and throws at the
 * first one it cannot find.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

/**
 * Binds activity_jalrovik_meeting. All four view fields are non-null once an instance exists,
 * because the constructor runs only after every lookup succeeds.
 */
public final class ActivityJalrovikMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button makeCall;

  @NonNull
  public final EditText number;

  @NonNull
  public final Switch switchAudio;

  @NonNull
  public final Switch switchVideo;

  private ActivityJalrovikMeetingBinding(@NonNull LinearLayout rootView, @NonNull Button makeCall,
      @NonNull EditText number, @NonNull Switch switchAudio, @NonNull Switch switchVideo) {
    this.rootView = rootView;
    this.makeCall = makeCall;
    this.number = number;
    this.switchAudio = switchAudio;
    this.switchVideo = switchVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJalrovikMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater with attachToRoot false, so it can supply layout parameters
   * without the view being attached. When attachToParent is true, parent must be non-null, because
   * addView is then called on it.
   */
  @NonNull
  public static ActivityJalrovikMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_jalrovik_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJalrovikMeetingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A failed lookup breaks out of this block and skips the return. If both number and
    // switch_audio are absent, only number is named, since it is checked first.
    missingId: {
      id = R.id.make_call;
      Button makeCall = ViewBindings.findChildViewById(rootView, id);
      if (makeCall == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.switch_audio;
      Switch switchAudio = ViewBindings.findChildViewById(rootView, id);
      if (switchAudio == null) {
        break missingId;
      }

      id = R.id.switch_video;
      Switch switchVideo = ViewBindings.findChildViewById(rootView, id);
      if (switchVideo == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityJalrovikMeetingBinding((LinearLayout) rootView, makeCall, number,
          switchAudio, switchVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
