/*
 * Binds the msg_chat_item_me_meeting layout, a LinearLayout root with twenty-one required
 * children: ten TextViews, nine LinearLayouts and two RadiusImageViews. inflate creates the tree
 * and passes it to bind, which resolves every child by id in alphabetical order of the id names
 * and then builds the binding through the positional constructor. The instance stores only
 * references, so the fields stay valid as long as the inflated views do. Any missing child ends
 * bind with a NullPointerException that names the first id not found, and no binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.imageview.RadiusImageView;

import uni.UNI0A9200E.R;

public final class MsgChatItemMeMeetingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.acceptBtn and typed as TextView, so the id must be on a TextView or one of its
   * subclasses.
   */
  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final LinearLayout acceptLayout;

  @NonNull
  public final LinearLayout containerMsgBody;

  @NonNull
  public final TextView endTimeHourText;

  @NonNull
  public final TextView endTimeYearText;

  @NonNull
  public final LinearLayout forbidLayout;

  @NonNull
  public final LinearLayout meetingCardContentLayout;

  @NonNull
  public final TextView meetingDuringText;

  @NonNull
  public final LinearLayout meetingInviteCard;

  @NonNull
  public final TextView meetingNameText;

  @NonNull
  public final TextView meetingNumText;

  @NonNull
  public final LinearLayout meetingTitleLayout;

  @NonNull
  public final TextView meetingTitleText;

  /**
   * msgArrowImage and msgAvatarImage share the type RadiusImageView, so only their ids, msgArrow
   * and msgAvatar, keep them apart.
   */
  @NonNull
  public final RadiusImageView msgArrowImage;

  @NonNull
  public final RadiusImageView msgAvatarImage;

  @NonNull
  public final LinearLayout needReceiptLayout;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final TextView refuseButton;

  @NonNull
  public final LinearLayout refuseLayout;

  @NonNull
  public final TextView startTimeHourText;

  @NonNull
  public final TextView startTimeYearText;

  /**
   * Ten parameters are TextViews and nine are LinearLayouts, so the argument order in bind must
   * match this list exactly. A swap between two of the same type compiles and silently binds the
   * wrong view to a field.
   */
  public MsgChatItemMeMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceptButton, @NonNull LinearLayout acceptLayout,
      @NonNull LinearLayout containerMsgBody, @NonNull TextView endTimeHourText,
      @NonNull TextView endTimeYearText, @NonNull LinearLayout forbidLayout,
      @NonNull LinearLayout meetingCardContentLayout, @NonNull TextView meetingDuringText,
      @NonNull LinearLayout meetingInviteCard, @NonNull TextView meetingNameText,
      @NonNull TextView meetingNumText, @NonNull LinearLayout meetingTitleLayout,
      @NonNull TextView meetingTitleText, @NonNull RadiusImageView msgArrowImage,
      @NonNull RadiusImageView msgAvatarImage, @NonNull LinearLayout needReceiptLayout,
      @NonNull LinearLayout previewLayout, @NonNull TextView refuseButton,
      @NonNull LinearLayout refuseLayout, @NonNull TextView startTimeHourText,
      @NonNull TextView startTimeYearText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptLayout = acceptLayout;
    this.containerMsgBody = containerMsgBody;
    this.endTimeHourText = endTimeHourText;
    this.endTimeYearText = endTimeYearText;
    this.forbidLayout = forbidLayout;
    this.meetingCardContentLayout = meetingCardContentLayout;
    this.meetingDuringText = meetingDuringText;
    this.meetingInviteCard = meetingInviteCard;
    this.meetingNameText = meetingNameText;
    this.meetingNumText = meetingNumText;
    this.meetingTitleLayout = meetingTitleLayout;
    this.meetingTitleText = meetingTitleText;
    this.msgArrowImage = msgArrowImage;
    this.msgAvatarImage = msgAvatarImage;
    this.needReceiptLayout = needReceiptLayout;
    this.previewLayout = previewLayout;
    this.refuseButton = refuseButton;
    this.refuseLayout = refuseLayout;
    this.startTimeHourText = startTimeHourText;
    this.startTimeYearText = startTimeYearText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatItemMeMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching is always deferred to the check
    // below. With attachToParent false, the caller decides where the root goes, and parent may be
    // null.
    View root = inflater.inflate(R.layout.msg_chat_item_me_meeting, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemMeMeetingBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out to the exception below.
    missingId: {
      // The lookups go in alphabetical order of the id names, from acceptBtn to startTimeYearTv.
      // When several are missing, the alphabetically first one is reported. With both forbidLayout
      // and previewLayout absent, the message names forbidLayout.
      id = R.id.acceptBtn;
      // findChildViewById casts to the declared type, so an acceptBtn view of another class throws
      // ClassCastException rather than breaking out to the missing-view error.
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.acceptLayout;
      LinearLayout acceptLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptLayout == null) {
        break missingId;
      }

      id = R.id.containerMsgBody;
      LinearLayout containerMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (containerMsgBody == null) {
        break missingId;
      }

      // The two time rows split hour and year into separate TextViews for the end time here and
      // for the start time further down. All four are required.
      id = R.id.endTimeHourTv;
      TextView endTimeHourText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeHourText == null) {
        break missingId;
      }

      id = R.id.endTimeYearTv;
      TextView endTimeYearText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeYearText == null) {
        break missingId;
      }

      id = R.id.forbidLayout;
      LinearLayout forbidLayout = ViewBindings.findChildViewById(rootView, id);
      if (forbidLayout == null) {
        break missingId;
      }

      id = R.id.meetingCardContentLayout;
      LinearLayout meetingCardContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingCardContentLayout == null) {
        break missingId;
      }

      id = R.id.meetingDuringTv;
      TextView meetingDuringText = ViewBindings.findChildViewById(rootView, id);
      if (meetingDuringText == null) {
        break missingId;
      }

      id = R.id.meetingInviteCard;
      LinearLayout meetingInviteCard = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteCard == null) {
        break missingId;
      }

      id = R.id.meetingNameTv;
      TextView meetingNameText = ViewBindings.findChildViewById(rootView, id);
      if (meetingNameText == null) {
        break missingId;
      }

      id = R.id.meetingNumTv;
      TextView meetingNumText = ViewBindings.findChildViewById(rootView, id);
      if (meetingNumText == null) {
        break missingId;
      }

      id = R.id.meetingTitleLayout;
      LinearLayout meetingTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitleLayout == null) {
        break missingId;
      }

      id = R.id.meetingTitleTv;
      TextView meetingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitleText == null) {
        break missingId;
      }

      // Both image lookups return RadiusImageView, and a plain ImageView under either id fails the
      // cast.
      id = R.id.msgArrow;
      RadiusImageView msgArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (msgArrowImage == null) {
        break missingId;
      }

      id = R.id.msgAvatar;
      RadiusImageView msgAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (msgAvatarImage == null) {
        break missingId;
      }

      id = R.id.needReceiptLayout;
      LinearLayout needReceiptLayout = ViewBindings.findChildViewById(rootView, id);
      if (needReceiptLayout == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.refuseBtn;
      TextView refuseButton = ViewBindings.findChildViewById(rootView, id);
      if (refuseButton == null) {
        break missingId;
      }

      id = R.id.refuseLayout;
      LinearLayout refuseLayout = ViewBindings.findChildViewById(rootView, id);
      if (refuseLayout == null) {
        break missingId;
      }

      id = R.id.startTimeHourTv;
      TextView startTimeHourText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeHourText == null) {
        break missingId;
      }

      id = R.id.startTimeYearTv;
      TextView startTimeYearText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeYearText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twenty-one children are found, so a
      // different root class surfaces as ClassCastException at this point.
      return new MsgChatItemMeMeetingBinding((LinearLayout) rootView, acceptButton, acceptLayout,
          containerMsgBody, endTimeHourText, endTimeYearText, forbidLayout,
          meetingCardContentLayout, meetingDuringText, meetingInviteCard, meetingNameText,
          meetingNumText, meetingTitleLayout, meetingTitleText, msgArrowImage, msgAvatarImage,
          needReceiptLayout, previewLayout, refuseButton, refuseLayout, startTimeHourText,
          startTimeYearText);
    }
    // id holds the value of the step that broke out. getResourceName renders it as
    // package:id/name, for example ending in id/meetingNumTv when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
