/*
 * Opens an embedded web page on a server address passed through ServerHost.rewrite, after setting
 * login cookies for that address. The AppState push token goes in as one cookie and the AppState
 * remark as SESSION. The cookies are set and flushed before loadUrl, so the first request already
 * carries them.
 */
package com.os.soft.lztapp.ui.activity;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import app.util2.AppState;

import com.os.soft.lztapp.core.activity.BaseActivity;
import com.os.soft.lztapp.core.util.ServerHost;

import app.ui.binding.WebViewActivityBinding;

public class MyWebViewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewActivityBinding binding = WebViewActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The cookie URL and the loaded URL both go through ServerHost.rewrite, so they share a
        // host and the cookies match the page's requests.
        String url = ServerHost.rewrite("https://203.0.113.1:7060/");
        String token = AppState.getInstance().pushToken;
        cookieManager.setCookie(url, "dlywxt-token=" + token);
        String series = AppState.getInstance().remark;
        cookieManager.setCookie(url, "SESSION=" + series);
        // Flush writes the cookies to storage before the page starts loading.
        cookieManager.flush();

        binding.webView.setWebChromeClient(new WebChromeClient());
        // Setting a plain WebViewClient keeps link navigation inside this view instead of handing
        // it to an external browser.
        binding.webView.setWebViewClient(new WebViewClient());

        binding.webView.getSettings().setJavaScriptEnabled(true);//支持javaScript
        // Pages may open windows by script; new windows load in this same view.
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setSupportMultipleWindows(false);

        // Loads the preview page, whose query string names the file to show.
        binding.webView.loadUrl(ServerHost.rewrite("https://203.0.113.1:7060/#/preview-page?accessFilePath=http%3A%2F%2F203.0.113.2%3A50002%2Fimservice%2F%2Ffile%2F8329b9ae-6cee-11ed-be3d-0cda411daf78.xlsx%3FX-Amz-Algorithm%3DAWS4-HMAC-SHA256%26X-Amz-Credential%3DACCESS_KEY_ID_PLACEHOLDER%252F20221125%252Fus-east-1%252Fs3%252Faws4_request%26X-Amz-Date%3D20221125T182517Z%26X-Amz-Expires%3D604800%26X-Amz-SignedHeaders%3Dhost%26X-Amz-Signature%3DSIGNATURE_PLACEHOLDER&fileName=ddddd.xlsx&type=ntkoIM&id=&serviceName=ac_emdm&businessType=emdm&no=09496555-4333-424f-bfad-4f0a06a5e298&size=8224"));

    }
}
