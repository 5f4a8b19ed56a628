/*
 * Lets the user pick a background effect from a horizontal list, add custom images from the
 * gallery and delete them, applying each choice through EffectUtils.applyObdeFen. The list is
 * assembled on a single background thread in buildItems from fixed entries plus images loaded by
 * ObdeFenUtils. It is then handed to the main thread in applyItems, which fills the list the
 * adapter already holds and picks the selection from the index kept as the view model's effect
 * level. Picked images return through onActivityResult, are saved off the main thread and inserted
 * before the last entry.
 */
package com.jalrovik.uisdk.effect.obdefen;

import app.permission.ThreadUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.effects.EffectUtils;

import app.obdefen.ui.OnObdeFenClickListener;
import app.obdefen.ui.ObdeFenAdapter;
import app.obdefen.ui.ObdeFenUtils;

import com.valvirex.sdk.otf.NemoSDK;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.effect.EffectViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ObdeFenEffectFragment extends Fragment {

    public final Logger logger = Logger.getLogger("ObdeFenEffectFragment");

    public FragmentActivity activity;
    public EffectViewModel viewModel;
    public RecyclerView recyclerView;
    public ObdeFenAdapter adapter;

    //所有虚拟背景列表
    public List<ObdeFenEffectItem> items;

    //当前选中的虚拟背景
    public ObdeFenEffectItem selectedItem;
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

        final ViewModelProvider.AndroidViewModelFactory factory =
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication());
        // The same activity-scoped EffectViewModel as the sibling tabs; this fragment uses its
        // effect level to hold the selected list index.
        viewModel = new ViewModelProvider(activity.getViewModelStore(), factory)
                .get(EffectViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_effect, null);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.rv_effect);

        ObdeFenUtils.initLocalFolder(activity, "1123");

        //设置水平滚动
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        // The adapter holds this same list. buildItems and addCustomImage load entries off the main
        // thread, then change it and notify the adapter through the main thread executor.
        items = new ArrayList<>();
        adapter = new ObdeFenAdapter(activity, items, new OnObdeFenClickListener() {
            @Override
            public void onDeleteItem(int position, ObdeFenEffectItem item) {
                logger.info("onItemDelete pos: " + position);
                File file = new File(item.imgPath);
                //删除文件
                file.delete();
                items.remove(item);
                // Recounted after removal, so the add entry is enabled again once fewer than 9
                // custom images remain.
                updateAddButtonState();
                if (selectedItem != null) {
                    selectedItem.curSelected = false;
                }
                ObdeFenEffectItem curSelectedItem = items.get(0);
                curSelectedItem.curSelected = true;
                adapter.notifyDataSetChanged();

                selectedItem = curSelectedItem;
                recyclerView.smoothScrollToPosition(0);
                //保存渲染到SDK
                viewModel.setEffectLevel(0);
                EffectUtils.applyObdeFen(curSelectedItem);
            }

            @Override
            public void onSelectItem(int position, ObdeFenEffectItem item) {
                logger.info("onItemSelect pos: " + position + ", type: " + item.bgType);
                // Reference check: tapping the current selection does nothing.
                if (selectedItem == item) {
                    return;
                }
                //更多：选择图片
                if (item.bgType == 4) {
                    final Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    // Nothing happens if no app handles an image pick, or if the fragment is no
                    // longer attached. Request code 275 is the one onActivityResult checks.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        if (getActivity() == null) {
                            return;
                        }
                        startActivityForResult(intent, 275);
                    }
                } else {
                    //取消之前的选中
                    selectedItem.curSelected = false;

                    item.curSelected = true;
                    adapter.notifyDataSetChanged();
                    selectedItem = item;
                    //保存渲染到SDK
                    viewModel.setEffectLevel(position);
                    EffectUtils.applyObdeFen(item);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        //关闭条目动画
        recyclerView.setItemAnimator(null);

        // Runs after the adapter is attached; the list stays empty until applyItems runs on the
        // main thread.
        initItems();

        viewCreated = true;
        if (pendingVisibleUpdate) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (viewCreated) {
                pendingVisibleUpdate = false;
                viewModel.setOverlayVisible(false);
            } else {
                pendingVisibleUpdate = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onImagePicked(Uri uri) {
        // Runs on the single-thread executor, so saving is queued behind any list build that is
        // still pending.
        ThreadUtils.getInstance().getSingleThreadExecutor().execute(() -> addCustomImage(uri));
    }

    /**
     * 初始化items
     */
    public final void initItems() {
        ThreadUtils.getInstance().getSingleThreadExecutor().execute(this::buildItems);
    }

    /**
     * Order defines positions: index 0 is the no-effect entry. Only when the SDK reports support
     * do a bgType 1 entry, the bundled resources, the user's saved images and a final bgType 4 add
     * entry follow. Without support, the list holds just the first entry.
     */
    private void buildItems() {
        final List<ObdeFenEffectItem> builtItems = new ArrayList<>();
        //无效果单独处理
        builtItems.add(new ObdeFenEffectItem(null, 0, false));
        if (NemoSDK.getInstance().isSupportObdeFen()) {
            //模糊单独处理
            builtItems.add(new ObdeFenEffectItem(null, 1, false));
            builtItems.addAll(ObdeFenUtils.loadDefineResource(activity));
            builtItems.addAll(ObdeFenUtils.loadUserResource(activity));
            //更多单独处理
            builtItems.add(new ObdeFenEffectItem(null, 4, false));
        }

        final ObdeFenEffectItem obdeFen = EffectUtils.getObdeFenEffect();
        // The list bound to the adapter is only changed on the main thread.
        ThreadUtils.getInstance().getMainThreadExecutor().execute(() -> applyItems(builtItems, obdeFen));
    }

    /**
     * Runs on the main thread. The saved item is matched by mask, with index 0 as the default.
     * That choice is then replaced by the entry at the index held in the view model's effect
     * level, so that index must lie within the list; for example, a stored level of 2 selects the
     * third entry. Finally it refreshes the add entry and scrolls to that index.
     */
    private void applyItems(List<ObdeFenEffectItem> builtItems, ObdeFenEffectItem obdeFen) {
        items.addAll(builtItems);
        if (obdeFen != null) {
            for (ObdeFenEffectItem item : items) {
                // mask is built by concatenation in the constructor and is never null, so this
                // equals call cannot throw.
                if (item.mask.equals(obdeFen.mask)) {
                    selectedItem = item;
                    break;
                }
            }
        }
        if (selectedItem == null) {
            selectedItem = items.get(0);
        }
        selectedItem.curSelected = true;

        int selectedIndex = viewModel.getEffectLevel();

        selectedItem.curSelected = false;
        selectedItem = items.get(selectedIndex);
        selectedItem.curSelected = true;
        updateAddButtonState();
        logger.info("init, bgType: " + selectedItem.bgType);
        scrollAfterRefresh(selectedIndex);
    }

    /**
     * Counts bgType 3 entries and enables the last entry only while there are fewer than 9. For
     * example, nine custom images disable it, and deleting one enables it again. The last entry is
     * taken to be the add entry, so the list must not be empty.
     */
    public final void updateAddButtonState() {
        int customImageCount = 0;
        for (ObdeFenEffectItem item : items) {
            //自定义背景
            if (item.bgType == 3) {
                customImageCount++;
            }
        }

        //自定义图片最多9张
        ObdeFenEffectItem addItem = items.get(items.size() - 1);
        addItem.enabled = customImageCount < 9;
    }

    /**
     * The image is saved off the main thread. An empty path from saving changes nothing.
     */
    private void addCustomImage(Uri uri) {
        // Runs on the background executor; an empty path leaves the list and selection untouched.
        String imgFilePath = ObdeFenUtils.saveUserObdeFen(activity, uri);
        if (TextUtils.isEmpty(imgFilePath)) {
            return;
        }

        // The new entry is created already selected and goes just before the last entry, so the
        // add entry stays last.
        ThreadUtils.getInstance().getMainThreadExecutor().execute(() -> {
            if (selectedItem != null) {
                selectedItem.curSelected = false;
            }

            final ObdeFenEffectItem item = new ObdeFenEffectItem(imgFilePath, 3, true);
            items.add(items.size() - 1, item);
            selectedItem = item;

            updateAddButtonState();

            saveSelectedBackground(item);
        });
    }

    /**
     * Stores the new selection's index as the effect level and redraws. The scroll to the end is
     * posted so that it runs after the data change, then the entry is applied.
     */
    private void saveSelectedBackground(ObdeFenEffectItem item) {
        //保存列表信息
        viewModel.setEffectLevel(items.indexOf(selectedItem));

        adapter.notifyDataSetChanged();
        recyclerView.post(this::scrollToLast);

        //保存渲染到SDK
        EffectUtils.applyObdeFen(item);
    }

    /**
     * 刷新列表信息
     */
    private void scrollAfterRefresh(int index) {
        adapter.notifyDataSetChanged();
        // Posting delays the scroll until the RecyclerView has handled the data change.
        recyclerView.post(() -> scrollToPosition(index));
    }

    /**
     * 滚动到指定位置
     */
    private void scrollToPosition(int selectedPos) {
        recyclerView.scrollToPosition(selectedPos);
    }

    /**
     * 滚动到自定义的位置
     */
    private void scrollToLast() {
        // The last index is the add entry, which sits right after the newest custom image.
        recyclerView.smoothScrollToPosition(items.size() - 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Persists the selected entry itself; applyItems later reads it back through
        // getObdeFenEffect and matches it by mask.
        EffectUtils.setObdeFenEffect(selectedItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the 275 picker request that carry data are handled, so a cancelled pick
        // changes nothing.
        if (requestCode == 275 && resultCode == Activity.RESULT_OK
                && data != null) {
            onImagePicked(data.getData());
        }
    }
}
