/*
 * Declares the data-binding holder for the fragment_chat_room layout: public final references to
 * its RecyclerView, SwipeRefreshLayout, EditText, RecordButton, StateButton, and the image and
 * layout views around them. The class is abstract. Instances come from the static inflate and bind
 * methods, which hand the layout id to ViewDataBinding and get back the concrete subclass,
 * FragmentChatRoomBindingImpl, which fills these fields through the constructor. Overloads without
 * a component argument use the component set through DataBindingUtil, which is null when none has
 * been registered.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnedex.chat.R;
import com.selnedex.common.widget.RecordButton;
import com.selnedex.common.widget.StateButton;

public abstract class FragmentChatRoomBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RecordButton btnAudio;

  @NonNull
  public final StateButton btnSend;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivGps;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEditText;

  @NonNull
  public final RelativeLayout rlExpand2;

  @NonNull
  public final RelativeLayout rlExpand3;

  @NonNull
  public final RelativeLayout rlFile;

  @NonNull
  public final RelativeLayout rlGps;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final RelativeLayout rlTalk;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final SwipeRefreshLayout swipeChat;

  @NonNull
  public final TextView tvCallStatus;

  /**
   * Public so the subclass can pass in the views it mapped. _localFieldCount goes on to
   * ViewDataBinding, and the shown subclass passes 0 because the layout observes no fields. Each
   * view is stored exactly as passed, so the non-null guarantee on the fields rests on the caller
   * having found every view.
   */
  public FragmentChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, RecordButton btnAudio, StateButton btnSend, EditText etContent,
      ImageView ivAdd, ImageView ivAudio, ImageView ivFile, ImageView ivGps, ImageView ivLocation,
      ImageView ivPhoto, ImageView ivTalk, ImageView ivVideo, LinearLayout llAction,
      LinearLayout llContent, LinearLayout llEditText, RelativeLayout rlExpand2,
      RelativeLayout rlExpand3, RelativeLayout rlFile, RelativeLayout rlGps,
      RelativeLayout rlLocation, RelativeLayout rlPhoto, RelativeLayout rlTalk,
      RelativeLayout rlVideo, LinearLayout rootView, RecyclerView rvChatList,
      SwipeRefreshLayout swipeChat, TextView tvCallStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnAudio = btnAudio;
    this.btnSend = btnSend;
    this.etContent = etContent;
    this.ivAdd = ivAdd;
    this.ivAudio = ivAudio;
    this.ivFile = ivFile;
    this.ivGps = ivGps;
    this.ivLocation = ivLocation;
    this.ivPhoto = ivPhoto;
    this.ivTalk = ivTalk;
    this.ivVideo = ivVideo;
    this.llAction = llAction;
    this.llContent = llContent;
    this.llEditText = llEditText;
    this.rlExpand2 = rlExpand2;
    this.rlExpand3 = rlExpand3;
    this.rlFile = rlFile;
    this.rlGps = rlGps;
    this.rlLocation = rlLocation;
    this.rlPhoto = rlPhoto;
    this.rlTalk = rlTalk;
    this.rlVideo = rlVideo;
    this.rootView = rootView;
    this.rvChatList = rvChatList;
    this.swipeChat = swipeChat;
    this.tvCallStatus = tvCallStatus;
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fetches the default component at call time, so a component registered later is picked up by
    // later inflations.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates fragment_chat_room, builds its binding and casts it to this type.
    // With attachToParent true, the inflater adds the root to parent.
    return ViewDataBinding.<FragmentChatRoomBinding>inflateInternal(inflater, R.layout.fragment_chat_room, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload with the default component rather than straight to
    // inflateInternal, so both paths share one call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root gets no layout params from a parent, and the caller must add
    // it to a view tree.
    return ViewDataBinding.<FragmentChatRoomBinding>inflateInternal(inflater, R.layout.fragment_chat_room, null, false, component);
  }

  public static FragmentChatRoomBinding bind(@NonNull View view) {
    // Fetches the default component on each call, as inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the binding class for this layout id. The view must have been
    // inflated from fragment_chat_room for the lookup and the cast to succeed.
    return (FragmentChatRoomBinding)bind(component, view, R.layout.fragment_chat_room);
  }
}
