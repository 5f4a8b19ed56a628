/*
 * Holds typed, non-null references to the views of a special-effects screen: back and close
 * buttons, three indicator tabs, an intensity seek bar, an enable switch, an OpenGL preview
 * texture with a mask over it, and a pager that cannot be swiped. Besides the views it carries one
 * bindable variable, the owning SpecialEffectsFragment. Layout expressions can refer to that
 * fragment once it is set through setFragment.
 */
package com.jalrovik.uisdk.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvirex.sdk.otf.OpenGLTextureView;
import com.jalrovik.uisdk.effect.SpecialEffectsFragment;
import com.jalrovik.uisdk.view.CustomTextSeekBar;
import com.jalrovik.uisdk.view.IndicatorTab;
import com.jalrovik.uisdk.view.ViewPagerNoSlide;

public abstract class FragmentSpecialEffectsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout effectsRoot;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final IndicatorTab tabBeauty;

  @NonNull
  public final IndicatorTab tabFilter;

  @NonNull
  public final IndicatorTab tabStyle;

  @NonNull
  public final LinearLayout intensityPanel;

  @NonNull
  public final CustomTextSeekBar intensitySeekBar;

  @NonNull
  public final Switch enableSwitch;

  @NonNull
  public final LinearLayout optionsPanel;

  @NonNull
  public final View previewMask;

  @NonNull
  public final OpenGLTextureView previewTexture;

  @NonNull
  public final ViewPagerNoSlide effectsPager;

  /**
   * Bindable variable read by the layout's binding expressions. It stays null until setFragment is
   * called, so expressions that use it have nothing to work with before then.
   */
  @Bindable
  public SpecialEffectsFragment mFragment;

  /**
   * Stores the views a concrete subclass passes in after calling the ViewDataBinding constructor.
   * The fragment variable is not set here; it must be supplied separately through setFragment.
   */
  public FragmentSpecialEffectsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout effectsRoot, ImageButton backButton, ImageButton closeButton,
      ConstraintLayout bottomPanel, IndicatorTab tabBeauty, IndicatorTab tabFilter,
      IndicatorTab tabStyle, LinearLayout intensityPanel, CustomTextSeekBar intensitySeekBar,
      Switch enableSwitch, LinearLayout optionsPanel, View previewMask,
      OpenGLTextureView previewTexture, ViewPagerNoSlide effectsPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.effectsRoot = effectsRoot;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.bottomPanel = bottomPanel;
    this.tabBeauty = tabBeauty;
    this.tabFilter = tabFilter;
    this.tabStyle = tabStyle;
    this.intensityPanel = intensityPanel;
    this.intensitySeekBar = intensitySeekBar;
    this.enableSwitch = enableSwitch;
    this.optionsPanel = optionsPanel;
    this.previewMask = previewMask;
    this.previewTexture = previewTexture;
    this.effectsPager = effectsPager;
  }

  /**
   * A concrete subclass implements this to store the fragment and trigger a rebind. The parameter
   * is nullable, so passing null clears the variable.
   */
  public abstract void setFragment(@Nullable SpecialEffectsFragment fragment);

}
