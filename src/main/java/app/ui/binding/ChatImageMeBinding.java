/*
 * Gives typed access to the views of the msg_chat_item_me_img layout: two LinearLayout containers,
 * a BubbleImageView and two RadiusImageView children below a LinearLayout root. inflate builds the
 * layout under an optional parent, attaching only on request, and passes its root to bind. bind
 * finds the five children by ID and builds the instance from them, or throws naming the first ID
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.core.widget.BubbleImageView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import uni.UNI0A9200E.R;

public final class ChatImageMeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMsgBody;

  @NonNull
  public final BubbleImageView imageView;

  @NonNull
  public final RadiusImageView msgArrow;

  @NonNull
  public final RadiusImageView msgAvatar;

  @NonNull
  public final LinearLayout msgContent;

  public ChatImageMeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerMsgBody, @NonNull BubbleImageView imageView,
      @NonNull RadiusImageView msgArrow, @NonNull RadiusImageView msgAvatar,
      @NonNull LinearLayout msgContent) {
    this.rootView = rootView;
    this.containerMsgBody = containerMsgBody;
    this.imageView = imageView;
    this.msgArrow = msgArrow;
    this.msgAvatar = msgAvatar;
    this.msgContent = msgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here. A caller that passes a parent with attachToParent
   * false gets a root whose layout parameters were resolved against that parent but which is not
   * yet added to it.
   */
  @NonNull
  public static ChatImageMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the returned view is the layout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.msg_chat_item_me_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImageMeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, and the first null breaks out with that id. A layout missing
    // both msgArrow and msgAvatar therefore reports msgArrow.
    missingId: {
      id = R.id.containerMsgBody;
      LinearLayout containerMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (containerMsgBody == null) {
        break missingId;
      }

      id = R.id.imageView;
      BubbleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.msgArrow;
      // msgArrow and msgAvatar share the RadiusImageView type and differ only by ID, so exchanging
      // those IDs in the layout would exchange the fields without any error here.
      RadiusImageView msgArrow = ViewBindings.findChildViewById(rootView, id);
      if (msgArrow == null) {
        break missingId;
      }

      id = R.id.msgAvatar;
      RadiusImageView msgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgAvatar == null) {
        break missingId;
      }

      id = R.id.msgContent;
      LinearLayout msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      // Every lookup returned non-null by this point; the root cast still throws if the view given
      // to bind is not a LinearLayout.
      return new ChatImageMeBinding((LinearLayout) rootView, containerMsgBody, imageView, msgArrow,
          msgAvatar, msgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
