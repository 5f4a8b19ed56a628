/*
 * Hosts a home screen that embeds a WebView showing a server page, alongside two test buttons and
 * an image group. onCreateView inflates the binding and builds an AudioRecord that onDestroyView
 * releases. It then configures the WebView, writes auth cookies taken from AppState and finally
 * loads the rewritten index address. The isLoadUrl flag is shared by onPageStarted and both
 * shouldOverrideUrlLoading overloads, and it decides whether a navigation stays in this WebView or
 * opens in WebViewActivity. The presenter is a ContactPresenter.
 */
package com.os.soft.lztapp.ui.fragment;

import app.presenter.ContactPresenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.util2.AppState;
import app.util2.LogHelper;

import com.os.soft.lztapp.core.fragment.PresenterFragment;
import com.os.soft.lztapp.core.util.ServerHost;
import com.os.soft.lztapp.ui.activity.MyWebViewActivity;
import com.os.soft.lztapp.ui.activity.WebViewActivity;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.HomeFragmentBinding;

import ui.mvp.MemberListPresenter;

public class FragmentHome extends PresenterFragment<MemberListPresenter> {

    public static final String KEY_URL = "com.xuexiang.xuidemo.base.webview.key_url";
    public AudioRecord audioRecord;
    /**
     * 24 * 1000 gives 24000 Hz, used both for the minimum buffer query and for the recorder
     * itself, so the two calls always agree on rate.
     */
    private final int sampleRateInHz = 24 * 1000;

    public HomeFragmentBinding binding;


    // 首个地址在本页面加载，之后的跳转交给 WebViewActivity 打开
    public boolean isLoadUrl = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = HomeFragmentBinding.inflate(inflater, container, false);

        // Mono 16-bit PCM here must match the arguments passed to the AudioRecord constructor
        // below, since the buffer size is computed for exactly that format.
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // A new recorder is built on every view creation with exactly the minimum buffer size;
        // onDestroyView releases it, so each view owns one instance.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);


        // Opens MyWebViewActivity with a fixed number and both mute flags false, so video and
        // microphone start unmuted.
        binding.btnTest.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), MyWebViewActivity.class);
            intent.putExtra("number", "910008674332");
            intent.putExtra("muteVideo", false);
            intent.putExtra("muteMic", false);
            startActivity(intent);
        });
        binding.btnTestSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops only a recorder that exists and is currently recording, so taps after
                // release or after a stop do nothing and show no toast.
                if (audioRecord == null || audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    return;
                }
                audioRecord.stop();
                Toast.makeText(getContext(), "录音完成", Toast.LENGTH_SHORT).show();
            }
        });
        // Five image addresses, two of them identical, are handed to the group view together with
        // 20 dp converted to pixels for the current screen density.
        List<String> imgList = new ArrayList<>();
        imgList.add("http://203.0.113.18:50000/imservice//images/dbb8c886-42e5-11ed-bd1b-00163e12d3b7_thumb.png?X-Amz-Algorithm=AWS4-HMAC-SHA256&X-Amz-Credential=YOUR_ACCESS_KEY%2F20221003%2Fus-east-1%2Fs3%2Faws4_request&X-Amz-Date=20221003T063732Z&X-Amz-Expires=604800&X-Amz-SignedHeaders=host&X-Amz-Signature=YOUR_SIGNATURE");

        imgList.add("https://img1.baidu.com/it/u=592570905,1313515675&fm=253&app=138&size=w931&n=0&f=JPEG&fmt=auto?sec=1664989200&t=81f742175b881dd1920a05e5db94114e");
        imgList.add("https://img1.baidu.com/it/u=592570905,1313515675&fm=253&app=138&size=w931&n=0&f=JPEG&fmt=auto?sec=1664989200&t=81f742175b881dd1920a05e5db94114e");
        imgList.add("https://img2.baidu.com/it/u=2833484760,1116678162&fm=253&app=138&size=w931&n=0&f=JPEG&fmt=auto?sec=1664989200&t=59ac66a81e4642411baa680965034ebb");
        imgList.add("https://img1.baidu.com/it/u=2178448165,4014754020&fm=253&fmt=auto&app=138&f=JPEG?w=400&h=400");
        binding.groupView.setImgList(imgList, DensityUtils.dp2px(getContext(), 20));

        // Pages may open windows from script, but onCreateWindow below consumes every such
        // request, so no second window appears.
        binding.web.getSettings().setJavaScriptEnabled(true);
        binding.web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.web.getSettings().setSupportMultipleWindows(true);
        binding.web.getSettings().setBuiltInZoomControls(true);
        //DomStorge（本地存储）是否启用若您的webview打开的地址因为本地存储没有打开，会造成一些地方打开没有反应,这时可以尝试这样配置
        binding.web.getSettings().setDomStorageEnabled(true);
        binding.web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.web.getSettings().setAppCacheEnabled(true);

        binding.web.getSettings().setNeedInitialFocus(true);
