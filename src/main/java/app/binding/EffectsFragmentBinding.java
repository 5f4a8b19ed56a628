/*
 * Declares the views of an effects panel and a bindable fragment reference. The views are a video
 * preview, three tabs, a paging area, a seek bar, compare and close buttons, and a video flipping
 * switch. A subclass fills the final view fields once from its mapped binding array. The fragment
 * is the only field that can change afterwards, and it changes only through setFragment.
 */
package app.binding;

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

public abstract class EffectsFragmentBinding extends ViewDataBinding {
  /**
   * Not set by the constructor. It stays null until setFragment supplies a fragment.
   */
  @Bindable
  public SpecialEffectsFragment mFragment;
  @NonNull
  public final ConstraintLayout constraintRoot;
  @NonNull
  public final ImageButton ivClose;
  @NonNull
  public final ImageButton ivEffectsCompare;
  @NonNull
  public final ConstraintLayout llAdjust;
  @NonNull
  public final LinearLayout llVideoFlipping;
  @NonNull
  public final IndicatorTab tabBeauty;
  @NonNull
  public final IndicatorTab tabFilter;
  @NonNull
  public final IndicatorTab tabObdeFen;
  @NonNull
  public final CustomTextSeekBar seekbarView;
  @NonNull
  public final Switch swVideoFlipping;
  @NonNull
  public final LinearLayout tlEffects;
  @NonNull
  public final View vDivider;
  @NonNull
  public final OpenGLTextureView videoView;
  @NonNull
  public final ViewPagerNoSlide vpEffects;
  /**
   * The parameter order differs from the field order, because the three tabs come before
   * llVideoFlipping. The subclass call must follow this parameter list, not the field list.
   */
  public EffectsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintRoot, ImageButton ivClose, ImageButton ivEffectsCompare,
      ConstraintLayout llAdjust, IndicatorTab tabBeauty, IndicatorTab tabFilter,
      IndicatorTab tabObdeFen, LinearLayout llVideoFlipping, CustomTextSeekBar seekbarView,
      Switch swVideoFlipping, LinearLayout tlEffects, View vDivider, OpenGLTextureView videoView,
      ViewPagerNoSlide vpEffects) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRoot = constraintRoot;
    this.ivClose = ivClose;
    this.ivEffectsCompare = ivEffectsCompare;
    this.llAdjust = llAdjust;
    this.tabBeauty = tabBeauty;
    this.tabFilter = tabFilter;
    this.tabObdeFen = tabObdeFen;
    this.llVideoFlipping = llVideoFlipping;
    this.seekbarView = seekbarView;
    this.swVideoFlipping = swVideoFlipping;
    this.tlEffects = tlEffects;
    this.vDivider = vDivider;
    this.videoView = videoView;
    this.vpEffects = vpEffects;
  }

  /**
   * setVariable in the subclass sends the fragment variable id here.
   */
  public abstract void setFragment(@Nullable SpecialEffectsFragment fragment);

}
