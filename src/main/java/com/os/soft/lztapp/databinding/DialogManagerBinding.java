/*
 * Binds the dialog_manager layout, exposing two RelativeLayout containers, two text views and six
 * image views. Most fields come in pairs: dmTvTxt, ivBottom, ivMic and ivVoice each have a
 * counterpart ending in Off, and dmRlBg has dmRlBg2. bind requires both members of every pair. As
 * in the other bindings, inflate produces the layout's own root and hands it to bind, which
 * resolves ten children in a fixed order and throws on the first one absent.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

public final class DialogManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * dmRlBg and dmRlBg2 are RelativeLayouts found inside the root. They are separate from rootView,
   * which is the layout's top element.
   */
  @NonNull
  public final RelativeLayout dmRlBg;

  @NonNull
  public final RelativeLayout dmRlBg2;

  @NonNull
  public final TextView dmTvTxt;

  @NonNull
  public final TextView dmTvTxtOff;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivBottomOff;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivMicOff;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivVoiceOff;

  /**
   * Private. The root and the ten children arrive in the same order as the field declarations, and
   * bind is the only caller.
   */
  private DialogManagerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dmRlBg,
      @NonNull RelativeLayout dmRlBg2, @NonNull TextView dmTvTxt, @NonNull TextView dmTvTxtOff,
      @NonNull ImageView ivBottom, @NonNull ImageView ivBottomOff, @NonNull ImageView ivMic,
      @NonNull ImageView ivMicOff, @NonNull ImageView ivVoice, @NonNull ImageView ivVoiceOff) {
    this.rootView = rootView;
    this.dmRlBg = dmRlBg;
    this.dmRlBg2 = dmRlBg2;
    this.dmTvTxt = dmTvTxt;
    this.dmTvTxtOff = dmTvTxtOff;
    this.ivBottom = ivBottom;
    this.ivBottomOff = ivBottomOff;
    this.ivMic = ivMic;
    this.ivMicOff = ivMicOff;
    this.ivVoice = ivVoice;
    this.ivVoiceOff = ivVoiceOff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true the view is added
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order. A layout lacking both dm_rl_bg2 and iv_mic therefore reports
      // dm_rl_bg2, the earlier of the two.
      id = R.id.dm_rl_bg;
      RelativeLayout dmRlBg = ViewBindings.findChildViewById(rootView, id);
      if (dmRlBg == null) {
        break missingId;
      }

      id = R.id.dm_rl_bg2;
      RelativeLayout dmRlBg2 = ViewBindings.findChildViewById(rootView, id);
      if (dmRlBg2 == null) {
        break missingId;
      }

      id = R.id.dm_tv_txt;
      TextView dmTvTxt = ViewBindings.findChildViewById(rootView, id);
      if (dmTvTxt == null) {
        break missingId;
      }

      id = R.id.dm_tv_txt_off;
      TextView dmTvTxtOff = ViewBindings.findChildViewById(rootView, id);
      if (dmTvTxtOff == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_bottom_off;
      ImageView ivBottomOff = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomOff == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_mic_off;
      ImageView ivMicOff = ViewBindings.findChildViewById(rootView, id);
      if (ivMicOff == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.iv_voice_off;
      ImageView ivVoiceOff = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceOff == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all ten lookups pass. A layout with a
      // different top-level type therefore fails with ClassCastException rather than the
      // missing-view exception.
      return new DialogManagerBinding((RelativeLayout) rootView, dmRlBg, dmRlBg2, dmTvTxt,
          dmTvTxtOff, ivBottom, ivBottomOff, ivMic, ivMicOff, ivVoice, ivVoiceOff);
    }
    // Only a failed lookup reaches here, and id then holds the last value assigned, which is the
    // id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
