/*
 * Exposes the twenty-two named child views of an inflated msg_chat_item_friend_meeting layout: a
 * mix of TextViews, LinearLayouts and two RadiusImageViews under a LinearLayout root. Control runs
 * from either inflate overload into bind, which performs one id lookup per field and stops at the
 * first absent view. Otherwise it calls the private constructor with every reference. Callers then
 * read the public final fields directly. Each one was checked before construction, so none is null
 * on a returned instance, and the set never changes afterwards.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class MsgChatItemFriendMeetingBinding implements ViewBinding {
  /**
   * The view bind received, narrowed to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Parameters follow the same order as the field list. Many neighbours share a type; for example,
   * endTimeHourTv and endTimeYearTv are both TextView. A call with two of them swapped still
   * compiles and silently crosses the fields.
   */
  private MsgChatItemFriendMeetingBinding(@NonNull LinearLayout rootView,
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
    // Assignment is straight from the parameters. The constructor checks nothing itself and relies
    // on bind having rejected nulls.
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
    // Returns the root itself, which the caller adds to a parent when inflate did not attach it.
    return rootView;
  }

  @NonNull
  public static MsgChatItemFriendMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgChatItemFriendMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToParent false and the root is attached afterwards,
    // so bind gets the layout's own root rather than parent. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.msg_chat_item_friend_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatItemFriendMeetingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups follow field order, from acceptBtn first to startTimeYearTv twenty-second. If
    // forbidLayout and refuseBtn are both absent, the break at the sixth lookup means only
    // forbidLayout is reported and refuseBtn is never searched.
    missingId: {
      id = R.id.acceptBtn;
      // Each typed assignment casts the found view. A view of the wrong class under an expected id
      // therefore throws ClassCastException rather than reaching the missing-view report.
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

      // msgArrow and msgAvatar must both be RadiusImageView instances from the xui library.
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

      // This is the last check; passing it means all twenty-two references are non-null.
      id = R.id.startTimeYearTv;
      TextView startTimeYearTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeYearTv == null) {
        break missingId;
      }

      // Reached only when no break fired. The root cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new MsgChatItemFriendMeetingBinding((LinearLayout) rootView, acceptBtn, acceptLayout,
          containerMsgBody, endTimeHourTv, endTimeYearTv, forbidLayout, meetingCardContentLayout,
          meetingDuringTv, meetingInviteCard, meetingNameTv, meetingNumTv, meetingTitleLayout,
          meetingTitleTv, msgArrow, msgAvatar, msgUserName, needReceiptLayout, previewLayout,
          refuseBtn, refuseLayout, startTimeHourTv, startTimeYearTv);
    }
    // id still holds the value assigned just before the failing lookup, so the message names that
    // view's resource, such as the forbidLayout id in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
