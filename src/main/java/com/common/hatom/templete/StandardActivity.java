/*
 * Hosts web pages in a fragment container as a full-screen template screen. onCreate reads the
 * URL, params and flags from the launching Intent, applies a route-driven screen orientation and
 * builds the MelleraWeb into fl_container. The loading view is hidden on the first page finish or
 * after two seconds, whichever comes first. A global-layout listener on the decor view moves the
 * content's bottom margin by the keyboard height and is removed in onDestroy. Push and pop
 * requests from fragments either stack another web fragment in the same container or start another
 * template activity, and pops are delegated to MelleraRouter.
 */
package com.common.hatom.templete;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.common.hatom.Mellera;
import com.common.hatom.R;
import com.common.hatom.bean.Route;
import com.common.hatom.core.MelleraFragment;
import com.common.mellera.core.MelleraRouter;
import com.common.hatom.core.MelleraWeb;
import com.common.hatom.core.PageFinishedListener;
import com.common.hatom.statusbar.StatusBarCompat;
import com.common.mellera.utils.ApplySigningUtils;
import com.common.mellera.utils.LogUtils;
import com.common.mellera.utils.PackageUtils;

import java.util.HashMap;

public class StandardActivity extends AppCompatActivity implements Mellera.RegisterCallback, ITempleteBaseContract, PageFinishedListener {

    public ImageView closeButton;
    public View contentView;//这个是你的布局最外层view;》最外层的布局
    public View decorView;//这个view就是DecorView，表示整个Activity视图
    /**
     * When false, back presses go to Mellera for the fragment container instead of closing the
     * activity; onCreate takes it from the Intent unless interceptBackPress reads true.
     */
    public boolean allowBack = false;
    public ImageView menuIconView;
    public TextView titleView;
    public TextView debugView;

    /**
     * 内容布局界面
     */
    public MelleraWeb melleraWeb;
    public LinearLayout loadingLayout;
    public String menuName;
    public String menuIconUrl;
    public String pageUrl;

    /**
     * Overwritten by every onCreate, so it holds the most recently created instance; onDestroy
     * never clears it.
     */
    @Keep
    @SuppressLint("StaticFieldLeak")
    public static AppCompatActivity mActivity;
    public Route route;

    /**
     * Set in onCreate and used by the web client to log the milliseconds from creation to each
     * page finish.
     */
    public long startTime;

