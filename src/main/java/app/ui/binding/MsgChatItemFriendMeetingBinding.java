/*
 * Holds references to every view of the msg_chat_item_friend_meeting layout: a LinearLayout root
 * and twenty-two required children, with TextViews, LinearLayouts and two RadiusImageViews among
 * them. inflate inflates the layout against an optional parent and calls bind. bind looks up each
 * child in the same alphabetical order as the constructor's parameters. If every lookup succeeds,
 * the views go into final fields through the constructor. The first failure stops the scan and
 * throws a NullPointerException naming that id. Instances carry no other state than these
 * references.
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

public final class MsgChatItemFriendMeetingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * acceptBtn and refuseBtn are typed TextView, so the layout must declare those ids on TextView
   * or a subclass of it.
   */
  @NonNull
  public final TextView acceptBtn;

  @NonNull
  public final LinearLayout acceptLayout;

  @NonNull
  public final LinearLayout containerMsgBody;

  @NonNull
  public final TextView endTimeHourTv;

  @NonNull
  public final TextView endTimeYearTv;

  @NonNull
  public final LinearLayout forbidLayout;

  @NonNull
  public final LinearLayout meetingCardContentLayout;

  @NonNull
  public final TextView meetingDuringTv;

  @NonNull
  public final LinearLayout meetingInviteCard;

  @NonNull
  public final TextView meetingNameTv;

  @NonNull
  public final TextView meetingNumTv;

  @NonNull
  public final LinearLayout meetingTitleLayout;

  @NonNull
  public final TextView meetingTitleTv;

  /**
   * msgArrow is typed RadiusImageView, like msgAvatar, so the layout must use that class for both
   * ids.
   */
  @NonNull
  public final RadiusImageView msgArrow;

  @NonNull
  public final RadiusImageView msgAvatar;

  @NonNull
  public final TextView msgUserName;

  @NonNull
  public final LinearLayout needReceiptLayout;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final TextView refuseBtn;

  @NonNull
  public final LinearLayout refuseLayout;

  @NonNull
  public final TextView startTimeHourTv;

  @NonNull
  public final TextView startTimeYearTv;

  /**
   * Parameter order must match the argument list in bind. Many parameters share the types TextView
   * and LinearLayout, so swapping two of the same type still compiles but puts a view in the wrong
   * field.
   */
  public MsgChatItemFriendMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceptBtn, @NonNull LinearLayout acceptLayout,
      @NonNull LinearLayout containerMsgBody, @NonNull TextView endTimeHourTv,
      @NonNull TextView endTimeYearTv, @NonNull LinearLayout forbidLayout,
      @NonNull LinearLayout meetingCardContentLayout, @NonNull TextView meetingDuringTv,
      @NonNull LinearLayout meetingInviteCard, @NonNull TextView meetingNameTv,
      @NonNull TextView meetingNumTv, @NonNull LinearLayout meetingTitleLayout,
      @NonNull TextView meetingTitleTv, @NonNull RadiusImageView msgArrow,
      @NonNull RadiusImageView msgAvatar, @NonNull TextView msgUserName,
      @NonNull LinearLayout needReceiptLayout, @NonNull LinearLayout previewLayout,
      @NonNull TextView refuseBtn, @NonNull LinearLayout refuseLayout,
      @NonNull TextView startTimeHourTv, @NonNull TextView startTimeYearTv) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.acceptLayout = acceptLayout;
    this.containerMsgBody = containerMsgBody;
    this.endTimeHourTv = endTimeHourTv;
    this.endTimeYearTv = endTimeYearTv;
    this.forbidLayout = forbidLayout;
    this.meetingCardContentLayout = meetingCardContentLayout;
    this.meetingDuringTv = meetingDuringTv;
    this.meetingInviteCard = meetingInviteCard;
    this.meetingNameTv = meetingNameTv;
    this.meetingNumTv = meetingNumTv;
    this.meetingTitleLayout = meetingTitleLayout;
    this.meetingTitleTv = meetingTitleTv;
    this.msgArrow = msgArrow;
    this.msgAvatar = msgAvatar;
    this.msgUserName = msgUserName;
    this.needReceiptLayout = needReceiptLayout;
    this.previewLayout = previewLayout;
    this.refuseBtn = refuseBtn;
    this.refuseLayout = refuseLayout;
    this.startTimeHourTv = startTimeHourTv;
    this.startTimeYearTv = startTimeYearTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatItemFriendMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Passing false keeps the returned view as the layout
    // root, which bind needs, rather than the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.msg_chat_item_friend_meeting, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemFriendMeetingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup searches the views below rootView. Binding once per inflated layout and keeping
    // the instance avoids repeating twenty-two searches.
    missingId: {
      id = R.id.acceptBtn;
      // Assigning the result to TextView casts it. A view with this id but of a non-TextView type
      // throws ClassCastException instead of reaching the null check.
      TextView acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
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

      id = R.id.endTimeHourTv;
      TextView endTimeHourTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeHourTv == null) {
        break missingId;
      }

      id = R.id.endTimeYearTv;
      TextView endTimeYearTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeYearTv == null) {
        break missingId;
      }

      // forbidLayout, needReceiptLayout and previewLayout are all required like the rest; a layout
      // variant lacking any of them cannot be bound by this class.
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
      TextView meetingDuringTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingDuringTv == null) {
        break missingId;
      }

      id = R.id.meetingInviteCard;
      LinearLayout meetingInviteCard = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteCard == null) {
        break missingId;
      }

      id = R.id.meetingNameTv;
      TextView meetingNameTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingNameTv == null) {
        break missingId;
      }

      id = R.id.meetingNumTv;
      TextView meetingNumTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingNumTv == null) {
        break missingId;
      }

      id = R.id.meetingTitleLayout;
      LinearLayout meetingTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitleLayout == null) {
        break missingId;
      }

      id = R.id.meetingTitleTv;
      TextView meetingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitleTv == null) {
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

      id = R.id.msgUserName;
      TextView msgUserName = ViewBindings.findChildViewById(rootView, id);
      if (msgUserName == null) {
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
      TextView refuseBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseBtn == null) {
        break missingId;
      }

      id = R.id.refuseLayout;
      LinearLayout refuseLayout = ViewBindings.findChildViewById(rootView, id);
      if (refuseLayout == null) {
        break missingId;
      }

      id = R.id.startTimeHourTv;
      TextView startTimeHourTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeHourTv == null) {
        break missingId;
      }

      id = R.id.startTimeYearTv;
      TextView startTimeYearTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeYearTv == null) {
        break missingId;
      }

      // Reached only after all twenty-two views are found. The cast requires the root to be a
      // LinearLayout. Arguments keep the alphabetical order of the lookups and the constructor
      // parameters.
      return new MsgChatItemFriendMeetingBinding((LinearLayout) rootView, acceptBtn, acceptLayout,
          containerMsgBody, endTimeHourTv, endTimeYearTv, forbidLayout, meetingCardContentLayout,
          meetingDuringTv, meetingInviteCard, meetingNameTv, meetingNumTv, meetingTitleLayout,
          meetingTitleTv, msgArrow, msgAvatar, msgUserName, needReceiptLayout, previewLayout,
          refuseBtn, refuseLayout, startTimeHourTv, startTimeYearTv);
    }
    // id keeps the value of the failed step. For example, if acceptBtn exists but acceptLayout
    // does not, the scan breaks at the second step and the message names acceptLayout's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
