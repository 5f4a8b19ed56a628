/*
 * Gives typed access to the twenty-three views of the conversation_input_panel layout. Unlike a
 * binding that owns its root, inflate adds the panel's views straight into the caller's ViewGroup
 * and then binds against that parent, so the parent itself becomes the root. bind looks up each
 * view by id in a fixed order. It then either passes all of them to the constructor or throws,
 * naming the first id it could not find. Because the root is typed as a plain View, bind needs no
 * cast and works on any view whose children hold these ids.
 */
package app.ui.binding;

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

import com.os.soft.lztapp.ui.view.input.KeyboardHeightFrameLayout;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

import uni.UNI0A9200E.R;

public final class ConversationInputPanelBinding implements ViewBinding {
  /**
   * The view that bind was called with. After inflate this is the caller's parent, not a view from
   * the layout, so it can hold other children besides the panel.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Button audioButton;

  @NonNull
  public final ImageView audioImageView;

  @NonNull
  public final EditText editText;

  /**
   * Looked up by R.id.emotionContainerFrameLayout. Several fields here differ from their ids:
   * extContainer uses extContainerFrameLayout, inputContainer uses inputContainerLinearLayout, and
   * menuLayout uses layMenu.
   */
  @NonNull
  public final KeyboardHeightFrameLayout emotionContainer;

  @NonNull
  public final ImageView emotionImageView;

  @NonNull
  public final KeyboardHeightFrameLayout extContainer;

  @NonNull
  public final ImageView extImageView;

  @NonNull
  public final RecyclerView gridEmojis;

  @NonNull
  public final ShadowButton imgAudio;

  @NonNull
  public final LinearLayout imgAudioLayout;

  @NonNull
  public final ImageButton imgBtnDelete;

  @NonNull
  public final ShadowButton imgCamera;

  @NonNull
  public final ShadowButton imgCloudDrive;

  @NonNull
  public final LinearLayout imgCloudDriveLayout;

  @NonNull
  public final ShadowButton imgFile;

  @NonNull
  public final ShadowButton imgImage;

  @NonNull
  public final ShadowButton imgVideo;

  @NonNull
  public final LinearLayout imgVideoLayout;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final RelativeLayout noChatLayout;

  @NonNull
  public final TextView noChatMsg;

  @NonNull
  public final Button sendButton;

  /**
   * Stores the views as given, without checking them. Only bind ensures they are non-null and were
   * all found under one root.
   */
  public ConversationInputPanelBinding(@NonNull View rootView, @NonNull Button audioButton,
      @NonNull ImageView audioImageView, @NonNull EditText editText,
      @NonNull KeyboardHeightFrameLayout emotionContainer, @NonNull ImageView emotionImageView,
      @NonNull KeyboardHeightFrameLayout extContainer, @NonNull ImageView extImageView,
      @NonNull RecyclerView gridEmojis, @NonNull ShadowButton imgAudio,
      @NonNull LinearLayout imgAudioLayout, @NonNull ImageButton imgBtnDelete,
      @NonNull ShadowButton imgCamera, @NonNull ShadowButton imgCloudDrive,
      @NonNull LinearLayout imgCloudDriveLayout, @NonNull ShadowButton imgFile,
      @NonNull ShadowButton imgImage, @NonNull ShadowButton imgVideo,
      @NonNull LinearLayout imgVideoLayout, @NonNull LinearLayout inputContainer,
      @NonNull LinearLayout menuLayout, @NonNull RelativeLayout noChatLayout,
      @NonNull TextView noChatMsg, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.audioButton = audioButton;
    this.audioImageView = audioImageView;
    this.editText = editText;
    this.emotionContainer = emotionContainer;
    this.emotionImageView = emotionImageView;
    this.extContainer = extContainer;
    this.extImageView = extImageView;
    this.gridEmojis = gridEmojis;
    this.imgAudio = imgAudio;
    this.imgAudioLayout = imgAudioLayout;
    this.imgBtnDelete = imgBtnDelete;
    this.imgCamera = imgCamera;
    this.imgCloudDrive = imgCloudDrive;
    this.imgCloudDriveLayout = imgCloudDriveLayout;
    this.imgFile = imgFile;
    this.imgImage = imgImage;
    this.imgVideo = imgVideo;
    this.imgVideoLayout = imgVideoLayout;
    this.inputContainer = inputContainer;
    this.menuLayout = menuLayout;
    this.noChatLayout = noChatLayout;
    this.noChatMsg = noChatMsg;
    this.sendButton = sendButton;
  }

  /**
   * Returns the View that was given to bind. After inflate this is the parent the caller passed
   * in, so anything done to getRoot() acts on that container, not only on the panel.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent because the panel is always inflated into one; this class has no detached
   * form of inflate.
   */
  @NonNull
  public static ConversationInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks explicitly because @NonNull is not enforced at run time. With a null root the
    // inflater would return a detached view, and bind would then be handed null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent. The
    // returned view is ignored, and lookups start from parent instead.
    inflater.inflate(R.layout.conversation_input_panel, parent);
    // Because bind searches under the whole parent and takes the first match, the ids below must
    // be unique among all of parent's descendants. Otherwise another child of parent could be
    // bound in place of the panel's own view.
    return bind(parent);
  }

  @NonNull
  public static ConversationInputPanelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error below can name it.
    int id;
    // id is set before each lookup, so a break leaves it on the view that was missing. The order
    // only decides which id is reported when several views are absent.
    missingId: {
      id = R.id.audioButton;
      // findChildViewById looks among rootView's children and yields null when no view has the id.
      // Each null check turns that into a break.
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
      KeyboardHeightFrameLayout emotionContainer = ViewBindings.findChildViewById(rootView, id);
      if (emotionContainer == null) {
        break missingId;
      }

      id = R.id.emotionImageView;
      ImageView emotionImageView = ViewBindings.findChildViewById(rootView, id);
      if (emotionImageView == null) {
        break missingId;
      }

      id = R.id.extContainerFrameLayout;
      KeyboardHeightFrameLayout extContainer = ViewBindings.findChildViewById(rootView, id);
      if (extContainer == null) {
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

      id = R.id.img_cloud_drive;
      ShadowButton imgCloudDrive = ViewBindings.findChildViewById(rootView, id);
      if (imgCloudDrive == null) {
        break missingId;
      }

      id = R.id.imgCloudDriveLayout;
      LinearLayout imgCloudDriveLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgCloudDriveLayout == null) {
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
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.layMenu;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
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

      // Reached only after all twenty-three lookups returned a view. rootView is passed uncast
      // because the field is a plain View.
      return new ConversationInputPanelBinding(rootView, audioButton, audioImageView, editText,
          emotionContainer, emotionImageView, extContainer, extImageView, gridEmojis, imgAudio,
          imgAudioLayout, imgBtnDelete, imgCamera, imgCloudDrive, imgCloudDriveLayout, imgFile,
          imgImage, imgVideo, imgVideoLayout, inputContainer, menuLayout, noChatLayout, noChatMsg,
          sendButton);
    }
    // Reached only by a break. For example, with audioButton and audioImageView present but
    // editText absent, the third break leaves id = R.id.editText, and the message ends in
    // id/editText.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the caller's inflate or bind call fails at once, and no binding with null
    // fields is ever returned from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
