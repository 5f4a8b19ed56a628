/*
 * Hosts one embedded page inside a LinearLayout: the constructor reads a CustomViewBean, sizes the
 * inner FrameLayout, then resolves the menu code to a URL and loads either a web fragment through
 * Mellera or a routed fragment into that frame. The loaded fragment is kept in viewFragment. Later
 * H5 results, clicks, native calls and orientation changes are forwarded to it when it implements
 * the matching interface. Sizing state is shared: setViewSize sets the frame's first layout
 * params, setMelleraViewLayoutParams resizes it on request, and the landscape handler saves the
 * frame size in mWidth and mHeight for the portrait handler to restore.
 */
package com.mellera.pluginbase.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.common.hatom.Mellera;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;
import com.mellera.pluginbase.R;
import com.mellera.pluginbase.bean.CustomViewBean;
import com.mellera.pluginbase.utils.MelleraDisplayUtil;
import com.mellera.router.HRouter;
import com.mellera.router.common.PageAnnotationHandler;
import com.mellera.router.core.OnCompleteListener;
import com.mellera.router.core.UriRequest;
import com.mellera.router.fragment.FragmentBuildUriRequest;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.json.JSONException;
import org.json.JSONObject;

import nativeview.NativeUrlResolver;

import service.H5ResultListener;
import com.mellera.router.service.MelleraEntry;

import orientation.OrientationChangeListener;

/**
 * The context passed in must be a FragmentActivity, because both loading paths cast it to one to
 * reach a fragment manager.
 */
public class MelleraView extends LinearLayout implements H5ResultListener, OrientationChangeListener, View.OnClickListener {

    public static final String NATIVE_VIEW = "native_lineView";
    public static final String NATIVE_BAR_VIEW = "native_barView";
    public static final String NATIVE_TAB_LAYOUT_VIEW = "customTab";
    /**
     * When this method name arrives through h5ResultCallback, the frame is resized from a JSON
     * payload before the call is forwarded.
     */
    private final String SET_VIEW_SIZE = "setMelleraViewSize";
    private String menuCode;
    private FrameLayout frameLayout;
    /**
     * Stays null until a fragment is loaded; the routed path sets it later in the completion
     * callback, so every forwarding method checks for null.
     */
    private Fragment viewFragment;
    private Context mContext;
    private String paramJson;
    private boolean isSupportOrientation = false;
    /**
     * Frame size captured on switching to landscape; zero means nothing was captured, and
     * changeToPortrait then skips the restore.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Resolved load target set by loadMelleraFragmentPage; while it is empty nothing is loaded.
     */
    public String url = "";
    /**
     * Holds the plugin lookup result when that result contains no slash.
     */
    public String param = "";

    public MelleraView(Context context, CustomViewBean beanView, String param) {
        super(context);
        initView(context, beanView, param);
    }

    public MelleraView(Context context, CustomViewBean beanView) {
        super(context);
        initView(context, beanView, null);
    }

    /**
     * Order matters: the layout is inflated before the frame is looked up, and the frame gets its
     * own id before sizing and loading, since loading replaces into that id.
     */
    private void initView(Context context, CustomViewBean beanViews, String param) {
        this.mContext = context;
        menuCode = beanViews.menuCode;
        isSupportOrientation = beanViews.isOrientation;
        this.paramJson = param;
        LayoutInflater.from(mContext).inflate(R.layout.mellera_base_view, this);
        frameLayout = findViewById(R.id.mellera_base_fragment);
        // A generated id keeps each instance's container distinct, so several of these views in
        // one activity don't load into the same inflated id.
        frameLayout.setId(View.generateViewId());
        setViewSize(beanViews);
        loadView();
        setOnClickListener(this);
    }

    public void loadView() {
        loadMelleraFragmentPage(mContext, menuCode);
    }

