/*
 * Shows a horizontal row of color filters, restores the last chosen filter and each filter's
 * strength from EffectUtils, and applies changes through EffectUtils.applyFilterEffect. onCreate
 * builds the fixed list and resolves the selection before any view exists. onViewCreated binds the
 * adapter and subscribes to the shared EffectViewModel: its slider progress rewrites the selected
 * filter's level, and its pressing flag swaps between the selected filter and FilterNone. The
 * list, the selected item and the save model are shared by all these callbacks, and onDestroy
 * writes the save model back. setUserVisibleHint syncs the overlay and slider once the view exists
 * and defers the sync until then.
 */
package com.jalrovik.uisdk.effect.filter;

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

import app.effects.EffectUtils;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.effect.EffectViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class FilterEffectFragment extends Fragment {

    public final Logger logger = Logger.getLogger("FilterEffectFragment");

    /**
     * Set on attach by casting the host context, so the host must be a FragmentActivity. onCreate
     * and onViewCreated both read it, so attach must come first.
     */
    public FragmentActivity activity;
    /**
     * Obtained through the activity's ViewModelStore rather than the fragment's, so it is the same
     * EffectViewModel instance that the activity and sibling fragments get.
     */
    public EffectViewModel viewModel;
    public RecyclerView recyclerView;
    //本地所有风格列表
    public final List<FilterItem> filterItems = new ArrayList<>();
    //当前选中风格
    public FilterItem selectedItem;
    /**
     * Holds the chosen type, its level and a per-type level map. It is changed on every selection
     * and slider change, and persisted only in onDestroy.
     */
    public FilterEffectSaveModel saveModel;


    //视图是否已创建
    public boolean viewCreated = false;
    //延时更新是否可见，视图未创建时为true，视图创建后为false
    public boolean pendingVisibleUpdate = false;

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @Override
    public void onAttach(@NonNull final Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keying the provider by the activity's store shares one view model across every effect
        // tab of that activity.
        final ViewModelProvider.AndroidViewModelFactory factory =
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication());
        viewModel = new ViewModelProvider(activity.getViewModelStore(), factory)
                .get(EffectViewModel.class);

        //show no effect
        filterItems.add(new FilterItem("FilterNone", R.string.str_effect_beauty_none,
                R.drawable.ic_effect_none_un_focus, 0));

        // Order matters: index 0 must stay the no-effect entry, because selectFilter,
        // setUserVisibleHint and the adapter's focus icon all treat position 0 specially. Entries
        // built with the three-argument constructor start at level 60.
        filterItems.add(new FilterItem("Concise",
                R.string.str_effect_filter_laconic, R.drawable.ic_effect_laconic));

        filterItems.add(new FilterItem("Natural",
                R.string.str_effect_filter_natural, R.drawable.ic_effect_natural));

        filterItems.add(new FilterItem("Exquisite",
                R.string.str_effect_filter_exquisite, R.drawable.ic_effect_exquisite));

        filterItems.add(new FilterItem("Peaceful",
                R.string.str_effect_filter_peaceful, R.drawable.ic_effect_peaceful));

        filterItems.add(new FilterItem("Soft",
                R.string.str_effect_filter_soft, R.drawable.ic_effect_soft));

        filterItems.add(new FilterItem("LightLuxury",
                R.string.str_effect_filter_light_luxury, R.drawable.ic_effect_light_luxury));

        filterItems.add(new FilterItem("Youth",
                R.string.str_effect_filter_youth, R.drawable.ic_effect_youth));

        filterItems.add(new FilterItem("Rain",
                R.string.str_effect_filter_after_rain, R.drawable.ic_effect_after_rain));

        filterItems.add(new FilterItem("Campus",
                R.string.str_effect_filter_campus, R.drawable.ic_effect_campus));

        filterItems.add(new FilterItem("Warmth",
                R.string.str_effect_filter_enthusiasm, R.drawable.ic_effect_enthusiasm));

        filterItems.add(new FilterItem("Refreshing",
                R.string.str_effect_filter_fresh, R.drawable.ic_effect_fresh));

        filterItems.add(new FilterItem("Galaxy",
                R.string.str_effect_filter_galaxy, R.drawable.ic_effect_galaxy));

        filterItems.add(new FilterItem("Pure",
                R.string.str_effect_filter_clear, R.drawable.ic_effect_clear));

        filterItems.add(new FilterItem("Dawn",
                R.string.str_effect_filter_morning, R.drawable.ic_effect_morning));

        filterItems.add(new FilterItem("Dream",
                R.string.str_effect_filter_dream, R.drawable.ic_effect_dream));

        filterItems.add(new FilterItem("Highlight",
                R.string.str_effect_filter_highlight, R.drawable.ic_effect_highlight));

        filterItems.add(new FilterItem("Elegant",
                R.string.str_effect_filter_elegant, R.drawable.ic_effect_elegant));

        filterItems.add(new FilterItem("Nostalgia",
                R.string.str_effect_filter_replacement, R.drawable.ic_effect_replacement));

        filterItems.add(new FilterItem("Dark",
                R.string.str_effect_filter_dark_tone, R.drawable.ic_effect_dark_tone));

        //老电影-特殊处理
        filterItems.add(new FilterItem("Retro",
                R.string.str_effect_filter_old_film, R.drawable.ic_effect_old_film, 100));

        // load save snapshot
        saveModel = EffectUtils.getFilterEffect();
        // Restoring walks every item. The item whose type equals effectType becomes selected, and
        // any level stored under its type in effectLevelMap replaces the constructor default. For
        // example, a saved effectType "Natural" with map {Natural=80} selects Natural at 80, while
        // the others keep 60 and Retro keeps 100.
        if (saveModel != null) {
            for (FilterItem filterItem : filterItems) {
                if (filterItem.type.equals(saveModel.effectType)) {
                    selectedItem = filterItem;
                }

                // A null lookup means no level was stored for this type, so the constructor
                // default stays.
                final Integer level = saveModel.effectLevelMap.get(filterItem.type);
                if (level != null) {
                    filterItem.level = level;
                }
            }
        } else {
            logger.info("getSavedFilterSaveModel == null");
            // Fresh model when nothing was saved; its effectType is filled in just below because
            // selectedItem is still null.
            saveModel = new FilterEffectSaveModel();
        }

        // Covers both a missing snapshot and a saved type that is not in this list. It falls back
        // to FilterNone at its level 0 and records that in the model.
        if (selectedItem == null) {
            //默认选中第一个
            selectedItem = filterItems.get(0);
            saveModel.effectType = selectedItem.type;
            saveModel.effectLevel = selectedItem.level;
        }

        // Only this item is flagged, so exactly one item starts selected; the adapter draws the
        // border and title state from this flag.
        selectedItem.selected = true;
        logger.info("init, effectType: " + selectedItem.type + ", filterLevel: " + selectedItem.level);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_effect, null);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_effect);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        final FilterAdapter adapter = new FilterAdapter(activity, filterItems);
        recyclerView.setAdapter(adapter);

        // Clicks go to selectFilter together with this adapter, so that it can redraw the list
        // after toggling flags.
        adapter.addOnItemClickListener((position, item) -> selectFilter(adapter, position, item));

        //模型变化相应
        viewModel.getSliderProgressData().observe(getViewLifecycleOwner(), progress -> {
            // The view model is shared by all effect tabs, so slider changes arriving while this
            // fragment is not the visible tab are ignored here.
            if (!getUserVisibleHint()) {
                return;
            }
            // A slider value such as 45 becomes the selected filter's level, the model's current
            // level and its per-type map entry, and it is applied immediately.
            selectedItem.level = progress;
            saveModel.effectLevel = selectedItem.level;
            saveModel.effectLevelMap.put(selectedItem.type, progress);

            EffectUtils.applyFilterEffect(selectedItem.type, selectedItem.level);
            logger.info("update effect level, type: " + selectedItem.type + ". progress: " + progress);
        });

        // Both observers use the view lifecycle owner, so they are dropped with the view and
        // registered again on the next onViewCreated.
        viewModel.getPressingData().observe(getViewLifecycleOwner(), this::applyFilterEffect);

        // Set only after the adapter and observers exist; a visibility hint that arrived earlier
        // is replayed here so the overlay and slider get synced.
        viewCreated = true;
        if (pendingVisibleUpdate) {
            setUserVisibleHint(true);
        }
    }

    /**
     * Handles the pressing flag. True renders FilterNone at level 0, and false renders the current
     * selection at its level. Nothing happens when this is not the visible tab, and neither branch
     * changes selectedItem or saveModel.
     */
    private void applyFilterEffect(Boolean preFilterNone) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (preFilterNone) {
            EffectUtils.applyFilterEffect("FilterNone", 0);
        } else {
            EffectUtils.applyFilterEffect(selectedItem.type, selectedItem.level);
        }
    }

    /**
     * Moves the selection flag from the old item to the clicked one, redraws the whole list, and
     * records the new type and its level in the save model. The overlay is hidden only for
     * position 0, the no-effect entry. The slider is set to the item's own stored level; for
     * example, choosing Retro sets it to 100. EffectUtils is not called directly here.
     */
    private void selectFilter(FilterAdapter adapter, int position, FilterItem filterItem) {
        // Reference comparison: a click on the item that is already selected changes nothing.
        if (filterItem == selectedItem) {
            return;
        }

        selectedItem.selected = false;
        filterItem.selected = true;

        adapter.notifyDataSetChanged();

        selectedItem = filterItem;
        logger.info("select filter item, filterType: " + selectedItem.type + ", filterLevel: " + selectedItem.level);

        saveModel.effectType = selectedItem.type;
        saveModel.effectLevel = selectedItem.level;
        // Writing the level back under the type keeps an entry in effectLevelMap for every type
        // that has been selected.
        saveModel.effectLevelMap.put(selectedItem.type, saveModel.effectLevel);
        viewModel.setOverlayVisible(position != 0);
        viewModel.setSliderProgress(selectedItem.level);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a visibility hint arriving while there is no view is deferred instead of
        // using the old RecyclerView.
        viewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.info("onDestroy save filter model");
        // This is the only place in the class that persists the snapshot; onCreate of the next
        // instance reads it back through getFilterEffect.
        EffectUtils.setFilterEffect(saveModel);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (viewCreated) {
                pendingVisibleUpdate = false;
                viewModel.setOverlayVisible(filterItems.indexOf(selectedItem) != 0);
                viewModel.setSliderProgress(selectedItem.level);
                recyclerView.scrollToPosition(filterItems.indexOf(selectedItem));
            } else {
                pendingVisibleUpdate = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Holds the fragment's list by reference, so flag changes made by the fragment show up after
     * notifyDataSetChanged.
     */
    public static class FilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {

        public final Context context;
        public final List<FilterItem> items;

        public interface OnFilterClickListener {
            void onItemClick(int pos, FilterItem imgData);
        }

        public OnFilterClickListener clickListener;
        /**
         * One handler instance serves every row; it finds the row from the position stored in the
         * clicked view's tag.
         */
        public final ItemClickHandler clickHandler;

        public FilterAdapter(final Context context, final List<FilterItem> items) {
            this.context = context;
            this.items = items;
            clickHandler = new ItemClickHandler();
        }

        @Override
        public int getItemCount() {
            // A null list is shown as empty instead of throwing.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final FilterViewHolder holder, final int position) {
            final FilterItem data = items.get(position);

            // Every visual state is set on each bind, because recycled holders keep whatever the
            // previous row set.
            holder.border.setVisibility(data.selected ? View.VISIBLE : View.GONE);
            holder.title.setText(data.nameRes);
            // Position 0 ignores its iconRes and swaps between the focused and unfocused no-effect
            // drawables depending on selection.
            if (position == 0) {
                if (data.selected) {
                    holder.icon.setImageResource(R.drawable.ic_effect_none_focus);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_effect_none_un_focus);
                }
            } else {
                holder.icon.setImageResource(data.iconRes);
            }
            holder.title.setSelected(data.selected);

            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickHandler);
        }

        @NonNull
        @Override
        public FilterViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            final View convertView = LayoutInflater.from(context).inflate(R.layout.item_effect_filter, parent, false);
            return new FilterViewHolder(convertView);
        }

        /**
         * Only one listener is kept; a later call replaces the earlier one.
         */
        public void addOnItemClickListener(OnFilterClickListener listener) {
            clickListener = listener;
        }

        public class ItemClickHandler implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                final Object tag = view.getTag();
                // Views without an Integer tag, and clicks made before a listener is registered,
                // are ignored.
                if (tag instanceof Integer && clickListener != null) {
                    final int pos = (int) tag;
                    final FilterItem imgData = items.get(pos);
                    clickListener.onItemClick(pos, imgData);
                }
            }
        }
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final View border;
        public final TextView title;

        public FilterViewHolder(@NonNull final View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_filter);
            border = itemView.findViewById(R.id.v_border);
            title = itemView.findViewById(R.id.tv_filter_title);
        }
    }

    /**
     * Per-filter state: type is the key into the save model's map and the name passed to
     * EffectUtils, and level is kept on the item across selections.
     */
    public static class FilterItem {
        public String type;
        @StringRes
        public int nameRes;
        @DrawableRes
        public int iconRes;
        /**
         * At most one item has this set at a time; onCreate and selectFilter maintain it.
         */
        public boolean selected;
        //特效程度
        public int level = 60;

        public FilterItem(final String type, final int nameRes, final int iconRes) {
            this.type = type;
            this.nameRes = nameRes;
            this.iconRes = iconRes;
        }

        public FilterItem(final String type, final int nameRes, final int iconRes, final int level) {
            this.type = type;
            this.nameRes = nameRes;
            this.iconRes = iconRes;
            this.level = level;
        }
    }
}
