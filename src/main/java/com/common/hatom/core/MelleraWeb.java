/*
 * Assembles one web page fragment, or a group of them, and places it into a container.
 * MelleraWebBuilder collects the activity, clients, settings, listeners and params. load(url) or
 * load(urls, position) ends the chain by calling the constructor, which wraps the settings and
 * clients and creates configured MelleraFragment instances. into then hands those fragments to
 * MelleraRouter, either as one pushed fragment or as a group with a selected index. When
 * Constants.getH5ServiceUrl() is non-empty, it replaces every URL given to load.
 */
package com.common.hatom.core;

import com.common.mellera.core.MelleraRouter;
import com.common.hatom.core.HatomWebSettings;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.common.hatom.core.PreloadManager;
import com.common.hatom.core.WebSettingsImpl;

import com.common.mellera.utils.Constants;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 将要展现H5页面的容器
 */
public class MelleraWeb {

    public static final String TAG = "MelleraWeb";

    /**
     * Held weakly, so once the activity has been collected, into does nothing and only returns
     * this.
     */
    public WeakReference<FragmentActivity> mActivity;
    public String mUrl;
    public String[] mUrls;
    public HatomWebSettings mSettings;
    public MelleraWebChromeClient mWebChromeClient;
    public MelleraWebViewClient mWebViewClient;
    public MelleraFragment mFragment;
    public MelleraFragment[] mFragments;
    /**
     * A value of -1 means single-page mode. into takes the group path only when this is not -1 and
     * mFragments exists.
     */
    public int mSelectedPosition = -1;
    public HashMap<String, String> mParams;

    public MelleraWeb(MelleraWebBuilder builder) {
        mActivity = builder.mActivity;
        // One WebSettingsImpl, built from the builder's settings, is shared by the single fragment
        // and by every group fragment.
        mSettings = new WebSettingsImpl(builder.mSettings);
        mParams = builder.mParams;
        if (builder.mUrl != null) {
            // Clients that are already Mellera types are used as they are. Any other client,
            // including null, fails instanceof and is wrapped.
            if (builder.mWebChromeClient instanceof MelleraWebChromeClient) {
                mWebChromeClient = (MelleraWebChromeClient) builder.mWebChromeClient;
            } else {
                mWebChromeClient = new MelleraWebChromeClient(builder.mWebChromeClient);
            }
            if (builder.mWebViewClient instanceof MelleraWebViewClient) {
                mWebViewClient = (MelleraWebViewClient) builder.mWebViewClient;
            } else {
                mWebViewClient = new MelleraWebViewClient(builder.mWebViewClient);
            }
            mUrl = builder.mUrl;
            mFragment = MelleraFragment.newInstance();

            // Both listeners are attached only in single-page mode; group fragments never get
            // them.
            if (builder.mPageFinishedListener != null) {
                mFragment.setPageFinishedListener(builder.mPageFinishedListener);
            }
            // set webViewLoadListener
            if (builder.mWebViewLoadListener != null) {
                mFragment.setWebViewLoadListener(builder.mWebViewLoadListener);
            }

            mFragment.setSettings(mSettings);
            mFragment.setWebViewClient(mWebViewClient);
            mFragment.setWebChromeClient(mWebChromeClient);
            mFragment.setUrl(mUrl);
            Bundle bundle = new Bundle();
            // The params map, which may be null, goes into the arguments under the key params.
            // HashMap is Serializable, so putSerializable accepts it.
            bundle.putSerializable("params", mParams);
            mFragment.setArguments(bundle);
        }
        if (builder.mUrls != null) {
            mUrls = builder.mUrls;
            mSelectedPosition = builder.mSelectedPosition;
            // One fragment per URL. If the builder's client is already a Mellera type, that same
            // instance is given to every fragment. Otherwise each fragment gets its own wrapper
            // around the same underlying client.
            mFragments = new MelleraFragment[mUrls.length];
            for (int i = 0; i < mUrls.length; i++) {
                MelleraWebChromeClient webChromeClient;
                MelleraWebViewClient webViewClient;
                if (builder.mWebChromeClient instanceof MelleraWebChromeClient) {
                    webChromeClient = (MelleraWebChromeClient) builder.mWebChromeClient;
                } else {
                    webChromeClient = new MelleraWebChromeClient(builder.mWebChromeClient);
                }
                if (builder.mWebViewClient instanceof MelleraWebViewClient) {
                    webViewClient = (MelleraWebViewClient) builder.mWebViewClient;
                } else {
                    webViewClient = new MelleraWebViewClient(builder.mWebViewClient);
                }
                MelleraFragment fragment = MelleraFragment.newInstance();
                fragment.setSettings(mSettings);
                fragment.setWebViewClient(webViewClient);
                fragment.setWebChromeClient(webChromeClient);
                fragment.setUrl(mUrls[i]);

                Bundle bundle = new Bundle();
                bundle.putSerializable("params", mParams);
                fragment.setArguments(bundle);
                mFragments[i] = fragment;
            }
        }
    }