    public void loadMelleraFragmentPage(Context context, String menuCode) {
        if (menuCode.startsWith("native")) {// 加载原生部分
            url = NativeUrlResolver.getInstance().resolve(menuCode);
        } else {
            MelleraEntry melleraEntry = (MelleraEntry) HRouter.getService(MelleraEntry.class, "/service/main");
            String methodData = melleraEntry.callMethod("getDownloadedPluginPath", menuCode);
            if (!TextUtils.isEmpty(methodData)) {
                if (methodData.contains("/")) {
                    if (methodData.startsWith("http")) {//httpUrl 加载
                        url = methodData;
                    } else {
                        url = "file://" + methodData;
                    }
                } else {
                    url = "/portal/customPackFragment";
                    param = methodData;
                }
            } else if (menuCode.startsWith(NATIVE_TAB_LAYOUT_VIEW)) {
                url = "/portal/customTabFragment";
            }
        }
        // If no branch produced a URL, nothing is loaded and viewFragment stays null.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Web targets are loaded by Mellera straight into the frame; anything else is treated as a
        // router path under PageAnnotationHandler.SCHEME_HOST.
        if (url.startsWith("file") || url.startsWith("http")) {
            viewFragment = Mellera.with((FragmentActivity) context).load(url).into(frameLayout.getId(), false).getFragment();
        } else {
            FragmentBuildUriRequest uriRequest = new FragmentBuildUriRequest(context, PageAnnotationHandler.SCHEME_HOST + url);
            uriRequest.putExtra("param", paramJson)
                    .putExtra("menuCode", menuCode)
                    .onComplete(new OnCompleteListener() {
                        @Override
                        public void onSuccess(@NonNull UriRequest request) {
                            // The router returns the created fragment under this field, and only
                            // then is it attached to the frame.
                            viewFragment = request.getField(Fragment.class, "CUSTOM_FRAGMENT_OBJ");
                            if (viewFragment != null) {
                                addFragmentToView();
                            }
                        }

                        @Override
                        public void onError(@NonNull UriRequest request, int extra) {
                        }
                    }).start();
        }
    }

    /**
     * replace rather than add, so a repeated load swaps out whatever fragment the frame already
     * holds.
     */
    private void addFragmentToView() {
        final FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
        transaction.replace(frameLayout.getId(), viewFragment);
        transaction.commit();
    }

    /**
     * margin must hold four comma-separated integers in left, right, top, bottom order. The
     * horizontal sum is subtracted from the bean width so frame plus margins fit it: margin
     * 10,10,0,0 with width 300 gives a frame width of 280.
     */
    private void setViewSize(CustomViewBean viewBean) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        int width = 0;
        if (!TextUtils.isEmpty(viewBean.margin) && viewBean.margin.contains(",")) {
            String[] split = viewBean.margin.split(",");
            layoutParams.leftMargin = Integer.parseInt(split[0]);
            layoutParams.rightMargin = Integer.parseInt(split[1]);
            layoutParams.topMargin = Integer.parseInt(split[2]);
            layoutParams.bottomMargin = Integer.parseInt(split[3]);
            width = layoutParams.leftMargin + layoutParams.rightMargin;
        }
        // The two built-in native codes get fixed shapes: a 5dp full-width line, or a full-width
        // strip as tall as the status bar.
        if (NATIVE_VIEW.equals(viewBean.menuCode)) {
            //进行线的样式的赋值
            frameLayout.setBackgroundColor(Color.parseColor("#FFDDDDDD"));
            layoutParams.height = MelleraDisplayUtil.dp2px(mContext, 5);
            layoutParams.width = MelleraDisplayUtil.getScreenWidth(mContext);
        } else if (NATIVE_BAR_VIEW.equals(viewBean.menuCode)) {
            //statusBar设置高度
            layoutParams.height = getStatusBarHeight(mContext);
            layoutParams.width = MelleraDisplayUtil.getScreenWidth(mContext);
        }
        // A nonzero bean height overrides those defaults; the negative WRAP_CONTENT and
        // MATCH_PARENT constants are kept as they are.
        int height = viewBean.getHeight();
        if (height != 0) {
            layoutParams.height = height;
        }

        if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        int width1 = viewBean.getWidth();
        if (width1 != 0) {
            layoutParams.width = width1 - width;
        }

