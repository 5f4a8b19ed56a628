/*
 * Wraps the activity_qrcode_login layout in one object whose root is a ConstraintLayout. Its eight
 * public fields reference views inside it: a plain View, four TextViews, two ImageViews and a
 * RoundButton. inflate builds the tree, attaches it to the parent only on request, and passes it
 * to bind. bind is the sole caller of the private constructor, so an instance exists only when
 * every view was found. A failed lookup ends binding with a NullPointerException naming the id.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class ActivityQrcodeLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RoundButton loginBtn;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView titleIconTip;

  @NonNull
  public final TextView userName;

  private ActivityQrcodeLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView cancelBtn, @NonNull ImageView closeBtn, @NonNull RoundButton loginBtn,
      @NonNull TextView titleBar, @NonNull ImageView titleIcon, @NonNull TextView titleIconTip,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.bg = bg;
    this.cancelBtn = cancelBtn;
    this.closeBtn = closeBtn;
    this.loginBtn = loginBtn;
    this.titleBar = titleBar;
    this.titleIcon = titleIcon;
    this.titleIconTip = titleIconTip;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has nothing to build layout parameters from, so the root's
   * own layout_ attributes are not applied. The result is also left unattached.
   */
  @NonNull
  public static ActivityQrcodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qrcode_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeLoginBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Ids are checked in declaration order, bg first and userName last. If cancelBtn and titleIcon
    // are both absent, the message names cancelBtn. The lookup's return type is taken from the
    // receiving variable. So a view found with the wrong class, such as a TextView under loginBtn,
    // fails with ClassCastException at its assignment.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      RoundButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleIcon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.titleIconTip;
      TextView titleIconTip = ViewBindings.findChildViewById(rootView, id);
      if (titleIconTip == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ActivityQrcodeLoginBinding((ConstraintLayout) rootView, bg, cancelBtn, closeBtn,
          loginBtn, titleBar, titleIcon, titleIconTip, userName);
    }
    // getResourceName gives the id in package:type/entry form, and that form is what the message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
