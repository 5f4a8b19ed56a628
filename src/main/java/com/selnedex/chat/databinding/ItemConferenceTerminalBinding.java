// Data-binding class for layout item_conference_terminal (generated form, written by hand: the build has no data-binding compiler).
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;

public abstract class ItemConferenceTerminalBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivMove;

  @NonNull
  public final android.widget.ToggleButton ivVideo;

  @NonNull
  public final android.widget.ToggleButton ivVoice;

  @NonNull
  public final android.widget.TextView tvChairman;

  protected ItemConferenceTerminalBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivMove, android.widget.ToggleButton ivVideo, android.widget.ToggleButton ivVoice, android.widget.TextView tvChairman) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMove = ivMove;
    this.ivVideo = ivVideo;
    this.ivVoice = ivVoice;
    this.tvChairman = tvChairman;
  }

  @NonNull
  public static ItemConferenceTerminalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemConferenceTerminalBinding>inflateInternal(inflater, R.layout.item_conference_terminal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemConferenceTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemConferenceTerminalBinding>inflateInternal(inflater, R.layout.item_conference_terminal, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemConferenceTerminalBinding bind(@NonNull View view) {
    return (ItemConferenceTerminalBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_conference_terminal);
  }
}
