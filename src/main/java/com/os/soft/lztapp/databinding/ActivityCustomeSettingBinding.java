/*
 * Holds typed references to twelve views of the activity_custome_setting layout, with a
 * RelativeLayout root. inflate creates the view tree and hands its root to bind. bind resolves
 * every id in a fixed order and calls the private constructor only when all of them are present,
 * so every public field is non-null for the life of the binding. If any id is absent, bind throws
 * a NullPointerException that names the first one missing in that order.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * A view binding class for the layout activity_custome_setting.xml.
 */
public final class ActivityCustomeSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; typed RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPhoneNumber;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTel;

  @NonNull
  public final RelativeLayout savePhoneNumberBtn;

  /**
   * bind assigns the lookup result straight to CheckBox, so the view with this id must be a
   * CheckBox or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final CheckBox savePhoneNumberSwitch;

  @NonNull
  public final RelativeLayout saveSearchBtn;

  @NonNull
  public final CheckBox saveSearchSwitch;

  @NonNull
  public final RelativeLayout saveTelBtn;

  @NonNull
  public final CheckBox saveTelSwitch;

  /**
   * Declared as plain View, so any view class in the layout is accepted for this id.
   */
  @NonNull
  public final View searchLine;

  @NonNull
  public final View telLine;

  /**
   * The view with id titleBar must be a TitleBar or a subclass, because bind assigns the lookup
   * result to that type.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so bind is the only caller, and it calls here only after all twelve lookups returned
   * non-null.
   */
  private ActivityCustomeSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPhoneNumber, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llTel, @NonNull RelativeLayout savePhoneNumberBtn,
      @NonNull CheckBox savePhoneNumberSwitch, @NonNull RelativeLayout saveSearchBtn,
      @NonNull CheckBox saveSearchSwitch, @NonNull RelativeLayout saveTelBtn,
      @NonNull CheckBox saveTelSwitch, @NonNull View searchLine, @NonNull View telLine,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llPhoneNumber = llPhoneNumber;
    this.llSearch = llSearch;
    this.llTel = llTel;
    this.savePhoneNumberBtn = savePhoneNumberBtn;
    this.savePhoneNumberSwitch = savePhoneNumberSwitch;
    this.saveSearchBtn = saveSearchBtn;
    this.saveSearchSwitch = saveSearchSwitch;
    this.saveTelBtn = saveTelBtn;
    this.saveTelSwitch = saveTelSwitch;
    this.searchLine = searchLine;
    this.telLine = telLine;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root; attaching is done below,
    // and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_custome_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomeSettingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that could not be found.
    int id;
    // Each lookup first writes its id, so a break leaves id on the view that was not found, and
    // the code after the block runs only through a break.
    missingId: {
      id = R.id.ll_phone_number;
      LinearLayout llPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_tel;
      LinearLayout llTel = ViewBindings.findChildViewById(rootView, id);
      if (llTel == null) {
        break missingId;
      }

      id = R.id.savePhoneNumberBtn;
      RelativeLayout savePhoneNumberBtn = ViewBindings.findChildViewById(rootView, id);
      if (savePhoneNumberBtn == null) {
        break missingId;
      }

      // The order decides the message: if savePhoneNumberSwitch and titleBar are both absent, the
      // exception names savePhoneNumberSwitch because it is checked first.
      id = R.id.savePhoneNumberSwitch;
      CheckBox savePhoneNumberSwitch = ViewBindings.findChildViewById(rootView, id);
      if (savePhoneNumberSwitch == null) {
        break missingId;
      }

      id = R.id.saveSearchBtn;
      RelativeLayout saveSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchBtn == null) {
        break missingId;
      }

      id = R.id.saveSearchSwitch;
      CheckBox saveSearchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchSwitch == null) {
        break missingId;
      }

      id = R.id.saveTelBtn;
      RelativeLayout saveTelBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveTelBtn == null) {
        break missingId;
      }

      id = R.id.saveTelSwitch;
      CheckBox saveTelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveTelSwitch == null) {
        break missingId;
      }

      id = R.id.search_line;
      View searchLine = ViewBindings.findChildViewById(rootView, id);
      if (searchLine == null) {
        break missingId;
      }

      id = R.id.tel_line;
      View telLine = ViewBindings.findChildViewById(rootView, id);
      if (telLine == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws a ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityCustomeSettingBinding((RelativeLayout) rootView, llPhoneNumber, llSearch,
          llTel, savePhoneNumberBtn, savePhoneNumberSwitch, saveSearchBtn, saveSearchSwitch,
          saveTelBtn, saveTelSwitch, searchLine, telLine, titleBar);
    }
    // getResourceName turns the failing int id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
