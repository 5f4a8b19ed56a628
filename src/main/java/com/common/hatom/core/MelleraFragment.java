/*
 * Hosts one MelleraWebView and passes Android callbacks between the page, the registered plugins and
 * system activities. settings, webChromeClient and webViewClient must be set before onCreateView.
 * That method takes a WebView from the PreloadManager pool, installs the clients, loads the URL,
 * registers a bridge handler per plugin and records the fragment in MelleraRouter under its
 * container ID. Lifecycle and back events reach the page as bridge handler calls. Activity and
 * permission results are matched by request code to the file chooser, camera, QR scan and debug
 * window flows. Other codes go to plugins, with startActivityForResult recording which plugin
 * asked.
 */
package com.common.hatom.core;

import com.common.mellera.core.MelleraPluginManager;
import com.common.mellera.core.MelleraRouter;
import com.common.hatom.core.HatomWebSettings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.common.hatom.core.PluginHandler;
import com.common.hatom.core.PreloadManager;
import com.common.hatom.core.WebSettingsImpl;
import com.common.hatom.core.WebViewPool;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.hatom.jsbridge.BridgeWebViewClient;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.common.hatom.plugin.barcodescanner.google.zxing.activity.CaptureActivity;
import com.common.mellera.utils.LogUtils;
import com.mellera.router.HRouter;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class MelleraFragment extends Fragment {

    /**
     * Filled from the pool in onCreateView and null before that, so callHandler, goBack and the
     * lifecycle callbacks that use it need the view to have been created.
     */
    public MelleraWebView webView;

    /**
     * Must be a WebSettingsImpl, because onCreateView casts it to bind the pooled WebView.
     */
    public HatomWebSettings settings;

    /**
     * Required before onCreateView; if it has no delegate, onCreateView replaces it with one that
     * wraps systemWebChromeClient.
     */
    public MelleraWebChromeClient webChromeClient;

    /**
     * Required before onCreateView, which hands it the WebView's existing BridgeWebViewClient
     * before installing it in that client's place.
     */
    public MelleraWebViewClient webViewClient;

    public PageFinishedListener pageFinishedListener;

    public WebViewLoadListener webViewLoadListener;

    public String url;

    public static final String TAG = MelleraFragment.class.getSimpleName();

    /**
     * Where the camera is told to write its photo; request 333 returns this URI when the result
     * intent is null.
     */
    public Uri cameraImageUri;

    /**
     * The pending answer for the page's file input. Every path answers it once and then nulls it,
     * so that the next chooser starts clean.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * Kept so that after the permission grant for request 9876 the capture can be launched for the
     * same type.
     */
    public String[] acceptTypes;

    /**
     * The plugin found by the stack scan in startActivityForResult; it receives activity results
     * for request codes this class does not handle itself.
     */
    public MelleraPlugin currentPlugin;

    /*本Fragment添加的插件名*/
    public Set<String> plugins = new HashSet<>();

    /**
     * Set in onCreateView from whether the debug server class is present; it decides whether the
     * floating window is shown and later hidden.
     */
    public boolean debugServerRunning;

    /**
     * Cache for getContainerId; -1 means the value has not been read yet.
     */
    public int containerId = -1;

    /**
     * 横屏时全屏播放视频
     */
    public ViewGroup fullscreenParent;

    /**
     * The video view shown in place of the WebView during fullscreen playback; fullscreenParent is
     * the parent it was swapped into.
     */
    public View customView;

    /**
     * Flips the requested orientation from the current one. It runs on both show and hide of a
     * custom view, so fullscreen video from portrait turns landscape and turns back when closed.
     */
    public static void toggleOrientation(MelleraFragment fragment) {
        if (fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //切换成横屏
            fragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            //切换成竖屏
            fragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Default delegate for MelleraWebChromeClient; it handles fullscreen video and the page's file
     * inputs.
     */
    public WebChromeClient systemWebChromeClient = new WebChromeClient() {

        @Override
        public void onHideCustomView() {
            toggleOrientation(MelleraFragment.this);
            // Reverses onShowCustomView and relies on it having set fullscreenParent and
            // customView.
            fullscreenParent.removeView(customView);
            fullscreenParent.addView(getWebView());
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            toggleOrientation(MelleraFragment.this);
            // The video view takes the WebView's place in the same parent; keeping that parent and
            // the view lets onHideCustomView swap them back.
            ViewGroup parent = (ViewGroup) getWebView().getParent();
            parent.removeView(getWebView());
            parent.addView(view);
            fullscreenParent = parent;
            customView = view;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {

            // make sure there is no existing message
            if (filePathCallback != null) {
                // Replying null tells the page its earlier request ended with no file.
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }

            filePathCallback = callback;
            acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes.length <= 0 || TextUtils.isEmpty(acceptTypes[0])) {
                //没有文件过滤类型，则调用系统图库或文件管理器选择
                Intent photoIntent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(photoIntent, 222);
                } catch (ActivityNotFoundException e) {
                    // Returning false tells the WebView that this client did not take the
                    // callback.
                    filePathCallback = null;
                    ToastUtils.showLong("Cannot Open File Chooser");
                    return false;
                }
            } else {
                //有文件过滤类型，则调用摄像头拍照或摄像，缺少权限时先申请权限
                int cameraPermissionGranted = ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA");
                int storagePermissionGranted = ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
                if (cameraPermissionGranted != PackageManager.PERMISSION_GRANTED
                        || storagePermissionGranted != PackageManager.PERMISSION_GRANTED) {
                    // Request 9876 is answered in onRequestPermissionsResult, which launches the
                    // capture only when every permission was granted.
                    requestPermissions(new String[]{
                            "android.permission.CAMERA",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    }, 9876);
                } else {
                    launchCaptureIntent(acceptTypes[0]);
                }
            }

            // true means this fragment now owns the callback and answers it from onActivityResult.
            return true;
        }
    };

    /**
     * Image types offer gallery pick plus camera in one chooser under request 333, with the photo
     * aimed at an IMG_ file named from the current time in the public Pictures folder. Video types
     * start a capture under request 555. A type containing neither word starts nothing and
     * answers the page with no file.
     */
    public final void launchCaptureIntent(String acceptType) {
        //指定拍照或拍摄视频录像
        if (acceptType.contains("image")) {
            final String imageFilePath =
                    Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
            String fileName = "IMG_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
            String imagePath = imageFilePath + fileName;
            //指定照相机拍照后图片存储路径
            cameraImageUri = Uri.fromFile(new File(imagePath));
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            Intent chooser = Intent.createChooser(i, "Image Chooser");
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
            //回调到本类处理
            startActivityForResult(chooser, 333);
        } else if (acceptType.contains("video")) {
            //拍摄视频
            Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // A value of 1 asks for high quality, as MediaStore defines it.
            captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            //回调到本类处理
            startActivityForResult(captureIntent, 555);
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * The arguments bundle stays empty; url and settings are supplied through the setters instead.
     */
    public static MelleraFragment newInstance() {
        MelleraFragment fragment = new MelleraFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Keep
    public void addPlugin(String pluginName) {
        // Names the plugins that get permission results and can be matched by the stack scan;
        // empty names are ignored and duplicates collapse in the set.
        if (!TextUtils.isEmpty(pluginName)) {
            plugins.add(pluginName);
        }
    }

    @Keep
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        // Sends a named event to the page through the JS bridge; webView must already exist.
        webView.callHandler(handlerName, data, callBack);
    }

    public void notifyBackPressed() {
        // Null data and null callback make this a one-way notice with no reply.
        callHandler("onBackPressed", null, null);
    }

    @Keep
    public int getContainerId() {
        // Reads Fragment's private mContainerId by reflection and caches it. On failure it returns
        // -1 without caching, so the next call tries again.
        if (containerId != -1) {
            return containerId;
        } else {
            try {
                final Class<?> superclass = Fragment.class;
                Field mContainerId = superclass.getDeclaredField("mContainerId");
                mContainerId.setAccessible(true);
                int id = (int) mContainerId.get(this);
                containerId = id;
                return containerId;
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Keep
    public String getOriginalUrl() {
        return webView != null ? webView.getOriginalUrl() : null;
    }

    /**
     * The activity that hosts this page (a template or container activity).
     */
    @Keep
    public Object getPageContainer() {
        return getActivity();
    }

    @Keep
    public Set<String> getPlugins() {
        return plugins;
    }

    @Keep
    public HatomWebSettings getSettings() {
        return settings;
    }

    @Keep
    public String getUrl() {
        return url;
    }

    @Keep
    public MelleraWebView getWebView() {
        return webView;
    }

    @Keep
    public void goBack() {
        // Goes back in history while it can, otherwise closes the activity. If the previous
        // history entry is about:blank, the activity is finished instead of showing the
        // blank page that pooled WebViews start from.
        if (webView.canGoBack()) {
            WebBackForwardList history = webView.copyBackForwardList();
            int index = history.getCurrentIndex();
            if (index > 0 && "about:blank".equals(history.getItemAtIndex(index - 1).getOriginalUrl())) {
                Objects.requireNonNull(getActivity()).finish();
            } else {
                webView.goBack();
            }
        } else {
            Objects.requireNonNull(getActivity()).finish();
        }
    }

    @Keep
    public boolean hasPermission(String permissionName) {
        return getActivity().checkSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    public void setWebChromeClient(MelleraWebChromeClient webChromeClient) {
        this.webChromeClient = webChromeClient;
    }

    public void setWebViewClient(MelleraWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    public void setPageFinishedListener(PageFinishedListener pageFinishedListener) {
        this.pageFinishedListener = pageFinishedListener;
    }

    public void setWebViewLoadListener(WebViewLoadListener webViewLoadListener) {
        this.webViewLoadListener = webViewLoadListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Codes 1001 and 4321 are tested in their own chain, separate from the 222/555/333 chain
        // below. With a non-empty plugin set, those two results therefore also reach the plugin
        // branch.
        if (requestCode == 1001) {
            // 1001 marks a return from the overlay permission screen; the debug window is shown
            // only if drawing overlays is now allowed.
            if (!Settings.canDrawOverlays(requireContext())) {
                ToastUtils.showShort("system_alert_window is not granted");
            } else {
                HRouter.callMethod(
                        "/debug/suspensionWindow",
                        "showSWindow",
                        requireContext(),
                        this,
                        NetworkUtils.getIpAddressByWifi(),
                        ""
                );
            }
        } else if (requestCode == 4321) {
            if (resultCode == Activity.RESULT_OK) {
                // The scanned text is passed to the debug dialog.
                String scanResult = intent.getStringExtra("SCAN_RESULT");
                Log.e(TAG, "扫描PC端二维码: " + scanResult);

                HRouter.callMethod(
                        "/debug/suspensionWindow",
                        "showDialog",
                        requireContext(),
                        this,
                        scanResult,
                        ""
                );
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtils.showShort("二维码扫描被取消");
            }
        }

        // 选择文件或拍照回来
        if (requestCode == 222) {
            if (null == filePathCallback) {
                return;
            }
            // parseResult turns the chooser result into a Uri array, or null when the user
            // cancelled.
            filePathCallback.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            filePathCallback = null;
        }
        else if (requestCode == 555) {
            if (null == filePathCallback) {
                return;
            }
            // A video URI is kept only when the result is OK and an intent came back; otherwise
            // the page gets null.
            Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
            if (result != null) {
                //处理拍摄得到的视频结果
                filePathCallback.onReceiveValue(new Uri[]{result});
            } else {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }
        else if (requestCode == 333) {
            if (null == filePathCallback) {
                return;
            }
            Log.e(TAG, "返回调用方法--chooseAbove");
            Uri result;
            // -1 is Activity.RESULT_OK. The media scan broadcast lets other apps see a photo the
            // camera wrote to cameraImageUri.
            if (Activity.RESULT_OK == resultCode) {
                //在某些情况下，onActivityResult回调后返回data为null，此时需要视情况而定是否获取cameraImageUri的值
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(cameraImageUri);
                requireContext().sendBroadcast(scanIntent);

                // A returned intent means a gallery pick, so its data URI is used; a null intent
                // means the camera wrote straight to cameraImageUri, so that URI is returned
                // instead.
                if (intent != null) {
                    //系统返回URI
                    result = intent.getData();
                    if (null != result) {
                        Uri[] datas = new Uri[]{
                                result,
                        };
                        for (Uri uri : datas) {
                            Log.e(TAG, "系统返回URI：" + uri.toString());
                        }
                        filePathCallback.onReceiveValue(datas);
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                } else {
                    //自定义返回的结果
                    result = cameraImageUri;
                    Log.e(TAG, "自定义结果：" + result.toString());
                    filePathCallback.onReceiveValue(new Uri[]{result});
                }
            } else {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }
        // 处理插件流程
        else if (plugins != null && !plugins.isEmpty()) {
            // Any other code goes to currentPlugin, whatever the code, but only when this fragment
            // added plugins and the manager has some registered.
            Map<String, MelleraPlugin> pluginMap = MelleraPluginManager.plugins;
            if (pluginMap != null && !pluginMap.isEmpty()) {
                if (currentPlugin != null) {
                    currentPlugin.onActivityResult(this, requestCode, resultCode, intent);
                }
            } else {
                LogUtils.e(TAG, "未找到注册插件.");
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape sets fullscreen and portrait forces it off, which pairs with toggleOrientation
        // during video playback.
        switch (newConfig.orientation) {
            //横屏
            case Configuration.ORIENTATION_LANDSCAPE:
                requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            //竖屏
            case Configuration.ORIENTATION_PORTRAIT:
                requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getArguments();

        // With no URL set, the WebView loads about:blank.
        String pageUrl = url != null ? url : "about:blank";

        // 从WebView池中取出与url匹配的WebView，没有则取队首的，并补充一个新的空白WebView
        PreloadManager.getInstance();
        Context context = getContext();
        WebViewPool pool = PreloadManager.webViewPool;
        MelleraWebView pooledWebView;
        if (pool != null) {
            int index = pool.webViews.size() - 1;
            while (true) {
                if (index < 0) {
                    // No match, so the front entry is taken. In either case a fresh about:blank
                    // WebView goes to the front so the pool keeps its size, and the taken view's
                    // MutableContextWrapper is rebased onto this fragment's context.
                    WebViewPool.PoolEntry entry = pool.webViews.removeFirst();
                    pool.webViews.addFirst(pool.new PoolEntry<>("about:blank", pool.createWebView()));
                    ((MutableContextWrapper) ((MelleraWebView) entry.webView).getContext()).setBaseContext(context);
                    pooledWebView = (MelleraWebView) entry.webView;
                    break;
                }
                WebViewPool.PoolEntry entry = pool.webViews.get(index);
                if (entry.url.equals(pageUrl)) {
                    pool.webViews.remove(index);
                    pool.webViews.addFirst(pool.new PoolEntry<>("about:blank", pool.createWebView()));
                    ((MutableContextWrapper) ((MelleraWebView) entry.webView).getContext()).setBaseContext(context);
                    pooledWebView = (MelleraWebView) entry.webView;
                    break;
                }
                index--;
            }
        } else {
            LogUtils.e("MelleraWebViewPoolManager", "Hatom未初始化");
            pooledWebView = null;
        }
        this.webView = pooledWebView;
        ((WebSettingsImpl) settings).bindWebView(webView);

        // 允许网页打开文件上传
        if (webChromeClient.getDelegate() == null) {
            // The replacement wraps systemWebChromeClient, so fullscreen video and file inputs
            // work; the client passed in is dropped.
            webChromeClient = new MelleraWebChromeClient(systemWebChromeClient);
        }
        webView.setWebChromeClient(webChromeClient);
        // This must run before setWebViewClient, while getWebViewClient still returns the bridge
        // client, so webViewClient can keep the bridge client behind it.
        webViewClient.bridgeWebViewClient = (BridgeWebViewClient) webView.getWebViewClient();
        webView.setWebViewClient(webViewClient);
        if (webViewLoadListener != null) {
            // The listener runs before loadUrl, so it sees the view before the page starts
            // loading.
            webViewLoadListener.onWebViewLoadSuccess(webView, pageUrl);
        }
        webView.loadUrl(pageUrl);

        // 为已注册的插件注册处理器
        Map<String, MelleraPlugin> pluginMap = MelleraPluginManager.plugins;
        if (pluginMap != null && !pluginMap.isEmpty()) {
            for (Map.Entry<String, MelleraPlugin> pluginEntry : pluginMap.entrySet()) {
                String pluginName = pluginEntry.getKey();
                MelleraPlugin plugin = pluginEntry.getValue();
                // Every globally registered plugin gets a bridge handler, not only those in
                // plugins; that set limits only result and permission dispatch.
                webView.registerHandler(pluginName, new PluginHandler(webView, plugin));
            }
        } else {
            LogUtils.e(MelleraWebView.TAG, "pluginMap is null or empty.");
        }

        // 将Fragment缓存在HatomRouter内
        webView.setFragment(this);
        // addToMap and removeFromMap in onDestroyView use the same container ID and
        // FragmentManager, which is why getContainerId caches its value.
        MelleraRouter.getInstance().addToMap(getContainerId(), getActivity().getSupportFragmentManager(), this);

        // 检查是否引入调试服务库，未引入则不显示悬浮窗
        try {
            // Presence of the debug server class decides whether the floating debug window is
            // used.
            Class.forName("com.mellera.debug.server.MyWebSocketServer");
            debugServerRunning = true;
        } catch (ClassNotFoundException e) {
            debugServerRunning = false;
            e.printStackTrace();
        }

        // 加载WebView后再执行显示悬浮窗
        if (debugServerRunning) {
            HRouter.callMethod(
                    "/debug/suspensionWindow",
                    "showSWindow",
                    requireContext(),
                    this,
                    NetworkUtils.getIpAddressByWifi(),
                    ""
            );
        }
        // The pooled WebView itself becomes this fragment's root view.
        return webView;
    }

    @Override
    public void onDestroyView() {
        // The page is told before super.onDestroyView, while the view still exists.
        callHandler("onDestroyView", null, null);

        // 隐藏悬浮窗
        if (debugServerRunning) {
            HRouter.callMethod(
                    "/debug/suspensionWindow",
                    "hideSWindow",
                    null,
                    null,
                    "",
                    ""
            );

            // 停止Debug调试
            HRouter.callMethod("/debug/stopWS");
        }
        // Removal from MelleraRouter comes after super, keyed the same way as addToMap.
        super.onDestroyView();

        // Fragment销毁后从HatomRouter中移除
        MelleraRouter.getInstance().removeFromMap(getContainerId(), getActivity().getSupportFragmentManager(), this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 5321 is the camera permission for QR scanning; only the first result is checked, and a
        // grant opens CaptureActivity under 4321, which onActivityResult handles.
        if (requestCode == 5321) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 打开二维码扫描
                startActivityForResult(
                        new Intent(requireContext(), CaptureActivity.class),
                        4321
                );
            } else {
                ToastUtils.showLong("请开启相机权限");
            }
        } else if (requestCode == 9876) {
            // Any denial answers the page with no file; a full grant launches the capture with the
            // first accept type saved by onShowFileChooser.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    return;
                }
            }
            //调用相机拍照功能
            launchCaptureIntent(acceptTypes[0]);
        } else if (plugins != null && !plugins.isEmpty()) {
            // 将权限结果分发给本Fragment添加的插件
            Map<String, MelleraPlugin> pluginMap = MelleraPluginManager.plugins;
            if (pluginMap != null && !pluginMap.isEmpty()) {
                // Unlike activity results, a permission result goes to every plugin this fragment
                // added, and each decides by requestCode whether it applies.
                for (String pluginName : plugins) {
                    MelleraPlugin plugin = pluginMap.get(pluginName);
                    if (plugin != null) {
                        plugin.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
                    }
                }
            } else {
                LogUtils.e(TAG, "未找到注册插件.");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart notifies the page after super; onStop below notifies before super, so the page
        // always hears while the fragment is started.
        callHandler("onStart", null, null);
    }

    @Override
    public void onStop() {
        callHandler("onStop", null, null);
        super.onStop();
    }

    @Keep
    public void requestPermissions(int requestCode, String[] permissions) {
        // Swaps the argument order to match Fragment.requestPermissions; the results come back
        // through onRequestPermissionsResult.
        requestPermissions(permissions, requestCode);
    }

    @Keep
    public void setSettings(HatomWebSettings settings) {
        this.settings = settings;
    }

    @Keep
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 通过调用栈找出发起请求的插件，以便将结果回传给该插件
     *
     * @param intent      Intent
     * @param requestCode 请求码
     * @param options     option
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // A new Throwable captures the current call stack, and each frame's class is compared with
        // getPluginClassName of this fragment's plugins. The inner break leaves only the inner
        // loop, so the last matching frame wins. When no frame matches, currentPlugin keeps its
        // earlier value.
        Throwable throwable = new Throwable();
        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            for (String plugin : plugins) {
                MelleraPlugin p = MelleraPluginManager.plugins.get(plugin);
                if (p != null && stackTraceElement.getClassName().equals(p.getPluginClassName())) {
                    currentPlugin = p;
                    break;
                }
            }
        }

        super.startActivityForResult(intent, requestCode, options);
    }
}
