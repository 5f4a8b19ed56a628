/*
 * Binds the fragment_mine layout, whose root must be a LinearLayout, to thirteen required child
 * views held in final fields. inflate builds the view tree and always hands the root to bind. bind
 * looks up each id in a fixed alphabetical order and collects the results, and the constructor
 * stores them unchanged. The first id that cannot be found ends binding with a
 * NullPointerException that carries that id's resource name, so no partially filled binding is
 * ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

import uni.UNI0A9200E.R;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout appSettingButton;

  @NonNull
  public final LinearLayout cloudButton;

  /**
   * Typed as plain View, so any widget with the cloudLine id satisfies the binding, and only its
   * presence is checked.
   */
  @NonNull
  public final View cloudLine;

  /**
   * Looked up through R.id.imgqr rather than through an id that matches the field name, so
   * renaming one does not rename the other.
   */
  @NonNull
  public final RelativeLayout qrCodeLayout;

  @NonNull
  public final LinearLayout meetingCacheButton;

  @NonNull
  public final LinearLayout mineAccountSettingButton;

  @NonNull
  public final RadiusImageView personIconImage;

  @NonNull
  public final LinearLayout taskManagerButton;

  /**
   * Like cloudLine, this is a plain View whose only requirement is that the id exists somewhere
   * under the root.
   */
  @NonNull
  public final View taskManagerLine;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Bound from R.id.txtName and must be an AutoFitTextView, or the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final AutoFitTextView nameText;

  @NonNull
  public final LinearLayout videoMeetingButton;

  @NonNull
  public final View videoMeetingLine;

  /**
   * Parameters are positional, and several share the type LinearLayout or View, so swapping two of
   * them in bind would compile and quietly cross the fields.
   */
  public MineFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appSettingButton,
      @NonNull LinearLayout cloudButton, @NonNull View cloudLine,
      @NonNull RelativeLayout qrCodeLayout, @NonNull LinearLayout meetingCacheButton,
      @NonNull LinearLayout mineAccountSettingButton, @NonNull RadiusImageView personIconImage,
      @NonNull LinearLayout taskManagerButton, @NonNull View taskManagerLine,
      @NonNull TitleBar titleBar, @NonNull AutoFitTextView nameText,
      @NonNull LinearLayout videoMeetingButton, @NonNull View videoMeetingLine) {
    this.rootView = rootView;
    this.appSettingButton = appSettingButton;
    this.cloudButton = cloudButton;
    this.cloudLine = cloudLine;
    this.qrCodeLayout = qrCodeLayout;
    this.meetingCacheButton = meetingCacheButton;
    this.mineAccountSettingButton = mineAccountSettingButton;
    this.personIconImage = personIconImage;
    this.taskManagerButton = taskManagerButton;
    this.taskManagerLine = taskManagerLine;
    this.titleBar = titleBar;
    this.nameText = nameText;
    this.videoMeetingButton = videoMeetingButton;
    this.videoMeetingLine = videoMeetingLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here. The manual addView below
    // runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out to the exception below.
    missingId: {
      // Each step stores the id before the lookup so that the exception after the block can name
      // it. With both cloudBtn and videoMeetingLine missing, the report names cloudBtn, because it
      // is tried earlier.
      id = R.id.appSettingBtn;
      LinearLayout appSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (appSettingButton == null) {
        break missingId;
      }

      id = R.id.cloudBtn;
      LinearLayout cloudButton = ViewBindings.findChildViewById(rootView, id);
      if (cloudButton == null) {
        break missingId;
      }

      id = R.id.cloudLine;
      View cloudLine = ViewBindings.findChildViewById(rootView, id);
      if (cloudLine == null) {
        break missingId;
      }

      id = R.id.imgqr;
      RelativeLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.meetingCacheBtn;
      LinearLayout meetingCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingCacheButton == null) {
        break missingId;
      }

      id = R.id.mineAccountSettingBtn;
      LinearLayout mineAccountSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (mineAccountSettingButton == null) {
        break missingId;
      }

      id = R.id.personIcon;
      RadiusImageView personIconImage = ViewBindings.findChildViewById(rootView, id);
      if (personIconImage == null) {
        break missingId;
      }

      id = R.id.taskManagerBtn;
      LinearLayout taskManagerButton = ViewBindings.findChildViewById(rootView, id);
      if (taskManagerButton == null) {
        break missingId;
      }

      id = R.id.taskManagerLine;
      View taskManagerLine = ViewBindings.findChildViewById(rootView, id);
      if (taskManagerLine == null) {
        break missingId;
      }

      // This layout uses R.id.titleBar with a capital B, a different resource from the lowercase
      // titlebar id used elsewhere.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtName;
      AutoFitTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.videoMeetingBtn;
      LinearLayout videoMeetingButton = ViewBindings.findChildViewById(rootView, id);
      if (videoMeetingButton == null) {
        break missingId;
      }

      id = R.id.videoMeetingLine;
      View videoMeetingLine = ViewBindings.findChildViewById(rootView, id);
      if (videoMeetingLine == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only here, after all thirteen lookups have
      // succeeded.
      return new MineFragmentBinding((LinearLayout) rootView, appSettingButton, cloudButton,
          cloudLine, qrCodeLayout, meetingCacheButton, mineAccountSettingButton, personIconImage,
          taskManagerButton, taskManagerLine, titleBar, nameText, videoMeetingButton,
          videoMeetingLine);
    }
    // id holds the value of the step that broke out. getResourceName maps it to package:id/name
    // text, for example ending in id/personIcon when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
