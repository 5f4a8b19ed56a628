/*
 * Shows one web page in fl_container under a top bar styled from that page's route config, and can
 * swap pages inside the same activity. onCreate reads the URL extra, applies the route's
 * orientation, binds the bar views, loads the page through Mellera and calls applyRoute to style the
 * bar. A push with targetStyle "topbar", and a pop that stays in the container, load or reveal
 * another page and rerun applyRoute so the bar matches it. The route field always holds the last
 * applied route, whose root path prefixes button images. Bar button clicks call JavaScript
 * handlers on the current fragment.
 */
package com.common.hatom.templete.topbar;

import com.common.mellera.utils.JsonHelper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.common.hatom.Mellera;
import com.common.hatom.R;
import com.common.hatom.bean.Route;
import com.common.hatom.core.MelleraFragment;
import com.common.mellera.core.MelleraRouter;
import com.common.hatom.core.MelleraWeb;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.mellera.utils.LogUtils;

import com.common.hatom.templete.topbar.bean.TopBarConfig;
import com.common.hatom.templete.topbar.TopBarHost;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TopBarActivity extends AppCompatActivity implements TopBarHost, View.OnClickListener {

    public TextView leftTextButton;
    public ImageView leftImageButton;
    public TextView rightTextButton;
    public ImageView rightImageButton;
    public RelativeLayout toolbar;
    public TextView titleView;
    public Route route;
    public String url;
    /**
     * Set at the start of onCreate; onPageFinished subtracts it to log load time.
     */
    public long startTime;

    public MelleraWeb melleraWeb;


    /**
     * Shared with pages pushed later in this activity, so their logged times are also measured
     * from the activity's creation.
     */
    public WebViewClient webViewClient = new WebViewClient(){
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.i("TopBarActivity", "onPageFinished " + (System.currentTimeMillis() - startTime));
        }
    };


    /**
     * Translucent flags must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added for
     * setStatusBarColor to take effect; the layout flags keep content drawing under the system
     * bars.
     */
    public final void setStatusBarColor(int color) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Taken before super.onCreate so the logged page time covers the whole activity start.
        startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topbar);
        setStatusBarColor(Color.TRANSPARENT);
        url = getIntent().getStringExtra("URL");
        route = Mellera.getRouteDataForPageUrl(url);

        if (route.getData() != null) {
            JSONObject params = route.getData();
            String screenOrientation = params.optString("screenOrientation");
            if (screenOrientation.equals("landscape")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (screenOrientation.equals("portrait")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }

        leftTextButton = (TextView) findViewById(R.id.tv_leftbutton);
        leftImageButton = (ImageView) findViewById(R.id.iv_leftbutton);
        rightTextButton = (TextView) findViewById(R.id.tv_rightbutton);
        rightImageButton = (ImageView) findViewById(R.id.iv_rightbutton);
        toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tv_title);

        // Unchecked cast: the extra comes back as a Serializable.
        HashMap<String, String> userParams = (HashMap<String, String>) getIntent()
                .getSerializableExtra("params");

        // melleraWeb is kept so pages pushed later reuse its settings and chrome client.
        melleraWeb = Mellera.with(this)
                .webViewClient(webViewClient)
                .withParams(userParams)
                .load(url)
                .into(R.id.fl_container, false);

        applyRoute(url);

    }

    /**
     * Only the parts present in the topbar config are applied, so anything absent keeps what the
     * previous page set. A route without a topbar object makes getJSONObject throw, and the catch
     * leaves the bar unchanged. route is replaced first so the button setters use the new root
     * path.
     */
    public void applyRoute(String url) {
        //路由模式，配置可能和上个页面不同，刷新TopBar
        route = Mellera.getRouteDataForPageUrl(url);
        if (route.getData() == null) {
            return;
        }
        try {
            TopBarConfig config = JsonHelper.parseObject(route.getData().getJSONObject("topbar")
                    .toString(), TopBarConfig.class);

            if (config.leftButton != null) {
                setLeftButton(config.leftButton);
            }
            if (config.rightButton != null) {
                setRightButton(config.rightButton);
            }
            if (config.title != null) {
                setTitle(config.title);
            }
            if (config.background != null) {
                setBackground(config.background);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Mellera.onBackPressed(R.id.fl_container, getSupportFragmentManager());
    }

    @Override
    public boolean onPushPage(MelleraFragment fragment, String targetStyle, String url,
                              HashMap<String, String> params) {
        if (params == null) params = new HashMap<>();
        if (!params.containsKey("routeType")) {
            params.put("routeType", "0");
        }
        // targetStyle must be non-null here.
        if (targetStyle.equals("topbar")) {
            //Activity内部切换Fragment，显示URL对应Fragment，如果是路由模式的话TopBar配置文件需要更新

            Mellera.with(this)
                    .settings(melleraWeb.getSettings())
                    .webViewClient(webViewClient)
                    .webChromeClient(melleraWeb.getmWebChromeClient())
                    .withParams(params)
                    .load(url).into(R.id.fl_container, true);
            // Runs after the new page is loaded so the bar shows the pushed page's config.
            applyRoute(url);
            return true;
        } else {
            //打开Activity
            try {
                // Any other style opens the template activity named for it, passing URL and params
                // extras in the form onCreate reads.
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

        }
        return false;
    }

    @Override
    public boolean onPopPage(MelleraFragment fragment, String url,
                             HashMap<String, String> params) {
        // When the router can pop to url inside this container, the bar is restyled for that page;
        // otherwise the router goes back to a previous activity.
        if (MelleraRouter
                .getInstance()
                .pop(fragment.getContainerId(), fragment.getFragmentManager(),
                        url,
                        params)) {
            applyRoute(url);
            return true;
        } else {
            return MelleraRouter.getInstance()
                    .popToPreviousActivity(fragment.getContainerId(), fragment.getFragmentManager(),
                            url, params);
        }
    }


    @Override
    public boolean onPopPage(MelleraFragment fragment) {
        // The previous page's URL is read before popping because the pop changes which fragment is
        // previous; without a previous fragment the fragment's own goBack runs.
        if (MelleraRouter.getInstance()
                .getPreviousFragment(fragment.getContainerId(), fragment.getFragmentManager()) == null) {
            fragment.goBack();
            return true;
        }
        String url = MelleraRouter.getInstance()
                .getPreviousFragment(fragment.getContainerId(), fragment.getFragmentManager())
                .getUrl();
        if (MelleraRouter
                .getInstance()
                .pop(fragment.getContainerId(), fragment.getFragmentManager())) {
            // When the pop fails the fragment's own goBack runs instead; either way the pop counts
            // as handled.
            applyRoute(url);
        } else {
            fragment.goBack();
        }
        return true;
    }


    @Override
    public void setTitle(TopBarConfig.TopBarTitle topBarTitle) {
        // Only the "text" type is applied; an empty textColor keeps the current color.
        if ("text".equals(topBarTitle.type)) {
            if (!TextUtils.isEmpty(topBarTitle.textColor))
                titleView.setTextColor(Color.parseColor(topBarTitle.textColor));
            titleView.setText(topBarTitle.text);
        }
    }

    @Override
    public void setLeftButton(TopBarConfig.TopBarButton topBarButton) {
        // type must be non-null. "text" shows the text button and "img" the image button; any
        // other type leaves both as they were. The image is skipped when no image loader is set.
        if (topBarButton.type.equals("text")) {
            leftTextButton.setVisibility(View.VISIBLE);
            leftImageButton.setVisibility(View.GONE);
            leftTextButton.setText(topBarButton.text);
            if (!TextUtils.isEmpty(topBarButton.textColor))
                leftTextButton.setTextColor(Color.parseColor(topBarButton.textColor));
            leftTextButton.setOnClickListener(this);
        } else if (topBarButton.type.equals("img")) {
            leftTextButton.setVisibility(View.GONE);
            leftImageButton.setVisibility(View.VISIBLE);
            Mellera.ImageLoader imageLoader = Mellera.getImageLoader();
            if (imageLoader != null)
                imageLoader.loadImage(this,
                        route.getRootPath() == null ? topBarButton.img
                                : route.getRootPath() + topBarButton.img,
                        leftImageButton);
            leftImageButton.setOnClickListener(this);
        }
    }

    @Override
    public void setRightButton(TopBarConfig.TopBarButton topBarButton) {
        // Same rules as setLeftButton, applied to the right-hand views.
        if (topBarButton.type.equals("text")) {
            rightTextButton.setVisibility(View.VISIBLE);
            rightImageButton.setVisibility(View.GONE);
            rightTextButton.setText(topBarButton.text);
            if (!TextUtils.isEmpty(topBarButton.textColor)) {
                rightTextButton.setTextColor(Color.parseColor(topBarButton.textColor));
            }
            rightTextButton.setOnClickListener(this);
        } else if (topBarButton.type.equals("img")) {
            rightTextButton.setVisibility(View.GONE);
            rightImageButton.setVisibility(View.VISIBLE);
            Mellera.ImageLoader imageLoader = Mellera.getImageLoader();
            if (imageLoader != null)
                imageLoader
                        .loadImage(this, route.getRootPath() == null ? topBarButton.img
                                        : route.getRootPath() + topBarButton.img,
                                rightImageButton);
            rightImageButton.setOnClickListener(this);
            Log.e("TopBarActivity", "setTopBarRightButton: " + rightImageButton.getWidth());
        }
    }


    @Override
    public void setBackground(TopBarConfig.TopBarBackground topBarBackground) {
        // A non-empty color paints the toolbar and the status bar alike, so they read as one bar.
        if ("color".equals(topBarBackground.type)
                && !TextUtils.isEmpty(topBarBackground.color)) {
            toolbar
                    .setBackgroundColor(Color.parseColor(topBarBackground.color));
            setStatusBarColor(Color.parseColor(topBarBackground.color));
        }
    }

    @Override
    public void onClick(View v) {
        // Text and image variants of a side trigger the same handler on the current page, sent
        // with empty data; the callback ignores the reply.
        int id = v.getId();
        if (id == R.id.tv_leftbutton || id == R.id.iv_leftbutton) {
            MelleraRouter.getInstance().getCurrentFragment(R.id.fl_container,
                    getSupportFragmentManager())
                    .callHandler("leftButtonOnClick", "", new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {

                        }
                    });
        } else if (id == R.id.tv_rightbutton || id == R.id.iv_rightbutton) {
            MelleraRouter.getInstance().getCurrentFragment(R.id.fl_container,
                    getSupportFragmentManager())
                    .callHandler("rightButtonOnClick", "", new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {

                        }
                    });
        }
    }
}
