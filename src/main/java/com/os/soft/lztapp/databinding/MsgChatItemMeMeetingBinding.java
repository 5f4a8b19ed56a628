/*
 * Gives typed, ready-made references to the views of the msg_chat_item_me_meeting layout, so
 * callers do not have to look them up themselves. An instance comes either from inflate, which
 * builds the layout and then hands it to bind, or from bind on a view tree the caller already has.
 * bind looks up twenty-one child views by ID in a fixed order. It stops and throws at the first
 * one it cannot find, so a binding exists only when every view was found. The fields are set once
 * in the private constructor, and getRoot returns the LinearLayout the lookups ran against.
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

public final class MsgChatItemMeMeetingBinding implements ViewBinding {
  /**
   * Top of the bound tree. It stays private and is reached only through getRoot, while the child
   * views below are public so callers can read or change them directly.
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

  /**
   * msgArrow and msgAvatar are typed as the xui RadiusImageView. A view under these IDs must be
   * that class or a subclass; a plain ImageView is not enough.
   */
  @NonNull
  public final RadiusImageView msgArrow;

  @NonNull
  public final RadiusImageView msgAvatar;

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
   * Private, so every instance goes through bind, which passes a view only after checking it is
   * not null. Many parameters share a type (TextView or LinearLayout). Swapping two of them in the
   * call from bind would still compile, but it would wire the wrong views to the fields.
   */
  private MsgChatItemMeMeetingBinding(@NonNull LinearLayout rootView, @NonNull TextView acceptBtn,
      @NonNull LinearLayout acceptLayout, @NonNull LinearLayout containerMsgBody,
      @NonNull TextView endTimeHourTv, @NonNull TextView endTimeYearTv,
      @NonNull LinearLayout forbidLayout, @NonNull LinearLayout meetingCardContentLayout,
      @NonNull TextView meetingDuringTv, @NonNull LinearLayout meetingInviteCard,
      @NonNull TextView meetingNameTv, @NonNull TextView meetingNumTv,
      @NonNull LinearLayout meetingTitleLayout, @NonNull TextView meetingTitleTv,
      @NonNull RadiusImageView msgArrow, @NonNull RadiusImageView msgAvatar,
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
    this.needReceiptLayout = needReceiptLayout;
    this.previewLayout = previewLayout;
    this.refuseBtn = refuseBtn;
    this.refuseLayout = refuseLayout;
    this.startTimeHourTv = startTimeHourTv;
    this.startTimeYearTv = startTimeYearTv;
  }

  /**
   * Meets the ViewBinding contract. The returned object is the same view that bind received, cast
   * to LinearLayout. For an inflated binding, this is the view the caller adds to a list or
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The root's layout_width and layout_height are
   * then not turned into layout params, and the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static MsgChatItemMeMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each call inflates a new view tree and returns a new binding for it; nothing is cached between
   * calls.
   */
  @NonNull
  public static MsgChatItemMeMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params for the root without adding it yet.
    View root = inflater.inflate(R.layout.msg_chat_item_me_meeting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The ID checks run on the new tree. A layout that lacks any required ID throws here instead
    // of returning a partial binding.
    return bind(root);
  }

  /**
   * Returns a binding only if all twenty-one IDs resolve under rootView. rootView itself must be a
   * LinearLayout because of the cast at construction.
   */
  @NonNull
  public static MsgChatItemMeMeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this block early, skips the return and falls to the error code below, with id
    // still holding the ID whose lookup failed. For example, if acceptBtn is found but
    // acceptLayout is not, id equals R.id.acceptLayout at the break, and no later ID is searched.
    missingId: {
      // id is written before each lookup rather than after, so a break always reports the ID just
      // searched for.
      id = R.id.acceptBtn;
      // The generic result is assigned to a TextView. A view of another type under this ID raises
      // ClassCastException here instead of taking the null break.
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

      // Reached only after every lookup returned non-null. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new MsgChatItemMeMeetingBinding((LinearLayout) rootView, acceptBtn, acceptLayout,
          containerMsgBody, endTimeHourTv, endTimeYearTv, forbidLayout, meetingCardContentLayout,
          meetingDuringTv, meetingInviteCard, meetingNameTv, meetingNumTv, meetingTitleLayout,
          meetingTitleTv, msgArrow, msgAvatar, needReceiptLayout, previewLayout, refuseBtn,
          refuseLayout, startTimeHourTv, startTimeYearTv);
    }
    // Turns the numeric ID into its full resource name for the message. For example,
    // R.id.refuseBtn gives a string of the form package:id/refuseBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is unchecked, so callers need no throws clause. It surfaces at bind or inflate
    // time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
