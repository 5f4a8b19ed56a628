/*
 * Holds typed, non-null references to the views of a face-setting dialog layout: a title and
 * description, a radio group with two radio buttons, two switches, a close image, a beauty section
 * and two dividers. A concrete subclass supplies the views already found in the inflated layout.
 * It passes the binding component, root view and local field count up to ViewDataBinding, and this
 * class only stores the views.
 */
package com.jalrovik.uisdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFaceSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RelativeLayout beautyLayout;

  @NonNull
  public final RadioButton radioFirst;

  @NonNull
  public final RadioButton radioSecond;

  @NonNull
  public final Switch switchFirst;

  @NonNull
  public final Switch switchSecond;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * The super call must come first, as Java requires. Every field is final, so each view reference
   * is fixed here for the lifetime of this binding. Callers read the fields directly rather than
   * looking views up again.
   */
  public DialogFaceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, RadioGroup radioGroup, ImageView closeImage, RelativeLayout beautyLayout,
      RadioButton radioFirst, RadioButton radioSecond, Switch switchFirst, Switch switchSecond,
      TextView titleText, TextView descText, View dividerTop, View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.radioGroup = radioGroup;
    this.closeImage = closeImage;
    this.beautyLayout = beautyLayout;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.switchFirst = switchFirst;
    this.switchSecond = switchSecond;
    this.titleText = titleText;
    this.descText = descText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

}
