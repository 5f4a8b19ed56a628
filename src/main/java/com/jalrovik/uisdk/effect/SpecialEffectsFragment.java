/*
 * Hosts the effects panel: a three-page pager of effect pages with matching tab buttons, a slider
 * row, a compare button, a camera mirroring switch and a local preview redrawn on a timer. It gets
 * one EffectViewModel from the host activity's store and shares it with its pages, so slider
 * values and compare presses flow through LiveData rather than direct calls. The slider callback
 * writes progress to the model, and the observer here feeds it back to the slider and to the
 * compare button's enabled state. onAttach must run before onCreate, and addCloseClickListener
 * must run before onViewCreated.
 */
package com.jalrovik.uisdk.effect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.valvirex.sdk.otf.NemoSDK;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.effect.beauty.BeautyEffectFragment;
import com.jalrovik.uisdk.effect.filter.FilterEffectFragment;
import com.jalrovik.uisdk.effect.obdefen.ObdeFenEffectFragment;

import java.util.ArrayList;
import java.util.List;

import app.binding.EffectsFragmentBinding;

public class SpecialEffectsFragment extends Fragment {

  public EffectsFragmentBinding binding;
  public List<Fragment> fragments;
  public EffectViewModel viewModel;
  public FragmentActivity activity;
  /**
   * Read only once, in onViewCreated, so it must be set through addCloseClickListener before the
   * view is created; a later call does not reach the close button.
   */
  public View.OnClickListener closeClickListener;