//  webView自适应屏幕
        binding.web.getSettings().setUseWideViewPort(true);
        binding.web.getSettings().setLoadWithOverviewMode(true);
//  不允许文件地址跨域访问
        binding.web.getSettings().setAllowFileAccess(false);
        binding.web.getSettings().setAllowUniversalAccessFromFileURLs(false);
        binding.web.getSettings().setAllowFileAccessFromFileURLs(false);
        // Compatibility mode lets a secure page load some insecure subresources instead of
        // blocking all of them.
        binding.web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        binding.web.setWebViewClient(mWebViewClient);
        binding.web.setWebChromeClient(mWebChromeClient);


        // Cookies are written before loadUrl so the first request to the server already carries
        // them; flush pushes them to persistent storage.
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String imCookie = AppState.getInstance().remark;
        // Keeps only the text before the first semicolon of the stored remark, e.g. "S=abc;
        // Path=/" gives "S=abc"; a remark without a semicolon is used whole, and the remark must
        // not be null.
        String sessionStr = imCookie.split(";")[0];
        // The first write sets the token cookie followed by the session part; once it completes,
        // the callback writes the session part again on its own.
        cookieManager.setCookie(ServerHost.rewrite("https://10.203.203.1:7060"), "dlywxt-token=" + AppState.getInstance().pushToken + ";" + sessionStr, new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                cookieManager.setCookie(ServerHost.rewrite("https://10.203.203.1:7060"), sessionStr);
            }
        });
        cookieManager.flush();
        // The index address goes through ServerHost.rewrite, the same as the cookie address, so
        // cookies and page resolve to the same host.
        binding.web.loadUrl(ServerHost.rewrite("http://203.0.113.18:7000/#/index"));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Setting the field to null after release lets the stop button's null check see that the
        // recorder is gone.
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        super.onDestroyView();
    }

    @Override
    public MemberListPresenter initPresenter() {
        return new ContactPresenter();
    }

    public WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // On the first page start the flag is set and the same URL is loaded again; every
            // later start passes straight through to the default handling.
            if (!isLoadUrl) {
                isLoadUrl = true;
                LogHelper.logVerbose("marsorurl", "url is " + url);
                view.loadUrl(url);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        @RequiresApi(api = 21)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Before the flag is set, the link loads in place and the flag stays false; afterwards
            // every link opens in WebViewActivity. Returning true stops the WebView from
            // navigating by itself.
            if (!isLoadUrl) {
                view.loadUrl(request.getUrl().toString());
            } else {
                Intent intent = new Intent(requireActivity(), WebViewActivity.class);
                intent.putExtra("Url_To_Be_Visited", request.getUrl().toString());
                startActivity(intent);
            }
            return true;

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogHelper.logVerbose("marsorurl", "url is " + url);
            // This older overload sets the flag on first use and loads the URL; once the flag is
            // true the URL is neither loaded nor forwarded.
            if (!isLoadUrl) {
                isLoadUrl = true;
                view.loadUrl(url);
            }
            return true;
        }
    };

    public WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // 默认屏蔽新开窗口
            LogHelper.logVerbose("marsorurl", "url is ");
            // resultMsg is never sent, so no child WebView is attached for the requested window.
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

    };

}
