/*
 * Shows a bottom tab bar whose tabs are the routes of the page group that holds the launching URL,
 * with each tab's page in fl_container. onCreate reads the URL extra and applies the route's
 * screen orientation. It fills configs and pagePaths at each route's key, loads every tab page
 * through Mellera, inflates one tab view per config, and then selects the tab that matches the URL.
 * Each tab view carries a TabHolder tag, so selectTab, setBadge and updateTab reach a tab by its
 * child index. currentIndex remembers the highlighted tab so that tab can be restored when another
 * is chosen.
 */
package com.common.hatom.templete.bottomnavigation;

import com.common.mellera.utils.JsonHelper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.common.hatom.Mellera;
import com.common.hatom.R;
import com.common.hatom.bean.Group;
import com.common.hatom.bean.Route;
import com.common.hatom.core.MelleraFragment;
import com.common.mellera.core.MelleraRouter;
import com.common.hatom.core.MelleraWeb;
import com.common.hatom.templete.bottomnavigation.bean.BottomNavigationConfig;

import com.common.hatom.templete.bottomnavigation.BottomNavigationHost;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomNavigationActivity extends AppCompatActivity implements BottomNavigationHost, View.OnClickListener {

    /**
     * Tab views are added in configs order, so a child's index here is the same tab index used by
     * selectTab, setBadge, updateTab and onClick.
     */
    public LinearLayout tabContainer;
    public MelleraWeb mMelleraWebs;
    /**
     * Sized to the group's route count and filled at each route's key, so keys must lie in
     * 0..size-1; a route without bottomNavigation gets an empty config.
     */
    public BottomNavigationConfig[] configs;

    public String[] pagePaths;
    /**
     * -1 means no tab is highlighted yet, which makes selectTab skip restoring a previous tab.
     */
    public int currentIndex = -1;

    /**
     * Holds the root path of the last route read in onCreate and is prefixed to every icon path
     * unless it is null.
     */
    public String rootPath = "";

    /**
     * Set as each tab view's tag so the tab's views and its config can be recovered from the view
     * alone.
     */
    public class TabHolder {
        public TextView title;
        public ImageView icon;
        public TextView badge;
        public BottomNavigationConfig config;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Layout flags let the content draw under the transparent status bar set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_bottom_navigation);

        // The same URL both finds this page's route and decides which tab opens first.
        String url = getIntent().getStringExtra("URL");
        Route route = Mellera.getRouteDataForPageUrl(url);

        JSONObject params = null;
        if (route.getData() != null) {
            params = route.getData();
            // optString gives "" for a missing key, so any value other than landscape or portrait,
            // including none, leads to sensor orientation.
            String screenOrientation = params.optString("screenOrientation");
            if (screenOrientation.equals("landscape")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (screenOrientation.equals("portrait")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }

        tabContainer = (LinearLayout) findViewById(R.id.bottomnavigationview);

        // This map reaches every tab page through withParams; the cast is unchecked because the
        // extra comes back as a Serializable.
        @SuppressWarnings("unchecked") HashMap<String, String> userParams =
                (HashMap<String, String>) getIntent()
                        .getSerializableExtra("params");


        int selectedIndex = 0;
        try {
            Group group = Mellera.getRouteDataGroupForPageUrl(url);

            // With no group or no routes the bar stays empty, no page is loaded, and configs and
            // pagePaths stay null.
            if (group == null || group.getRoutes() == null
                    || group.getRoutes().size() == 0) {
                return;
            }

            configs = new BottomNavigationConfig[group.getRoutes().size()];
            pagePaths = new String[group.getRoutes().size()];
            for (int i = 0; i < group.getRoutes().size(); i++) {
                // The key, not i, is the tab position, so a route with key 2 fills slot 2 wherever
                // it sits in iteration.
                Route value = group.getRoutes().valueAt(i);
                rootPath = value.getRootPath();
                // A route without bottomNavigation (or without data) still gets its tab and page,
                // from an empty config: no title, icon or bar colour.
                JSONObject data = value.getData() != null && value.getData().has("bottomNavigation")
                        ? value.getData().getJSONObject("bottomNavigation") : new JSONObject();
                if (data != null){
                    BottomNavigationConfig bottomNavigationConfig =
                            JsonHelper.parseObject(data.toString(), BottomNavigationConfig.class);
                    configs[group.getRoutes().keyAt(i)] = bottomNavigationConfig;
                    pagePaths[group.getRoutes().keyAt(i)] = value.getPath();
                }
                // With no route path equal to the URL, selectedIndex stays 0; a match on the route
                // keyed 2 opens tab 2.
                if (value.getPath().equals(getIntent().getStringExtra("URL")))
                    selectedIndex = group.getRoutes().keyAt(i);
            }

            // All tab paths load in one call with selectedIndex as the first page shown; selectTab
            // later indexes getUrls() by the same tab index.
            mMelleraWebs = Mellera.with(this)
                    .withParams(userParams)
                    .load(pagePaths, selectedIndex)
                    .into(R.id.fl_container, false);

            // Every tab starts in its unselected style; the selectTab call after the loop switches
            // the chosen one.
            for (BottomNavigationConfig config : configs) {
                View tab = LayoutInflater.from(this)
                        .inflate(R.layout.bottom_navigation_item, tabContainer, false);
                TabHolder tabHolder = new TabHolder();
                tabHolder.title = tab.findViewById(R.id.tv_title);
                tabHolder.icon = tab.findViewById(R.id.iv_icon);
                tabHolder.badge = tab.findViewById(R.id.tv_badge);
                tabHolder.config = config;

                tab.setTag(tabHolder);
                tab.setOnClickListener(this);

                if (config.title != null) {
                    tabHolder.title.setText(config.title.text);
                    tabHolder.title.setTextColor(
                            Color.parseColor(config.title.textColorUnselected));
                }
                if (config.icon != null) {
                    // With rootPath "web/" and imgUnselected "home.png" the loaded path is
                    // "web/home.png"; a null rootPath uses the image path as given.
                    Mellera.imageLoader
                            .loadImage(this,
                                    rootPath == null?config.icon.imgUnselected
                                            : rootPath + config.icon.imgUnselected,
                                    tabHolder.icon);
                }
                if (config.background != null) {
                    // Each config with a background overwrites the bar color, so the last such tab
                    // decides it.
                    tabContainer.setBackgroundColor(Color.parseColor(config.background.color));
                }

                tabContainer.addView(tab);
            }
            // Runs after every tab is added because selectTab reads the tab view by child index.
            selectTab(selectedIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Highlights the tab at index, restores the previously highlighted tab to its unselected
     * style, records the new index and shows that tab's page via MelleraRouter; index must be valid
     * for both tabContainer and getUrls().
     */
    @Override
    public void selectTab(final int index) {


        TabHolder tab = (TabHolder) tabContainer.getChildAt(index).getTag();
        if (tab != null) {
            if (tab.config.title != null) {
                tab.title.setText(tab.config.title.text);
                tab.title.setTextColor(
                        Color.parseColor(tab.config.title.textColorSelected));

            }
            if (tab.config.icon != null) {
                Mellera.imageLoader
                        .loadImage(
                                BottomNavigationActivity.this,
                                rootPath == null?tab.config.icon.imgSelected
                                        : rootPath + tab.config.icon.imgSelected,
                                tab.icon);
            }
        }

        // Skipped on the first selection and on reselecting the same tab, so the new highlight is
        // not overwritten with the unselected style.
        if (currentIndex != -1 && currentIndex != index) {
            TabHolder lastTab = (TabHolder) tabContainer.getChildAt(currentIndex).getTag();
            if (lastTab != null) {
                if (lastTab.config.title != null) {
                    lastTab.title.setText(lastTab.config.title.text);
                    lastTab.title.setTextColor(
                            Color
                                    .parseColor(lastTab.config.title.textColorUnselected));
                }
                if (lastTab.config.icon != null) {
                    Mellera.imageLoader
                            .loadImage(
                                    BottomNavigationActivity.this,
                                    rootPath == null?lastTab.config.icon.imgUnselected
                                            :rootPath + lastTab.config.icon.imgUnselected,
                                    lastTab.icon);
                }
            }
        }
        currentIndex = index;

        MelleraRouter.getInstance().show(R.id.fl_container, getSupportFragmentManager(), mMelleraWebs.getUrls()[index]);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back is handed to Mellera for the fragment container without calling super, so this
        // activity does not finish itself here.
        Mellera.onBackPressed(R.id.fl_container, getSupportFragmentManager());
    }


    /**
     * Linear search over pagePaths; the first exact match is selected and an unknown URL changes
     * nothing.
     */
    @Override
    public void selectTabByUrl(String url) {
        for (int index = 0; index < pagePaths.length; index++) {
            if (pagePaths[index].equals(url)) {
                selectTab(index);
                return;
            }
        }
    }

    @Override
    public boolean onPopPage(MelleraFragment fragment, String url,
                             HashMap<String, String> params) {
        //不在Tab列表的页面和参数交给native处理
        for (String pagePath : pagePaths) {
            if (pagePath.equals(url)) {
                // Returning false leaves the pop of a tab page unhandled here; any other URL is
                // popped back to a previous activity by the router.
                return false;
            }
        }
        return MelleraRouter.getInstance()
                .popToPreviousActivity(fragment.getContainerId(), fragment.getFragmentManager(),
                        url, params);
    }

    @Override
    public boolean onPopPage(MelleraFragment fragment) {
        // A pop with no target closes the whole activity whichever fragment asked.
        finish();
        return true;
    }

    /**
     * Always opens a new activity for targetStyle instead of switching tabs; returns false only
     * when the activity class cannot be found.
     */
    @Override
    public boolean onPushPage(MelleraFragment fragment, String targetStyle, String url,
                              HashMap<String, String> params) {
        // A non-null map from the caller is changed in place when routeType is added.
        if (params == null) params = new HashMap<>();
        if (!params.containsKey("routeType")) {
            params.put("routeType", "0");
        }
        try {
            // The class is looked up by template style, and the new activity receives URL and
            // params extras in the same form onCreate here reads them.
            Intent intent =
                    new Intent(fragment.getContext(),
                            Class.forName(Mellera.getTemleteActivityName(targetStyle)));
            intent.putExtra("URL", url);
            intent.putExtra("params", params);
            fragment.startActivity(intent);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * count 0 or below hides the badge; 5 shows "5" and 150 shows "99+".
     */
    @Override
    public void setBadge(int index, int count) {
        TabHolder tab = (TabHolder) tabContainer.getChildAt(index)
                .getTag();
        if (count <= 0) {
            tab.badge.setVisibility(View.GONE);
        } else {
            tab.badge.setVisibility(View.VISIBLE);
            tab.badge.setText(count > 99 ? "99+" : "" + count);
        }
        Log.e("TopBarActivity", "setBadge: " + count);
    }

    /**
     * Styles the tab at index from c with selected or unselected colors and images depending on
     * whether it is the current tab. c is not stored in the TabHolder, so a later selectTab or
     * deselection restyles the tab from its original config.
     */
    @Override
    public void updateTab(int index, BottomNavigationConfig config) {
        TabHolder tab = (TabHolder) tabContainer.getChildAt(index).getTag();
        if (tab != null) {
            if (index == currentIndex) {
                if (config.title != null) {
                    tab.title.setText(config.title.text);
                    tab.title.setTextColor(
                            Color
                                    .parseColor(config.title.textColorSelected));
                }
                if (config.icon != null) {
                    Mellera.imageLoader
                            .loadImage(
                                    BottomNavigationActivity.this,
                                    rootPath == null?config.icon.imgSelected
                                            :rootPath + config.icon.imgSelected,
                                    tab.icon);
                }

            } else {
                if (config.title != null) {
                    tab.title.setText(config.title.text);
                    tab.title.setTextColor(
                            Color
                                    .parseColor(config.title.textColorUnselected));
                }
                if (config.icon != null) {
                    Mellera.imageLoader
                            .loadImage(
                                    BottomNavigationActivity.this,
                                    rootPath == null?config.icon.imgUnselected
                                            :rootPath + config.icon.imgUnselected,
                                    tab.icon);
                }
            }
            if (config.background != null) {
                tabContainer.setBackgroundColor(Color.parseColor(config.background.color));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view's child index is its tab index; clicking the already selected tab does
        // nothing.
        int tabIndex = tabContainer.indexOfChild(v);
        if (currentIndex != tabIndex) {
            selectTab(tabIndex);
        }
    }
}
