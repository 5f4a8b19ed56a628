/*
 * Binds one chat list item, a sound message shown on the sender's side, from
 * R.layout.msg_chat_item_me_sound. bind looks up seven children by id: the body container, two
 * sound containers, arrow and avatar images, the sound icon and the seconds label. The root is
 * cast to LinearLayout after every lookup succeeds. A missing child ends in a NullPointerException
 * that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.imageview.RadiusImageView;

import uni.UNI0A9200E.R;

public final class SoundMessageMeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMsgBody;

  @NonNull
  public final LinearLayout llSound;

  /**
   * Same RadiusImageView type as msgAvatar, but filled from its own id R.id.msgArrow.
   */
  @NonNull
  public final RadiusImageView msgArrow;

  @NonNull
  public final RadiusImageView msgAvatar;

  @NonNull
  public final LinearLayout msgSound;

  @NonNull
  public final ImageView soundMsgImg;

  /**
   * The seconds label is a plain TextView. Text is set by callers, not by the binding.
   */
  @NonNull
  public final TextView txtSeconds;

  public SoundMessageMeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMsgBody, @NonNull LinearLayout llSound,
      @NonNull RadiusImageView msgArrow, @NonNull RadiusImageView msgAvatar,
      @NonNull LinearLayout msgSound, @NonNull ImageView soundMsgImg,
      @NonNull TextView txtSeconds) {
    this.rootView = rootView;
    this.containerMsgBody = containerMsgBody;
    this.llSound = llSound;
    this.msgArrow = msgArrow;
    this.msgAvatar = msgAvatar;
    this.msgSound = msgSound;
    this.soundMsgImg = soundMsgImg;
    this.txtSeconds = txtSeconds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so callers always pass a parent argument and a flag. parent
   * may be null only when attachToParent is false.
   */
  @NonNull
  public static SoundMessageMeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to build layout params. Attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.msg_chat_item_me_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundMessageMeItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block. id then holds the id that was missing, and the
    // exception reports it.
    missingId: {
      id = R.id.containerMsgBody;
      LinearLayout containerMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (containerMsgBody == null) {
        break missingId;
      }

      id = R.id.llSound;
      LinearLayout llSound = ViewBindings.findChildViewById(rootView, id);
      if (llSound == null) {
        break missingId;
      }

      id = R.id.msgArrow;
      RadiusImageView msgArrow = ViewBindings.findChildViewById(rootView, id);
      if (msgArrow == null) {
        break missingId;
      }

      id = R.id.msgAvatar;
      RadiusImageView msgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgAvatar == null) {
        break missingId;
      }

      id = R.id.msgSound;
      LinearLayout msgSound = ViewBindings.findChildViewById(rootView, id);
      if (msgSound == null) {
        break missingId;
      }

      id = R.id.soundMsgImg;
      ImageView soundMsgImg = ViewBindings.findChildViewById(rootView, id);
      if (soundMsgImg == null) {
        break missingId;
      }

      id = R.id.txtSeconds;
      TextView txtSeconds = ViewBindings.findChildViewById(rootView, id);
      if (txtSeconds == null) {
        break missingId;
      }

      // The cast comes last, so a missing child is reported ahead of a root of the wrong type.
      return new SoundMessageMeItemBinding((LinearLayout) rootView, containerMsgBody, llSound,
          msgArrow, msgAvatar, msgSound, soundMsgImg, txtSeconds);
    }
    // getResourceName gives the readable id name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
