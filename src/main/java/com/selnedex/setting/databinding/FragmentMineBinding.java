/*
 * Declares the view fields of the mine fragment layout and the static ways to create it through
 * the data binding library. Each inflate overload ends in inflateInternal with
 * R.layout.setting_fragment_mine, and each bind overload ends in ViewDataBinding.bind. When no component
 * is given, they use the default one from DataBindingUtil. The library then constructs the
 * concrete subclass, whose constructor supplies the views. Fields are final and set once in the
 * constructor, so they point at the same view objects for the binding's whole life.
 */
package com.selnedex.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.widget.NextItemView;
import com.selnedex.setting.R;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardUserInfo;

  @NonNull
  public final View circleOne;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final Guideline guideOne;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final NextItemView nextAbout;

  @NonNull
  public final NextItemView nextHelp;

  @NonNull
  public final NextItemView nextMyCode;

  @NonNull
  public final NextItemView nextMyFavourite;

  @NonNull
  public final NextItemView nextPrivacy;

  @NonNull
  public final NextItemView nextScan;

  @NonNull
  public final NextItemView nextSetting;

  @NonNull
  public final NextItemView nextVideo;

  @NonNull
  public final View smallCircleOne;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTree;

  /**
   * Parameters follow the alphabetical order of the field names, not the view order in the layout.
   * A subclass must pass the views in exactly this order, or the fields get the wrong objects.
   * Casts in the subclass only catch this when the types differ; for example, two NextItemView
   * arguments swapped would go unnoticed.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardUserInfo, View circleOne, Guideline guide, Guideline guideOne, ImageView ivHeader,
      NextItemView nextAbout, NextItemView nextHelp, NextItemView nextMyCode,
      NextItemView nextMyFavourite, NextItemView nextPrivacy, NextItemView nextScan,
      NextItemView nextSetting, NextItemView nextVideo, View smallCircleOne, View statusBar,
      TextView tvExit, TextView tvName, TextView tvNumber, TextView tvTitle, TextView tvTree) {
    // _localFieldCount sizes the base class's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardUserInfo = cardUserInfo;
    this.circleOne = circleOne;
    this.guide = guide;
    this.guideOne = guideOne;
    this.ivHeader = ivHeader;
    this.nextAbout = nextAbout;
    this.nextHelp = nextHelp;
    this.nextMyCode = nextMyCode;
    this.nextMyFavourite = nextMyFavourite;
    this.nextPrivacy = nextPrivacy;
    this.nextScan = nextScan;
    this.nextSetting = nextSetting;
    this.nextVideo = nextVideo;
    this.smallCircleOne = smallCircleOne;
    this.statusBar = statusBar;
    this.tvExit = tvExit;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
    this.tvTree = tvTree;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.setting_fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.setting_fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the expected layout ID so the library can pick this layout's binding class for the
    // view.
    return (FragmentMineBinding)bind(component, view, R.layout.setting_fragment_mine);
  }
}