    @Keep
    public String getUrl() {
        return mUrl;
    }

    @Keep
    public String[] getUrls() {
        return mUrls;
    }

    @Keep
    public HatomWebSettings getSettings() {
        return mSettings;
    }

    @Keep
    public MelleraFragment getFragment() {
        return mFragment;
    }

    @Keep
    public MelleraWebChromeClient getmWebChromeClient() {
        return mWebChromeClient;
    }

    public MelleraWeb preload() {
        // Preloads only mUrl with the single-page settings and clients; group URLs are not
        // preloaded.
        PreloadManager.getInstance().preload(mUrl, mSettings, mWebViewClient, mWebChromeClient);
        return this;
    }

    public MelleraWeb into(int containerId, boolean addToBackStack) {

        // The default tag is the MelleraFragment simple name, so in group mode the tags become that
        // name plus the index.
        return into(containerId, MelleraFragment.class.getSimpleName(), addToBackStack);
    }

    public MelleraWeb into(int containerId, String tag, boolean addToBackStack) {

        // get current fragmentManager
        FragmentActivity activity = mActivity.get();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            // In group mode, a tag "web" with three fragments gives the tags web0, web1 and web2.
            // A null tag leaves every entry null. addToBackStack is not used on this path.
            if (mSelectedPosition != -1 && mFragments != null) {
                String[] fragmentTags = new String[mFragments.length];
                if (tag != null) {
                    for (int i = 0; i < fragmentTags.length; i++) {
                        fragmentTags[i] = tag + i;
                    }
                }
                MelleraRouter.getInstance().pushFragments(containerId, fragmentManager, mFragments, mSelectedPosition, fragmentTags);
            } else {
                // Single-page mode pushes mFragment under the given tag and honours
                // addToBackStack.
                MelleraRouter.getInstance().push(containerId, fragmentManager, mFragment, tag, addToBackStack);
            }
        }

        return this;
    }

    @Keep
    public static final class MelleraWebBuilder {

        public WeakReference<FragmentActivity> mActivity;
        public String mUrl;
        public String[] mUrls;
        public WebChromeClient mWebChromeClient;
        public WebViewClient mWebViewClient;
        public HatomWebSettings mSettings;
        public PageFinishedListener mPageFinishedListener;
        public WebViewLoadListener mWebViewLoadListener;
        /**
         * Stays 0 until load(urls, position) sets it; only the array form of load reads it.
         */
        public int mSelectedPosition;
        public HashMap<String, String> mParams;

        public MelleraWebBuilder(@NonNull FragmentActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        public MelleraWebBuilder firstPageFinishedListener(PageFinishedListener firstPageFinishedListener) {
            mPageFinishedListener = firstPageFinishedListener;
            return this;
        }

        public MelleraWebBuilder webViewLoadListener(WebViewLoadListener webViewLoadListener) {
            mWebViewLoadListener = webViewLoadListener;
            return this;
        }

        public MelleraWebBuilder withParams(HashMap<String, String> params){
            mParams = params;
            return this;
        }

        public MelleraWebBuilder webChromeClient(WebChromeClient chromeClient) {
            mWebChromeClient = chromeClient;
            return this;
        }

        public MelleraWebBuilder webViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public MelleraWebBuilder settings(HatomWebSettings settings) {
            mSettings = settings;
            return this;
        }

        public MelleraWeb load(@NonNull String url) {
            mUrl = url;
            // A non-empty service URL from Constants overrides the url argument. The log shows the
            // returned value even when it is empty.
            String utlFromPC = Constants.getH5ServiceUrl();
            Log.e(TAG, "远程调试地址: " + utlFromPC);
            if (!TextUtils.isEmpty(utlFromPC)) {
                mUrl = utlFromPC;
            }
            return new MelleraWeb(this);
        }

        public MelleraWeb load(@NonNull String[] urls,int selectedPosition) {
            // The caller's array is kept rather than copied, so the override loop below writes
            // into it.
            mUrls = urls;

            String utlFromPC = Constants.getH5ServiceUrl();
            Log.e(TAG, "远程调试地址: " + utlFromPC);
            if (!TextUtils.isEmpty(utlFromPC)) {
                // With a service URL set, every entry becomes that same URL. Three tabs would all
                // load it, while selectedPosition still chooses which index is shown.
                for (int i = 0; i < mUrls.length; i++) {
                    mUrls[i] = utlFromPC;
                }
            }
            // This value is copied into MelleraWeb.mSelectedPosition. Passing -1 makes into take the
            // single-page path even though mFragments was built.
            mSelectedPosition = selectedPosition;
            return new MelleraWeb(this);
        }
    }
}
