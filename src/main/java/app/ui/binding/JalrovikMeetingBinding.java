/*
 * Gives typed, final access to a call button, a text entry field and two switches from one
 * inflated view tree. inflate creates the tree and passes it to bind. bind resolves each child by
 * id in turn and constructs the binding only when all of them resolve, throwing otherwise.
 */
package app.ui.binding;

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

import uni.UNI0A9200E.R;

/**
 * Binding for R.layout.activity_jalrovik_meeting, with a LinearLayout root and four required
 * children.
 */
public final class JalrovikMeetingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button makeCall;

  @NonNull
  public final EditText number;

  @NonNull
  public final Switch switchAudio;

  @NonNull
  public final Switch switchVideo;

  public JalrovikMeetingBinding(@NonNull LinearLayout rootView, @NonNull Button makeCall,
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
  public static JalrovikMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalrovikMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attaching is requested it happens through
    // addView, so bind still receives the inflated root itself and not parent.
    View root = inflater.inflate(R.layout.activity_jalrovik_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalrovikMeetingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Each null lookup breaks here and leaves id at the failed id. For example, if the number
    // field is missing, id stays R.id.number and the two switches are not searched.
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

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new JalrovikMeetingBinding((LinearLayout) rootView, makeCall, number, switchAudio,
          switchVideo);
    }
    // The message gives the missing view's full resource name, built from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
