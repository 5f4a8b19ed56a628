/*
 * Inflates or adopts the fragment_mine layout and collects its LinearLayout root plus thirteen
 * descendant views into a single holder. Both inflate overloads lead to bind. bind looks up the
 * thirteen IDs in declaration order and builds the holder only when none is missing. At the first
 * missing ID it stops and throws a NullPointerException that names that ID. Fields are final and
 * filled once by the private constructor, so a holder always refers to the views of one inflated
 * tree.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appSettingBtn;

  @NonNull
  public final LinearLayout cloudBtn;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries this ID, and callers
   * get only View methods unless they cast. taskManagerLine and videoMeetingLine are typed the
   * same way.
   */
  @NonNull
  public final View cloudLine;

  @NonNull
  public final RelativeLayout imgqr;

  @NonNull
  public final LinearLayout meetingCacheBtn;

  @NonNull
  public final LinearLayout mineAccountSettingBtn;

  @NonNull
  public final RadiusImageView personIcon;

  @NonNull
  public final LinearLayout taskManagerBtn;

  @NonNull
  public final View taskManagerLine;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AutoFitTextView txtName;

  @NonNull
  public final LinearLayout videoMeetingBtn;

  @NonNull
  public final View videoMeetingLine;

  /**
   * Private, so instances come only from bind after every one of the thirteen views has been
   * resolved.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appSettingBtn,
      @NonNull LinearLayout cloudBtn, @NonNull View cloudLine, @NonNull RelativeLayout imgqr,
      @NonNull LinearLayout meetingCacheBtn, @NonNull LinearLayout mineAccountSettingBtn,
      @NonNull RadiusImageView personIcon, @NonNull LinearLayout taskManagerBtn,
      @NonNull View taskManagerLine, @NonNull TitleBar titleBar, @NonNull AutoFitTextView txtName,
      @NonNull LinearLayout videoMeetingBtn, @NonNull View videoMeetingLine) {
    this.rootView = rootView;
    this.appSettingBtn = appSettingBtn;
    this.cloudBtn = cloudBtn;
    this.cloudLine = cloudLine;
    this.imgqr = imgqr;
    this.meetingCacheBtn = meetingCacheBtn;
    this.mineAccountSettingBtn = mineAccountSettingBtn;
    this.personIcon = personIcon;
    this.taskManagerBtn = taskManagerBtn;
    this.taskManagerLine = taskManagerLine;
    this.titleBar = titleBar;
    this.txtName = txtName;
    this.videoMeetingBtn = videoMeetingBtn;
    this.videoMeetingLine = videoMeetingLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach. The root gets no parent LayoutParams
    // until some caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself. A non-null
    // parent only supplies LayoutParams at this step.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent is marked @Nullable, yet passing true here requires a non-null parent, since addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // id is updated before each lookup, so when the block is left early it still holds the ID
    // whose view came back null.
    missingId: {
      id = R.id.appSettingBtn;
      LinearLayout appSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (appSettingBtn == null) {
        break missingId;
      }

      id = R.id.cloudBtn;
      LinearLayout cloudBtn = ViewBindings.findChildViewById(rootView, id);
      if (cloudBtn == null) {
        break missingId;
      }

      id = R.id.cloudLine;
      View cloudLine = ViewBindings.findChildViewById(rootView, id);
      if (cloudLine == null) {
        break missingId;
      }

      id = R.id.imgqr;
      RelativeLayout imgqr = ViewBindings.findChildViewById(rootView, id);
      if (imgqr == null) {
        break missingId;
      }

      id = R.id.meetingCacheBtn;
      LinearLayout meetingCacheBtn = ViewBindings.findChildViewById(rootView, id);
      if (meetingCacheBtn == null) {
        break missingId;
      }

      id = R.id.mineAccountSettingBtn;
      LinearLayout mineAccountSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineAccountSettingBtn == null) {
        break missingId;
      }

      id = R.id.personIcon;
      RadiusImageView personIcon = ViewBindings.findChildViewById(rootView, id);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.taskManagerBtn;
      LinearLayout taskManagerBtn = ViewBindings.findChildViewById(rootView, id);
      if (taskManagerBtn == null) {
        break missingId;
      }

      id = R.id.taskManagerLine;
      View taskManagerLine = ViewBindings.findChildViewById(rootView, id);
      if (taskManagerLine == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtName;
      AutoFitTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.videoMeetingBtn;
      LinearLayout videoMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoMeetingBtn == null) {
        break missingId;
      }

      // Last lookup. If only this view is absent, id still equals R.id.videoMeetingLine after the
      // break, so the error names it.
      id = R.id.videoMeetingLine;
      View videoMeetingLine = ViewBindings.findChildViewById(rootView, id);
      if (videoMeetingLine == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentMineBinding((LinearLayout) rootView, appSettingBtn, cloudBtn, cloudLine,
          imgqr, meetingCacheBtn, mineAccountSettingBtn, personIcon, taskManagerBtn,
          taskManagerLine, titleBar, txtName, videoMeetingBtn, videoMeetingLine);
    }
    // Resolves the numeric ID to its qualified resource name. For example, a missing txtName gives
    // a message ending in id/txtName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
