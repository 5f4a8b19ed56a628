/*
 * Binds the msg_tlk_session_item layout to eleven typed child-view fields plus the root. inflate
 * inflates the layout and delegates to bind, which resolves each child by id in declaration order
 * and passes them all to the private constructor. The fields are final, so a binding keeps
 * pointing at the views found at bind time.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class MsgTlkSessionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameHeadContainer;

  @NonNull
  public final RadiusImageView imgBadge;

  @NonNull
  public final RadiusImageView imgHeadView;

  @NonNull
  public final ImageView imgNoticeOff;

  @NonNull
  public final ImageView sendStateImg;

  @NonNull
  public final LinearLayout tlkItem;

  @NonNull
  public final TextView txtJob;

  @NonNull
  public final CardView txtJobContainer;

  @NonNull
  public final TextView txtMsgContent;

  @NonNull
  public final TextView txtMsgTime;

  @NonNull
  public final TextView txtName;

  /**
   * The constructor is private, so instances only come from bind, which calls it after every
   * lookup has succeeded. Every field is therefore non-null for the life of the binding.
   */
  private MsgTlkSessionItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameHeadContainer, @NonNull RadiusImageView imgBadge,
      @NonNull RadiusImageView imgHeadView, @NonNull ImageView imgNoticeOff,
      @NonNull ImageView sendStateImg, @NonNull LinearLayout tlkItem, @NonNull TextView txtJob,
      @NonNull CardView txtJobContainer, @NonNull TextView txtMsgContent,
      @NonNull TextView txtMsgTime, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.frameHeadContainer = frameHeadContainer;
    this.imgBadge = imgBadge;
    this.imgHeadView = imgHeadView;
    this.imgNoticeOff = imgNoticeOff;
    this.sendStateImg = sendStateImg;
    this.tlkItem = tlkItem;
    this.txtJob = txtJob;
    this.txtJobContainer = txtJobContainer;
    this.txtMsgContent = txtMsgContent;
    this.txtMsgTime = txtMsgTime;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgTlkSessionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the layout_
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgTlkSessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only provides LayoutParams. Attaching
    // is done separately by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.msg_tlk_session_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgTlkSessionItemBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, every lookup sets id before searching and breaks out on null, so the
    // throw after the block reports the first view missing in this order. If frameHeadContainer
    // and imgBadge exist but imgHeadView does not, the message names imgHeadView and the later
    // views are never searched.
    missingId: {
      id = R.id.frameHeadContainer;
      FrameLayout frameHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameHeadContainer == null) {
        break missingId;
      }

      id = R.id.imgBadge;
      RadiusImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.imgHeadView;
      RadiusImageView imgHeadView = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadView == null) {
        break missingId;
      }

      id = R.id.imgNoticeOff;
      ImageView imgNoticeOff = ViewBindings.findChildViewById(rootView, id);
      if (imgNoticeOff == null) {
        break missingId;
      }

      id = R.id.sendStateImg;
      ImageView sendStateImg = ViewBindings.findChildViewById(rootView, id);
      if (sendStateImg == null) {
        break missingId;
      }

      // tlkItem is a LinearLayout child found by id like the others. The root, also a
      // LinearLayout, is not looked up but cast at construction.
      id = R.id.tlkItem;
      LinearLayout tlkItem = ViewBindings.findChildViewById(rootView, id);
      if (tlkItem == null) {
        break missingId;
      }

      id = R.id.txtJob;
      TextView txtJob = ViewBindings.findChildViewById(rootView, id);
      if (txtJob == null) {
        break missingId;
      }

      id = R.id.txtJobContainer;
      CardView txtJobContainer = ViewBindings.findChildViewById(rootView, id);
      if (txtJobContainer == null) {
        break missingId;
      }

      id = R.id.txtMsgContent;
      TextView txtMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgContent == null) {
        break missingId;
      }

      id = R.id.txtMsgTime;
      TextView txtMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgTime == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout fails
      // here with ClassCastException, even after all eleven lookups succeed.
      return new MsgTlkSessionItemBinding((LinearLayout) rootView, frameHeadContainer, imgBadge,
          imgHeadView, imgNoticeOff, sendStateImg, tlkItem, txtJob, txtJobContainer, txtMsgContent,
          txtMsgTime, txtName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
