/*
 * Binds the chat input panel and exposes its text box, send and audio controls, emoji grid,
 * attachment buttons, two keyboard-height containers and no-chat notice as final fields. Unlike
 * the other bindings here, inflate attaches the layout's contents directly into the supplied
 * parent and then binds the parent itself, so the parent becomes the root. bind resolves
 * twenty-one children one by one and throws on the first one it cannot find, naming its resource
 * id.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.ui.view.input.KeyboardHeightFrameLayout;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public final class ConversationInputPanelBinding implements ViewBinding {
  /**
   * Declared as a plain View because the root is whatever parent was passed to inflate or bind,
   * not a specific layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button audioButton;

  @NonNull
  public final ImageView audioImageView;

  @NonNull
  public final EditText editText;

  /**
   * emotionContainerFrameLayout and extContainerFrameLayout use the app's
   * KeyboardHeightFrameLayout type. The views with these ids must be of that type, or the
   * assignment from findChildViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final KeyboardHeightFrameLayout emotionContainerFrameLayout;

  @NonNull
  public final ImageView emotionImageView;

  @NonNull
  public final KeyboardHeightFrameLayout extContainerFrameLayout;

  @NonNull
  public final ImageView extImageView;

  @NonNull
  public final RecyclerView gridEmojis;

  /**
   * imgAudio and imgVideo each have a companion LinearLayout field, imgAudioLayout and
   * imgVideoLayout; the camera, file and image buttons have none.
   */
  @NonNull
  public final ShadowButton imgAudio;

  @NonNull
  public final LinearLayout imgAudioLayout;

  @NonNull
  public final ImageButton imgBtnDelete;

  @NonNull
  public final ShadowButton imgCamera;

  @NonNull
  public final ShadowButton imgFile;

  @NonNull
  public final ShadowButton imgImage;

  @NonNull
  public final ShadowButton imgVideo;

  @NonNull
  public final LinearLayout imgVideoLayout;

  @NonNull
  public final LinearLayout inputContainerLinearLayout;

  @NonNull
  public final LinearLayout layMenu;

  @NonNull
  public final RelativeLayout noChatLayout;

  @NonNull
  public final TextView noChatMsg;

  @NonNull
  public final Button sendButton;

  /**
   * Private, so instances come only from bind, which ensures every argument has been found and is
   * non-null.
   */
  private ConversationInputPanelBinding(@NonNull View rootView, @NonNull Button audioButton,
      @NonNull ImageView audioImageView, @NonNull EditText editText,
      @NonNull KeyboardHeightFrameLayout emotionContainerFrameLayout,
      @NonNull ImageView emotionImageView,
      @NonNull KeyboardHeightFrameLayout extContainerFrameLayout, @NonNull ImageView extImageView,
      @NonNull RecyclerView gridEmojis, @NonNull ShadowButton imgAudio,
      @NonNull LinearLayout imgAudioLayout, @NonNull ImageButton imgBtnDelete,
      @NonNull ShadowButton imgCamera, @NonNull ShadowButton imgFile, @NonNull ShadowButton imgImage,
      @NonNull ShadowButton imgVideo, @NonNull LinearLayout imgVideoLayout,
      @NonNull LinearLayout inputContainerLinearLayout, @NonNull LinearLayout layMenu,
      @NonNull RelativeLayout noChatLayout, @NonNull TextView noChatMsg,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.audioButton = audioButton;
    this.audioImageView = audioImageView;
    this.editText = editText;
    this.emotionContainerFrameLayout = emotionContainerFrameLayout;
    this.emotionImageView = emotionImageView;
    this.extContainerFrameLayout = extContainerFrameLayout;
    this.extImageView = extImageView;
    this.gridEmojis = gridEmojis;
    this.imgAudio = imgAudio;
    this.imgAudioLayout = imgAudioLayout;
    this.imgBtnDelete = imgBtnDelete;
    this.imgCamera = imgCamera;
    this.imgFile = imgFile;
    this.imgImage = imgImage;
    this.imgVideo = imgVideo;
    this.imgVideoLayout = imgVideoLayout;
    this.inputContainerLinearLayout = inputContainerLinearLayout;
    this.layMenu = layMenu;
    this.noChatLayout = noChatLayout;
    this.noChatMsg = noChatMsg;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message "parent". It is needed
    // because the layout is attached into parent and parent is then used as the root for bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the panel's views become children
    // of parent. The returned view is ignored and parent is bound instead.
    inflater.inflate(R.layout.conversation_input_panel, parent);
    return bind(parent);
  }

  /**
   * Accepts any View as root and does no cast, so it works both on the parent from inflate and on
   * any view that already holds these children.
   */
  @NonNull
  public static ConversationInputPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before looking up its view, so when a lookup returns null the break
      // leaves id pointing at the absent view. For example, if audioButton and audioImageView are
      // found but editText is not, the exception message carries the resource name of
      // R.id.editText.
      id = R.id.audioButton;
      Button audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      id = R.id.audioImageView;
      ImageView audioImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioImageView == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.emotionContainerFrameLayout;
      KeyboardHeightFrameLayout emotionContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (emotionContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.emotionImageView;
      ImageView emotionImageView = ViewBindings.findChildViewById(rootView, id);
      if (emotionImageView == null) {
        break missingId;
      }

      id = R.id.extContainerFrameLayout;
      KeyboardHeightFrameLayout extContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (extContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.extImageView;
      ImageView extImageView = ViewBindings.findChildViewById(rootView, id);
      if (extImageView == null) {
        break missingId;
      }

      id = R.id.gridEmojis;
      RecyclerView gridEmojis = ViewBindings.findChildViewById(rootView, id);
      if (gridEmojis == null) {
        break missingId;
      }

      // The ids of the ShadowButton views use underscores, as img_audio, while their fields are
      // camelCase, as imgAudio; search the layout by the id form.
      id = R.id.img_audio;
      ShadowButton imgAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.imgAudioLayout;
      LinearLayout imgAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioLayout == null) {
        break missingId;
      }

      id = R.id.imgBtnDelete;
      ImageButton imgBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnDelete == null) {
        break missingId;
      }

      id = R.id.img_camera;
      ShadowButton imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.img_file;
      ShadowButton imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.img_image;
      ShadowButton imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.img_video;
      ShadowButton imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.imgVideoLayout;
      LinearLayout imgVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoLayout == null) {
        break missingId;
      }

      id = R.id.inputContainerLinearLayout;
      LinearLayout inputContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.layMenu;
      LinearLayout layMenu = ViewBindings.findChildViewById(rootView, id);
      if (layMenu == null) {
        break missingId;
      }

      id = R.id.noChatLayout;
      RelativeLayout noChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (noChatLayout == null) {
        break missingId;
      }

      id = R.id.noChatMsg;
      TextView noChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (noChatMsg == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The arguments must stay in the
      // constructor's parameter order, because several share a type and a swap would still
      // compile.
      return new ConversationInputPanelBinding(rootView, audioButton, audioImageView, editText,
          emotionContainerFrameLayout, emotionImageView, extContainerFrameLayout, extImageView,
          gridEmojis, imgAudio, imgAudioLayout, imgBtnDelete, imgCamera, imgFile, imgImage, imgVideo,
          imgVideoLayout, inputContainerLinearLayout, layMenu, noChatLayout, noChatMsg, sendButton);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package-qualified
    // name, which is appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
