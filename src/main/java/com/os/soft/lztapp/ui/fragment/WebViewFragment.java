package com.os.soft.lztapp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.binding.WebFragmentBinding;
import app.util2.AppState;

import com.os.soft.lztapp.core.util.ServerHost;

/**
 * A web page in the app: the workbench tab of the main screen, and the body of WebViewActivity.
 * The page comes from the arguments (key_url, key_title, key_can_back); a failed load shows the
 * error panel with a reload button.
 */
public class WebViewFragment extends Fragment {
    public static final String KEY_URL = "com.xuexiang.xuidemo.base.webview.key_url";
    public static final String KEY_TITLE = "com.xuexiang.xuidemo.base.webview.key_title";
    public static final String KEY_CAN_BACK = "com.xuexiang.xuidemo.base.webview.key_can_back";

    public WebFragmentBinding binding;
    public WebView webView;
    private String url;
    private String pendingJs;
    private boolean clearHistoryOnLoad;

    public static WebViewFragment getInstance(Bundle bundle) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = WebFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        url = args.getString(KEY_URL, "");
        String title = args.getString(KEY_TITLE, "");
        binding.actionBarTitle.setText(title);
        binding.titleBarReal.setTitle(title);
        binding.webBackBtn.setVisibility(args.getBoolean(KEY_CAN_BACK, true) ? View.VISIBLE : View.GONE);
        binding.webBackBtn.setOnClickListener(v -> {
            if (!goBack() && getActivity() != null) {
                getActivity().finish();
            }
        });
        binding.webCloseBtn.setOnClickListener(v -> {
            if (getActivity() != null) getActivity().finish();
        });
        webView = new WebView(requireContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView v, String loaded) {
                if (clearHistoryOnLoad) {
                    clearHistoryOnLoad = false;
                    v.clearHistory();
                }
                if (pendingJs != null) {
                    String js = pendingJs;
                    pendingJs = null;
                    v.evaluateJavascript(js, null);
                }
            }

            @Override
            public void onReceivedError(WebView v, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    binding.webErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.webLinear.addView(webView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.reloadWebBtn.setOnClickListener(v -> {
            binding.webErrorLayout.setVisibility(View.GONE);
            webView.reload();
        });
        binding.webErrorLayout.setVisibility(View.GONE);
        load(url);
    }

    public String getUrl() {
        return webView == null ? url : webView.getUrl();
    }

    private void load(String target) {
        if (target != null && !target.isEmpty()) {
            String page = ServerHost.rewrite(target);
            if (page.startsWith("http")) {
                // the web apps know the signed-in user by the token and SSO session cookies
                CookieManager cookies = CookieManager.getInstance();
                cookies.setAcceptCookie(true);
                cookies.setCookie(page, "dlywxt-token=" + AppState.getInstance().pushToken);
                String session = AppState.getInstance().remark;
                if (session != null && !session.isEmpty()) {
                    cookies.setCookie(page, session.split(";")[0]);
                }
                cookies.flush();
            }
            webView.loadUrl(page);
        }
    }

    /**
     * Opens url in this page (the workbench's double tap opens the to-do list); js, when given, is
     * run once the page is there.
     */
    public void createNewWindow(String url, String js) {
        this.url = url;
        if (webView == null) {
            return;
        }
        pendingJs = (js != null && !js.isEmpty()) ? js : null;
        load(url);
    }

    /** Tells the page that the user's info (avatar) changed, so it fetches it again. */
    public void callGetInfor() {
        if (webView != null) {
            webView.evaluateJavascript("typeof getInfor === 'function' && getInfor()", null);
        }
    }

    /** Loads url, or the page again when url is null. */
    public void reload(String url) {
        if (webView == null) {
            return;
        }
        if (url == null) {
            webView.reload();
        } else {
            load(url);
        }
    }

    /** Closes whatever the page opened and shows its first page again. */
    public void closeWindowGoMain() {
        if (webView == null || getArguments() == null) {
            return;
        }
        clearHistoryOnLoad = true;
        load(getArguments().getString(KEY_URL, ""));
    }

    /** One page back; false when there is none. */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