  /**
   * DOWN publishes true and UP or CANCEL publishes false. Returning true consumes the whole gesture, so no
   * click or long-click listener on the compare button fires.
   */
  private boolean onPressTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      viewModel.setPressing(true);
    }
    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      viewModel.setPressing(false);
    }
    return true;//拦截点击事件，让onClick方法，onLongClick获取不接收
  }

  private void updateOverlayVisibility(Boolean visible) {
    binding.llAdjust.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  private void updateSliderProgress(Integer progress) {
    binding.seekbarView.setProgress(progress);
    // Progress 0 disables the compare button, so comparing works only once some level is set;
    // progress 25, for example, enables it.
    binding.ivEffectsCompare.setEnabled(progress != 0);
  }

  private void onSliderChanged(int progress) {
    viewModel.setSliderProgress(progress);
  }

  public void addCloseClickListener(View.OnClickListener listener) {
    this.closeClickListener = listener;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The host must be a FragmentActivity or this cast throws; onCreate uses this field to reach
    // the activity's view model store.
    this.activity = (FragmentActivity) context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication());
    // Keyed to the activity's ViewModelStore rather than this fragment's, so each effect page that
    // asks for the same class gets this same instance and its LiveData.
    viewModel = new ViewModelProvider(activity.getViewModelStore(), factory).get(EffectViewModel.class);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_special_effects, container, false);
    binding.setFragment(this);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Removes the pending post so the self-posting render runnable stops together with the view.
    stopRenderLoop();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {

  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @SuppressLint("ClickableViewAccessibility") @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The mirroring row is shown only when the SDK reports camera id 1; the switch starts from the
    // SDK's current flip state and writes each change straight back.
    binding.llVideoFlipping.setVisibility(NemoSDK.getInstance().getCurrentCameraId() == 1 ? View.VISIBLE : View.GONE);
    binding.swVideoFlipping.setChecked(NemoSDK.getInstance().isLocalVideoFlipping());
    binding.swVideoFlipping.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NemoSDK.getInstance().setLocalVideoFlip(isChecked);
      }
    });
    fragments = new ArrayList<>();

    fragments.add(new ObdeFenEffectFragment());
    fragments.add(new BeautyEffectFragment());
    fragments.add(new FilterEffectFragment());

    // With three pages the limit is 2, so every page stays alive instead of being recreated on a
    // swipe.
    binding.vpEffects.setOffscreenPageLimit(fragments.size() - 1);
    binding.vpEffects.setSaveEnabled(false);
    binding.vpEffects.setScanScroll(false);
    // This adapter constructor keeps the setUserVisibleHint calls that the beauty page reads to
    // know whether it is the page on screen.
    binding.vpEffects.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
      @Override
      public int getCount() {
        return fragments.size();
      }

      @NonNull
      @Override
      public Fragment getItem(int position) {
        return fragments.get(position);
      }
    });

    binding.vpEffects.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    binding.tabObdeFen.setTabText(getString(R.string.str_effect_virtual_bg));
    binding.tabObdeFen.setSelect(true);
    binding.tabBeauty.setTabText(getString(R.string.str_effect_beauty));
    binding.tabBeauty.setSelect(false);
    binding.tabFilter.setTabText(getString(R.string.str_effect_filter));
    binding.tabFilter.setSelect(false);

    // The page listener above has empty callbacks, so the tab highlight and the stored index
    // change only through these clicks and the restore below.
    binding.tabObdeFen.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        binding.vpEffects.setCurrentItem(0);
        selectTab(0);
      }
    });
    binding.tabBeauty.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        binding.vpEffects.setCurrentItem(1);
        selectTab(1);
      }
    });
    binding.tabFilter.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        binding.vpEffects.setCurrentItem(2);
        selectTab(2);
      }
    });

    binding.ivClose.setOnClickListener(closeClickListener);
    // Touches go to onPressTouch, which publishes press and release through the model; the beauty
    // page observes this to drop its level to 0 while the button is held.
    binding.ivEffectsCompare.setOnTouchListener((v, event) -> {
      return onPressTouch(v, event);
    });

    // These observers are bound to this fragment's view lifecycle, so they are removed when the
    // view is destroyed.
    viewModel.getOverlayVisibleData().observe(getViewLifecycleOwner(), overlayVisible -> {
      updateOverlayVisibility(overlayVisible);
    });
    viewModel.getSliderProgressData().observe(getViewLifecycleOwner(), progress -> {
      updateSliderProgress(progress);
    });
    binding.seekbarView.setCallback(progress -> {
      onSliderChanged(progress);
    });

    // The index lives in the activity-scoped model, so a recreated view reopens the last tab; a
    // stored index of 3 or more falls back to 0.
    int selectedTabValue = viewModel.getSelectedTab();
    if (selectedTabValue >= fragments.size()) {
      selectedTabValue = 0;
    }
    binding.vpEffects.setCurrentItem(selectedTabValue, false);
    selectTab(selectedTabValue);

    binding.videoView.setSourceID("LocalPreviewID");
    startRenderLoop();
  }

  /**
   * Stores the index and highlights exactly one tab; any index other than 0 or 1 highlights the
   * filter tab.
   */
  public final void selectTab(int index) {
    viewModel.setSelectedTab(index);
    if (index == 0) {
      binding.tabObdeFen.setSelect(true);
      binding.tabBeauty.setSelect(false);
      binding.tabFilter.setSelect(false);
    } else if (index == 1) {
      binding.tabObdeFen.setSelect(false);
      binding.tabBeauty.setSelect(true);
      binding.tabFilter.setSelect(false);
    } else {
      binding.tabObdeFen.setSelect(false);
      binding.tabBeauty.setSelect(false);
      binding.tabFilter.setSelect(true);
    }
  }

  // re-renders the local preview about 16 times per second
  public Runnable mRunnable = new Runnable() {
    @Override
    public void run() {
      binding.videoView.requestRender();
      // Reposts itself after each render, so one start keeps frames coming until stopRenderLoop
      // removes the pending post; 1000 / 16 is integer division, giving 62 ms.
      binding.videoView.postDelayed(this, 1000 / 16);
    }
  };

  public final void startRenderLoop() {
    // The first frame is drawn one delay after the view is created, not at once.
    binding.videoView.postDelayed(mRunnable, 1000 / 16);
  }

  public final void stopRenderLoop() {
    binding.videoView.removeCallbacks(mRunnable);
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Older Activity-based attach callback; it records the host the same way as the Context
    // overload.
    this.activity = (FragmentActivity) activity;
  }

}
