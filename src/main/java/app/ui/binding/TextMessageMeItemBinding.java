/*
 * Binds a chat list item for a text message on the sender's side, from
 * R.layout.msg_chat_item_me_text. bind finds five children by id (body container, arrow, avatar, a
 * FrameLayout and its text view) and stores them with the root cast to LinearLayout. If a lookup
 * returns null, it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.imageview.RadiusImageView;

import uni.UNI0A9200E.R;

public final class TextMessageMeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMsgBody;

  @NonNull
  public final RadiusImageView msgArrow;

  @NonNull
  public final RadiusImageView msgAvatar;

  /**
   * A FrameLayout, distinct from the TextView in msgTextMeTv, which has its own id.
   */
  @NonNull
  public final FrameLayout msgText;

  @NonNull
  public final TextView msgTextMeTv;

  public TextMessageMeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMsgBody, @NonNull RadiusImageView msgArrow,
      @NonNull RadiusImageView msgAvatar, @NonNull FrameLayout msgText,
      @NonNull TextView msgTextMeTv) {
    this.rootView = rootView;
    this.containerMsgBody = containerMsgBody;
    this.msgArrow = msgArrow;
    this.msgAvatar = msgAvatar;
    this.msgText = msgText;
    this.msgTextMeTv = msgTextMeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate variant, so there is no parentless shortcut. attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static TextMessageMeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. The explicit addView below does the
    // attaching only when asked.
    View root = inflater.inflate(R.layout.msg_chat_item_me_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMessageMeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it pointing at the failed one.
    missingId: {
      id = R.id.containerMsgBody;
      LinearLayout containerMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (containerMsgBody == null) {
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

      id = R.id.msgText;
      FrameLayout msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.msgTextMeTv;
      TextView msgTextMeTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTextMeTv == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all five lookups pass.
      return new TextMessageMeItemBinding((LinearLayout) rootView, containerMsgBody, msgArrow,
          msgAvatar, msgText, msgTextMeTv);
    }
    // The message uses the resource name rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
