/*
 * Holds typed references to the views of the activity_app_setting layout, so callers reach them
 * through fields instead of repeated lookups. A caller either passes an inflater to inflate, which
 * builds the layout and hands the new root to bind, or passes an existing root straight to bind.
 * bind finds fifteen child views by ID in a fixed order and passes them, with the root, to the
 * constructor. If any lookup fails, bind throws rather than return a partly filled object, so
 * every field of a returned instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.actionbar.TitleBar;

import uni.UNI0A9200E.R;

public final class AppSettingBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it was given to LinearLayout and stores it
   * here, so getRoot returns the same object that was passed to bind or created by inflate.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout changePswSettingBtn;

  @NonNull
  public final LinearLayout checkVersionBtn;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final LinearLayout darkModeSettingBtn;

  @NonNull
  public final TextView darkModeSettingStatus;

  @NonNull
  public final LinearLayout notificationSettingBtn;

  @NonNull
  public final LinearLayout privacyBtn;

  @NonNull
  public final LinearLayout sizeModeSettingBtn;

  @NonNull
  public final TextView sizeModeSettingStatus;

  @NonNull
  public final LinearLayout termsBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout uploadLogBtn;

  @NonNull
  public final LinearLayout userAutoSettingBtn;

  @NonNull
  public final LinearLayout workBenchSettingBtn;

  @NonNull
  public final TextView workBenchSettingStatus;

  /**
   * Only stores its arguments and does no lookup or checking, so a caller who skips bind must
   * supply views from one inflated layout.
   */
  public AppSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changePswSettingBtn, @NonNull LinearLayout checkVersionBtn,
      @NonNull TextView currentVersion, @NonNull LinearLayout darkModeSettingBtn,
      @NonNull TextView darkModeSettingStatus, @NonNull LinearLayout notificationSettingBtn,
      @NonNull LinearLayout privacyBtn, @NonNull LinearLayout sizeModeSettingBtn,
      @NonNull TextView sizeModeSettingStatus, @NonNull LinearLayout termsBtn,
      @NonNull TitleBar titleBar, @NonNull LinearLayout uploadLogBtn,
      @NonNull LinearLayout userAutoSettingBtn, @NonNull LinearLayout workBenchSettingBtn,
      @NonNull TextView workBenchSettingStatus) {
    this.rootView = rootView;
    this.changePswSettingBtn = changePswSettingBtn;
    this.checkVersionBtn = checkVersionBtn;
    this.currentVersion = currentVersion;
    this.darkModeSettingBtn = darkModeSettingBtn;
    this.darkModeSettingStatus = darkModeSettingStatus;
    this.notificationSettingBtn = notificationSettingBtn;
    this.privacyBtn = privacyBtn;
    this.sizeModeSettingBtn = sizeModeSettingBtn;
    this.sizeModeSettingStatus = sizeModeSettingStatus;
    this.termsBtn = termsBtn;
    this.titleBar = titleBar;
    this.uploadLogBtn = uploadLogBtn;
    this.userAutoSettingBtn = userAutoSettingBtn;
    this.workBenchSettingBtn = workBenchSettingBtn;
    this.workBenchSettingStatus = workBenchSettingStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element has no parent to resolve its layout_ attributes
   * against, and the result is not attached anywhere.
   */
  @NonNull
  public static AppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout
    // parameters. Attaching with attachToRoot true would return the parent rather than the
    // layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSettingBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when the labelled block is left early it still holds
    // the ID of the view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several IDs are absent only the first is
      // reported. For example, a layout lacking both checkVersionBtn and privacyBtn fails naming
      // checkVersionBtn.
      id = R.id.changePswSettingBtn;
      // findChildViewById searches below rootView, and its result is cast to the declared type. A
      // view with this ID but another class therefore fails with a ClassCastException, not a null.
      LinearLayout changePswSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePswSettingBtn == null) {
        break missingId;
      }

      id = R.id.checkVersionBtn;
      LinearLayout checkVersionBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkVersionBtn == null) {
        break missingId;
      }

      id = R.id.currentVersion;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.darkModeSettingBtn;
      LinearLayout darkModeSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSettingBtn == null) {
        break missingId;
      }

      id = R.id.darkModeSettingStatus;
      TextView darkModeSettingStatus = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSettingStatus == null) {
        break missingId;
      }

      id = R.id.notificationSettingBtn;
      LinearLayout notificationSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingBtn == null) {
        break missingId;
      }

      id = R.id.privacyBtn;
      LinearLayout privacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtn == null) {
        break missingId;
      }

      id = R.id.sizeModeSettingBtn;
      LinearLayout sizeModeSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (sizeModeSettingBtn == null) {
        break missingId;
      }

      id = R.id.sizeModeSettingStatus;
      TextView sizeModeSettingStatus = ViewBindings.findChildViewById(rootView, id);
      if (sizeModeSettingStatus == null) {
        break missingId;
      }

      id = R.id.termsBtn;
      LinearLayout termsBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.uploadLogBtn;
      LinearLayout uploadLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogBtn == null) {
        break missingId;
      }

      id = R.id.userAutoSettingBtn;
      LinearLayout userAutoSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (userAutoSettingBtn == null) {
        break missingId;
      }

      id = R.id.workBenchSettingBtn;
      LinearLayout workBenchSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (workBenchSettingBtn == null) {
        break missingId;
      }

      id = R.id.workBenchSettingStatus;
      TextView workBenchSettingStatus = ViewBindings.findChildViewById(rootView, id);
      if (workBenchSettingStatus == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the bound root itself
      // to be a LinearLayout and throws otherwise.
      return new AppSettingBinding((LinearLayout) rootView, changePswSettingBtn, checkVersionBtn,
          currentVersion, darkModeSettingBtn, darkModeSettingStatus, notificationSettingBtn,
          privacyBtn, sizeModeSettingBtn, sizeModeSettingStatus, termsBtn, titleBar, uploadLogBtn,
          userAutoSettingBtn, workBenchSettingBtn, workBenchSettingStatus);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, so no caller ever
    // receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
