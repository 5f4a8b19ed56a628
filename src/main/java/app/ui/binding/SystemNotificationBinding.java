/*
 * Turns the msg_chat_item_system_notification layout, rooted at a LinearLayout, into typed views:
 * a ConstraintLayout body, three text views for title, content and action, and a further
 * LinearLayout. inflate creates the tree and passes it to bind. bind must find all five children
 * beneath the root or it throws naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uni.UNI0A9200E.R;

public final class SystemNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Resolved from R.id.containerMsgBody.
   */
  @NonNull
  public final ConstraintLayout bodyContainer;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Resolved from R.id.msgSystemNotification. Because findChildViewById searches beneath the root
   * only, this is a descendant and never rootView itself.
   */
  @NonNull
  public final LinearLayout systemNotification;

  public SystemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bodyContainer, @NonNull TextView actionText,
      @NonNull TextView contentText, @NonNull TextView titleText,
      @NonNull LinearLayout systemNotification) {
    this.rootView = rootView;
    this.bodyContainer = bodyContainer;
    this.actionText = actionText;
    this.contentText = contentText;
    this.titleText = titleText;
    this.systemNotification = systemNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the inflated root to parent, so parent must be non-null then.
    View root = inflater.inflate(R.layout.msg_chat_item_system_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemNotificationBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the missing view in the exception below.
    int id;
    // The order is containerMsgBody, msgCardAction, msgCardContent, msgCardTitle,
    // msgSystemNotification, and it stops at the first null. If msgCardContent is missing, the
    // exception names it without checking the two later ids.
    missingId: {
      id = R.id.containerMsgBody;
      ConstraintLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.msgCardAction;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.msgCardContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.msgCardTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.msgSystemNotification;
      LinearLayout systemNotification = ViewBindings.findChildViewById(rootView, id);
      if (systemNotification == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new SystemNotificationBinding((LinearLayout) rootView, bodyContainer, actionText,
          contentText, titleText, systemNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
