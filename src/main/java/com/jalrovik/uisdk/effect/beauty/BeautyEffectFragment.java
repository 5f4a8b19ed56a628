/*
 * Shows the beauty options as a horizontal list and turns the chosen option, slider level and
 * compare press into beauty effect calls through EffectUtils. onCreate builds the four options and
 * restores the chosen type and per-type levels from the model EffectUtils returns; onDestroy hands
 * that model back to EffectUtils. Slider progress and the compare press arrive through the
 * activity-shared EffectViewModel, and both handlers act only while the pager marks this page as
 * visible to the user. A visibility hint that arrives before the view exists is held in
 * pendingVisibleHint and replayed at the end of onViewCreated.
 */
package com.jalrovik.uisdk.effect.beauty;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.sdk.otf.BeautyType;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.effect.EffectViewModel;

import app.effects.EffectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class BeautyEffectFragment extends Fragment {

  public RecyclerView recyclerView;
  public BeautyAdapter adapter;
  public FragmentActivity activity;
  public final Logger logger = Logger.getLogger("BeautyEffectFragment");
  public final List<BeautyItem> items = new ArrayList<>();
  public BeautyItem selectedItem = null;
  public BeautyEffectSaveModel saveModel;
  public EffectViewModel viewModel;

  public boolean viewCreated = false;
  public boolean pendingVisibleHint = false;

  private void onItemSelected(int position, BeautyItem mask) {//on item select
    // Tapping the current item again does nothing, so the slider and the effect are not reset.
    if (mask == selectedItem) {
      return;
    }
    selectedItem.selected = false;
    mask.selected = true;
    adapter.notifyDataSetChanged();

    selectedItem = mask;
    logger.info("select filter item, filterType: " + selectedItem.effectType + ", filterLevel: " + selectedItem.level);

    //only show slider not none
    viewModel.setOverlayVisible(position != 0);

    // Pushing the level through the model makes this page's progress observer apply it; picking
    // Smooth at its default 25, for example, shows the slider and applies Smooth at 25.
    viewModel.setSliderProgress(selectedItem.level);

    saveModel.effectType = selectedItem.effectType;

    // Choosing BeautyNone empties the active type set but leaves effectLevelMap alone, so earlier
    // levels come back when a type is picked again.
    if (saveModel.effectType.equals("BeautyNone")) {//none
      saveModel.effectiveEffectTypes.clear();
    } else {
      saveModel.effectiveEffectTypes.add(selectedItem.effectType);
      saveModel.effectLevelMap.put(selectedItem.effectType, selectedItem.level);
    }
  }

  /**
   * press compare
   *
   * @param pressing pressing
   */
  private void onPressedChanged(Boolean pressing) {
    // Hidden pages ignore the shared press, so only the page on screen changes its effect.
    if (!getUserVisibleHint()) {
      return;
    }
    // While the button is held, the current type is applied at level 0; on release its stored
    // level is applied again.
    if (pressing) {
      EffectUtils.applyBeautyEffect(selectedItem.effectType, 0);//level->0 send none
    } else {
      EffectUtils.applyBeautyEffect(selectedItem.effectType, selectedItem.level);
    }
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    this.activity = (FragmentActivity) activity;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.activity = (FragmentActivity) context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication());
    this.viewModel = new ViewModelProvider(activity.getViewModelStore(), factory).get(EffectViewModel.class);
    // These levels are defaults: Smooth starts at 25 and the others at 0, and saved levels
    // overwrite them below.
    items.add(new BeautyItem("BeautyNone", R.string.str_effect_beauty_none, R.drawable.ic_effect_none_un_focus,
        R.drawable.ic_effect_none_focus, 0));
    items.add(new BeautyItem("Smooth", R.string.str_effect_beauty_dermabrasion, R.drawable.ic_effect_dermabrasion_un_focus,
        R.drawable.ic_effect_dermabrasion_focus, 25));
    items.add(new BeautyItem("Whiten", R.string.str_effect_beauty_whitening, R.drawable.ic_effect_whitening_un_focus,
        R.drawable.ic_effect_whitening_focus, 0));
    items.add(new BeautyItem("Blush", R.string.str_effect_beauty_ruddy, R.drawable.ic_effect_ruddy_un_focus,
        R.drawable.ic_effect_ruddy_focus, 0));

    saveModel = EffectUtils.getBeautyEffect();
    if (saveModel != null) {
      for (BeautyItem item : items) {
        // The saved effectType picks the selected item, and each item found in the saved map gets
        // its level back.
        if (item.effectType.equals(saveModel.effectType)) {
          selectedItem = item;
        }
        Integer effectLevel = saveModel.effectLevelMap.get(item.effectType);
        if (effectLevel != null) {
          item.level = effectLevel;
        }
      }
    } else {
      logger.info("getSavedBeautySaveModel == null");
      saveModel = new BeautyEffectSaveModel();
    }

    // With no saved model or no matching type, the first item, BeautyNone, is selected and written
    // back as the model's type.
    if (selectedItem == null) {
      selectedItem = items.get(0);
      saveModel.effectType = selectedItem.effectType;
    }
    selectedItem.selected = true;
    logger.info("init, effectType: " + selectedItem.effectType + ", filterLevel: " + selectedItem.level);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_effect, null);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    viewCreated = false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    logger.info("onDestroy save beauty model");
    // Saved when the fragment itself is destroyed, so the next instance's onCreate reads the same
    // type and levels back through getBeautyEffect.
    EffectUtils.setBeautyEffect(saveModel);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    recyclerView = view.findViewById(R.id.rv_effect);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
    adapter = new BeautyAdapter(activity, items);
    recyclerView.setAdapter(adapter);
    adapter.addOnItemClickListener((position, mask) -> {
      onItemSelected(position, mask);
    });

    // Each progress value becomes the selected type's stored level and is applied at once; hidden
    // pages skip it, including the value LiveData replays when this observer starts.
    viewModel.getSliderProgressData().observe(getViewLifecycleOwner(), progress -> {
      if (!getUserVisibleHint()) {
        return;
      }
      selectedItem.level = progress;
      saveModel.effectLevelMap.put(selectedItem.effectType, progress);
      EffectUtils.applyBeautyEffect(selectedItem.effectType, selectedItem.level);
      logger.info("update effect level, type: " + selectedItem.effectType + ". progress: " + progress);
    });

    // Carries the compare button's press state, set by the host fragment's touch handler.
    viewModel.getPressingData().observe(getViewLifecycleOwner(), pressing -> {
      onPressedChanged(pressing);
    });

    viewCreated = true;
    //视图创建前已收到可见通知时，在此补发
    if (pendingVisibleHint) {
      setUserVisibleHint(true);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      // When the page becomes visible, the list scrolls to the selected item and the overlay and
      // slider are set from it, which reapplies the effect through the progress observer; Whiten
      // at index 2 with level 40, for example, shows the slider at 40 and applies Whiten at 40.
      if (viewCreated) {
        pendingVisibleHint = false;
        recyclerView.scrollToPosition(items.indexOf(selectedItem));
        viewModel.setOverlayVisible(items.indexOf(selectedItem) != 0);
        viewModel.setSliderProgress(selectedItem.level);
      } else {
        // Before onViewCreated, recyclerView is still null, so the request is kept until then.
        pendingVisibleHint = true;
      }
    }
  }

  public static class BeautyViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final View border;
    public final TextView title;

    public BeautyViewHolder(@NonNull View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.iv_beauty);
      border = itemView.findViewById(R.id.v_border);
      title = itemView.findViewById(R.id.tv_beauty_title);
    }
  }

  public static class BeautyItem {

    /**
     * Current level for this type: it starts at originLevel and is changed by restored saves and
     * slider moves.
     */
    public int level;
    public boolean selected;
    @BeautyType
    public String effectType;
    @StringRes
    public int titleRes;
    @DrawableRes
    public int iconRes;
    @DrawableRes
    public int selectedIconRes;

    public BeautyItem(String effectType, @StringRes int titleRes, @DrawableRes int iconRes, @DrawableRes int selectedIconRes, int originLevel) {
      this.effectType = effectType;
      this.titleRes = titleRes;
      this.iconRes = iconRes;
      this.selectedIconRes = selectedIconRes;
      this.level = originLevel;
    }
  }

  public static class BeautyAdapter extends RecyclerView.Adapter<BeautyViewHolder> {

    public final Context context;
    public final List<BeautyItem> items;
    public final BeautyClickListener clickListener;
    public OnItemClickListener itemClickListener;

    public BeautyAdapter(Context context, List<BeautyItem> items) {
      this.context = context;
      // Holds the fragment's own list, so selection flags changed there show up after
      // notifyDataSetChanged.
      this.items = items;
      this.clickListener = new BeautyClickListener();
    }

    @NonNull @Override
    public BeautyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(context).inflate(R.layout.item_effect_beauty, parent, false);
      return new BeautyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BeautyViewHolder holder, int position) {
      BeautyItem item = items.get(position);
      // The selected flag drives the border, the icon shown and the title's selected state.
      holder.border.setVisibility(item.selected ? View.VISIBLE : View.GONE);
      holder.title.setText(item.titleRes);
      holder.icon.setImageResource(item.selected ? item.selectedIconRes : item.iconRes);
      holder.title.setSelected(item.selected);
      // The row's position is stored as its tag so the one shared click listener can find the
      // item.
      holder.itemView.setTag(position);
      holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
      return items == null ? 0 : items.size();
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
      this.itemClickListener = listener;
    }

    public interface OnItemClickListener {

      void onItemClick(int position, BeautyItem beauty);
    }

    public class BeautyClickListener implements View.OnClickListener {

      @Override public void onClick(View v) {
        Object tag = v.getTag();
        // A click is dropped when no item listener is set or the tag is not a position.
        if (tag instanceof Integer && itemClickListener != null) {
          int position = (int) tag;
          BeautyItem item = items.get(position);
          itemClickListener.onItemClick(position, item);
        }
      }
    }
  }
}
