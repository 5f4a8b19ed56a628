/*
 * Gives typed access to the pop_pen_setting layout: seven colour RadioButtons, the RadioGroup
 * rgPenColor, a SeekBar for pen thickness and the TextView tv_pen_thick, all under a LinearLayout
 * root. The inflate overloads build the tree and pass it to bind. bind resolves all ten children
 * by ID in a fixed order and constructs the binding only when each one exists. The fields never
 * change after that, and getRoot returns the root.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

public final class PopPenSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each colour button is held directly as well as through the group, so a caller can reach one
   * button without searching the group.
   */
  @NonNull
  public final RadioButton rbBlack;

  @NonNull
  public final RadioButton rbBlue;

  @NonNull
  public final RadioButton rbGray;

  @NonNull
  public final RadioButton rbGreen;

  @NonNull
  public final RadioButton rbOrange;

  @NonNull
  public final RadioButton rbRed;

  @NonNull
  public final RadioButton rbViolet;

  @NonNull
  public final RadioGroup rgPenColor;

  @NonNull
  public final SeekBar seekbarPenThick;

  @NonNull
  public final TextView tvPenThick;

  /**
   * Private; bind calls it only once all ten views are found, so none of these fields is null.
   */
  private PopPenSettingBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbBlack,
      @NonNull RadioButton rbBlue, @NonNull RadioButton rbGray, @NonNull RadioButton rbGreen,
      @NonNull RadioButton rbOrange, @NonNull RadioButton rbRed, @NonNull RadioButton rbViolet,
      @NonNull RadioGroup rgPenColor, @NonNull SeekBar seekbarPenThick,
      @NonNull TextView tvPenThick) {
    this.rootView = rootView;
    this.rbBlack = rbBlack;
    this.rbBlue = rbBlue;
    this.rbGray = rbGray;
    this.rbGreen = rbGreen;
    this.rbOrange = rbOrange;
    this.rbRed = rbRed;
    this.rbViolet = rbViolet;
    this.rgPenColor = rgPenColor;
    this.seekbarPenThick = seekbarPenThick;
    this.tvPenThick = tvPenThick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that suit parent.
    // The separate addView then attaches it only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.pop_pen_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPenSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The buttons are looked up before the group, seekbar and label, so with rbBlue and rgPenColor
    // both missing, the exception names rbBlue.
    missingId: {
      id = R.id.rbBlack;
      RadioButton rbBlack = ViewBindings.findChildViewById(rootView, id);
      if (rbBlack == null) {
        break missingId;
      }

      id = R.id.rbBlue;
      RadioButton rbBlue = ViewBindings.findChildViewById(rootView, id);
      if (rbBlue == null) {
        break missingId;
      }

      id = R.id.rbGray;
      RadioButton rbGray = ViewBindings.findChildViewById(rootView, id);
      if (rbGray == null) {
        break missingId;
      }

      id = R.id.rbGreen;
      RadioButton rbGreen = ViewBindings.findChildViewById(rootView, id);
      if (rbGreen == null) {
        break missingId;
      }

      id = R.id.rbOrange;
      RadioButton rbOrange = ViewBindings.findChildViewById(rootView, id);
      if (rbOrange == null) {
        break missingId;
      }

      id = R.id.rbRed;
      RadioButton rbRed = ViewBindings.findChildViewById(rootView, id);
      if (rbRed == null) {
        break missingId;
      }

      id = R.id.rbViolet;
      RadioButton rbViolet = ViewBindings.findChildViewById(rootView, id);
      if (rbViolet == null) {
        break missingId;
      }

      id = R.id.rgPenColor;
      RadioGroup rgPenColor = ViewBindings.findChildViewById(rootView, id);
      if (rgPenColor == null) {
        break missingId;
      }

      id = R.id.seekbar_pen_thick;
      SeekBar seekbarPenThick = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPenThick == null) {
        break missingId;
      }

      id = R.id.tv_pen_thick;
      TextView tvPenThick = ViewBindings.findChildViewById(rootView, id);
      if (tvPenThick == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout; a root of another type fails here, after every lookup has
      // already passed.
      return new PopPenSettingBinding((LinearLayout) rootView, rbBlack, rbBlue, rbGray, rbGreen,
          rbOrange, rbRed, rbViolet, rgPenColor, seekbarPenThick, tvPenThick);
    }
    // Resolves the ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