    /**
     * Also handed to pages pushed in onPushPage, so the timing log measures from this activity's
     * onCreate for every page, not just the first.
     */
    @Keep
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.i("StandardActivity", "onPageFinished " + (System.currentTimeMillis() - startTime));
        }
    };

    /**
     * 判断界面前进和后退按键
     */
    @Override
    public void onBackPressed() {
        if (allowBack) {
            super.onBackPressed();
        } else {
            Mellera.onBackPressed(R.id.fl_container, getSupportFragmentManager());
        }
    }

    /**
     * 模板界面绘制入口
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        startTime = System.currentTimeMillis();
        // Layout-stable plus layout-fullscreen lets content draw behind the status bar, which is
        // then made transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.activity_standard);
        // The params extra may be absent, in which case hashMaps is null when passed to
        // withParams.
        HashMap<String, String> hashMaps = (HashMap<String, String>) getIntent().getSerializableExtra("params");
        pageUrl = getIntent().getStringExtra("URL");
        boolean loadingFlag = getIntent().getBooleanExtra("needLoading", true);
        // MetaDataUtils.getMetaDataInApp is called twice here; a literal "null" result counts as false, and only the exact
        // string true forces allowBack off regardless of the Intent extra.
        String interceptBackPress = MetaDataUtils.getMetaDataInApp("interceptBackPress")
                .equals("null") ? "false" : MetaDataUtils.getMetaDataInApp("interceptBackPress");
        if ("true".equals(interceptBackPress)) {
            allowBack = false;
        } else {
            allowBack = getIntent().getBooleanExtra("allowBack", false);
        }

        menuIconUrl = getIntent().getStringExtra("menuIcon");
        menuName = getIntent().getStringExtra("menuName");
        loadingLayout = findViewById(R.id.ll_loading);
        menuIconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_name);

        debugView = findViewById(R.id.tv_debug);
        // Rotated 45 degrees as a corner label, and shown only when the app's raw signature string
        // equals the fixed value below.
        debugView.setRotation(45);
        String rawSignatureStr = ApplySigningUtils.getRawSignatureStr(this, getPackageName());
        if ("23106b70d005a3371cbeb2ef17a5d94a".equals(rawSignatureStr)) {
            debugView.setVisibility(View.VISIBLE);
        } else {
            debugView.setVisibility(View.GONE);
        }

        closeButton = findViewById(R.id.iv_close);
        titleView.setText(menuName);
        if (!TextUtils.isEmpty(menuIconUrl)) {
            Mellera.getImageLoader().loadImage(this, menuIconUrl, menuIconView);
        }

        // needLoading defaults to true; passing false hides both the loading view and the close
        // button, so that button can no longer finish the activity.
        if (!loadingFlag) {
            loadingLayout.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 设置横竖屏
        route = Mellera.getRouteDataForPageUrl(pageUrl);
        // Without route data the orientation is left as declared; with it, any value other than
        // landscape or portrait, including an absent one, follows the sensor.
        if (route != null && route.getData() != null) {
            String screenOrientation = route.getData().optString("screenOrientation");
            if (screenOrientation.equals("landscape")) {
                // 设置成横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (screenOrientation.equals("portrait")) {
                // 设置成竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                // 跟随传感器方向
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
        // The first page goes in with false, while onPushPage stacks later pages into the same
        // container with true.
        melleraWeb = Mellera.with(this)
                .webViewClient(webViewClient)
                .withParams(hashMaps)
                .firstPageFinishedListener(this)
                .load(pageUrl)
                .into(R.id.fl_container, false);

        // true matches the plugin's dark mode, so dark status bar icons are the default here.
        StatusBarCompat.setIconMode(this, true);

        //延时两秒移除loading
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                },
                2000);

        // Both views must be assigned before the listener can fire, because it dereferences them
        // on every layout pass.
        contentView = findViewById(android.R.id.content);
        decorView = getWindow().getDecorView();
        // 获取键盘高度
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

        // 获取底部导航栏高度
        Log.e("StandardActivity", "底部导航栏高度: " + PackageUtils.getNavigationBarHeight(this));
    }

    // 根据键盘高度调整内容布局的底部边距
    public ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = () -> {
        // Keyboard height is screenHeight minus the bottom of the visible frame, e.g. 2340 - 1500
        // = 840 px while a keyboard is up and 0 once it hides.
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int screenHeight = ScreenUtils.getScreenHeight();
        int keyboardHeight = screenHeight - r.bottom;
        int height = contentView.getHeight();
        int realHeight = PackageUtils.getRealHeight(this);
        // A content height equal to PackageUtils.getRealHeight is taken as no virtual navigation
        // bar; any difference counts as one being present.
        boolean hiddenBottomBar = (height == realHeight);
        // 存在虚拟导航栏
        boolean existsVirtual = !hiddenBottomBar;

        if (contentView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            // With a navigation bar and an open keyboard, its height is subtracted, e.g. 840 - 126
            // = 714 px; when the keyboard closes, the else branch resets the margin to 0.
            if (existsVirtual && keyboardHeight != 0) {// 存在虚拟导航栏
                params.setMargins(0, 0, 0, keyboardHeight - PackageUtils.getNavigationBarHeight(this));
            } else {
                params.setMargins(0, 0, 0, keyboardHeight);
            }
        } else if (contentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            if (existsVirtual && keyboardHeight != 0) {// 存在虚拟导航栏
                params.setMargins(0, 0, 0, keyboardHeight - PackageUtils.getNavigationBarHeight(this));
            } else {
                params.setMargins(0, 0, 0, keyboardHeight);
            }
        }

        // Margin changes take effect only after a new layout pass.
        contentView.requestLayout();
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops layout callbacks from touching contentView after the activity is
        // destroyed.
        if (keyboardLayoutListener != null) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onFinished() {
    }

    @Override
    public void onFirstPageFinished() {
        // Whichever comes first, this or the two-second timer in onCreate, removes the loading
        // view.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onPushPage(MelleraFragment melleraFragment, String templeteType, String pageUrl,
                              HashMap<String, String> hashMaps) {
        // A null map is replaced so routeType can be added; a map supplied by the caller is
        // modified in place.
        if (hashMaps == null) {
            hashMaps = new HashMap<>();
        }
        if (!hashMaps.containsKey("routeType")) {
            //如果 routeType  不存在 就默认是0 代表push
            hashMaps.put("routeType", "0");
        }
        // standard keeps the page in this activity: a new web fragment reuses the current MelleraWeb
        // settings, web client and chrome client and is stacked into the same container.
        if (templeteType.equals("standard")) {
            Mellera.with(this)
                    .settings(melleraWeb.getSettings())
                    .webViewClient(webViewClient)
                    .webChromeClient(melleraWeb.getmWebChromeClient())
                    .withParams(hashMaps)
                    .load(pageUrl)
                    .into(R.id.fl_container, true);
            return true;
        } else {
            try {
                // Other types look up an activity class name through Mellera and pass URL and
                // params, the same extras onCreate reads; an unknown class makes the push return
                // false.
                Intent intent = new Intent(melleraFragment.getContext(), Class.forName(Mellera.getTemleteActivityName(templeteType)));
                intent.putExtra("URL", pageUrl);
                intent.putExtra("params", hashMaps);
                melleraFragment.startActivity(intent);
                return true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    @Override
    public boolean onPopPage(MelleraFragment melleraFragment, String url, HashMap<String, String> hashMap) {
        // Tries a pop within the fragment's container first, then falls back to popping to the
        // previous activity and returns that result.
        int containerId = melleraFragment.getContainerId();
        FragmentManager fragmentManager = melleraFragment.getFragmentManager();
        if (MelleraRouter.getInstance().pop(containerId, fragmentManager, url, hashMap)) {
            return true;
        }
        return MelleraRouter.getInstance().popToPreviousActivity(containerId, fragmentManager, url, hashMap);
    }

    @Override
    public boolean onPopPage(MelleraFragment melleraFragment) {
        // If nothing can be popped in the container, the fragment's goBack is used instead; either
        // way the request is reported as handled.
        if (!MelleraRouter.getInstance().pop(melleraFragment.getContainerId(), melleraFragment.getFragmentManager())) {
            melleraFragment.goBack();
        }
        return true;
    }
}