        // Applied last, so a bean color overrides the line color; it must be a format
        // Color.parseColor accepts.
        if (!TextUtils.isEmpty(viewBean.bgColor)) {
            frameLayout.setBackgroundColor(Color.parseColor(viewBean.bgColor));
        }
        frameLayout.setLayoutParams(layoutParams);
    }

    /**
     * A trailing % is taken as a percentage of screen width; otherwise a px suffix is stripped and
     * the number truncated. For example 50% on a 1080-pixel screen gives 540, and 12.7px gives 12.
     * Null or empty input gives 0.
     */
    private int getWValue(String w) {
        int result = 0;
        if (!TextUtils.isEmpty(w) || "0".equals(w)) {
            if (w.contains("%")) {
                int _w = Integer.parseInt(w.substring(0, w.length() - 1));
                result = MelleraDisplayUtil.getScreenWidth((HiFrameworkApplication.getInstance())) * _w / 100;
            } else {
                result = (int) Float.valueOf((w.replace("px", ""))).floatValue();
            }
        }
        return result;
    }

    /**
     * Same conversion against screen height, so 25% of a 1920-pixel screen gives 480.
     */
    private int getHValue(String h) {
        int result = 0;
        if (!TextUtils.isEmpty(h) || "0".equals(h)) {
            if (h.contains("%")) {
                int _h = Integer.parseInt(h.substring(0, h.length() - 1));
                result = MelleraDisplayUtil.getScreenHeight(HiFrameworkApplication.getInstance()) * _h / 100;
            } else {
                result = (int) Float.valueOf((h.replace("px", ""))).floatValue();
            }
        }
        return result;
    }

    /**
     * Resizing happens before forwarding, so the fragment also receives setMelleraViewSize; the
     * return value is always null.
     */
    @Override
    public String h5ResultCallback(String methodName, String resultData, final CallBackFunction function) {
        if (SET_VIEW_SIZE.equals(methodName)) {
            setMelleraViewLayoutParams(resultData);
        }
        if (viewFragment != null && viewFragment instanceof H5ResultListener) {
            ((H5ResultListener) viewFragment).h5ResultCallback(methodName, resultData, function);
        }

        return null;
    }

    /**
     * Expects a JSON object with string width and height; invalid JSON or a missing key is caught
     * and leaves the size unchanged. Both values replace the frame size outright, while margins
     * from setViewSize stay in the same params object.
     */
    private void setMelleraViewLayoutParams(String resultData) {
        LinearLayout.LayoutParams layoutParams;
        new StringBuilder().append("setMelleraViewSize ").append(resultData);
        try {
            JSONObject melleraView = new JSONObject(resultData);
            int w = getWValue(melleraView.getString("width"));
            int h = getHValue(melleraView.getString("height"));
            layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
            layoutParams.height = h;
            layoutParams.width = w;
            frameLayout.setLayoutParams(layoutParams);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clicks on the whole view reach the fragment only if it is a click listener; otherwise they
     * are ignored.
     */
    @Override
    public void onClick(View v) {
        if (viewFragment != null && viewFragment instanceof View.OnClickListener) {
            ((OnClickListener) viewFragment).onClick(v);
        }
    }

    /**
     * Only a MelleraFragment receives the call; it is dropped when nothing is loaded or a routed
     * fragment is shown.
     */
    public void callNative(String methodName, String params) {
        if (viewFragment != null && viewFragment instanceof MelleraFragment) {
            ((MelleraFragment) viewFragment).callHandler(methodName, params, null);
        }
    }

    /**
     * A MelleraFragment view or the status-bar strip is hidden in landscape. Any other view is
     * stretched to fill its parent after its current frame size is saved for changeToPortrait.
     */
    @Override
    public void changeToLandScape() {
        if (viewFragment == null || !(viewFragment instanceof MelleraFragment)) {
            if (menuCode.equals(NATIVE_BAR_VIEW)) {
                setVisibility(GONE);
            } else {
                setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
                // These report the laid-out size, so they are zero if the frame was never laid
                // out, and the later restore is then skipped.
                mWidth = frameLayout.getWidth();
                mHeight = frameLayout.getHeight();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                frameLayout.setLayoutParams(layoutParams);
            }
        } else {
            setVisibility(GONE);
        }
        if (viewFragment instanceof OrientationChangeListener) {
            ((OrientationChangeListener) viewFragment).changeToLandScape();
        }
    }

    /**
     * With no fragment, only the status-bar strip is restored, with its height read again. A
     * MelleraFragment is shown again and, with orientation support, also gets a native
     * changeToPortrait call. Other fragments get the saved frame size back.
     */
    @Override
    public void changeToPortrait() {
        if (viewFragment == null) {
            if (menuCode.equals(NATIVE_BAR_VIEW)) {
                setVisibility(VISIBLE);
                //statusBar设置高度
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
                layoutParams.height = getStatusBarHeight(mContext);
                layoutParams.width = MelleraDisplayUtil.getScreenWidth(mContext);
                frameLayout.setLayoutParams(layoutParams);
            }
            return;
        }
        if (viewFragment instanceof MelleraFragment) {
            if (isSupportOrientation) {
                setVisibility(VISIBLE);
                callNative("changeToPortrait", "");
            } else {
                setVisibility(VISIBLE);
            }
        } else if (mWidth != 0) {
            // The outer view stays MATCH_PARENT; only the inner frame returns to its captured
            // pixel size.
            setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            frameLayout.setLayoutParams(layoutParams);
        }
        if (viewFragment instanceof OrientationChangeListener) {
            ((OrientationChangeListener) viewFragment).changeToPortrait();
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the resource
     * is not found.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
