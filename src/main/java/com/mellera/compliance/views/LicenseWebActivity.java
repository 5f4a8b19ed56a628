package com.mellera.compliance.views;

import com.mellera.pluginbase.cache.WebAppCache;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.mellera.compliance.R;
import com.mellera.pluginbase.utils.SharePrefenceUtil;
import com.mellera.pluginbase.utils.SystemUtil;
import com.mellera.router.HRouter;
import com.mellera.router.annotation.RouterUri;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import com.mellera.router.service.MelleraEntry;

/**
 * @describe 隐私政策
 */
@RouterUri(path = "/compliance/LicenseWebActivity")
public class LicenseWebActivity extends AppCompatActivity {

    private static final String TAG = "PrivacyPolicyActivity";

    public String url;
    public String mTitle;
    public WebView webView;
    /**
     * Maps menu codes to path,title strings; each code has a Chinese entry and one under the same
     * code with an _en suffix.
     */
    private HashMap<String, String> localMap = new HashMap<>();

    /**
     * Set once the page has been handed to the text viewer, so onCreate skips building this
     * screen.
     */
    public boolean isJumpToText = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData, whose getFileUrl looks menu codes up in this map.
        initLocalUrl();
        initData();
        if (isJumpToText) {
            return;
        }
        setContentView(R.layout.mellera_base_compliance_web);
        onCreated();
    }

    private void initLocalUrl() {
        localMap.put("privacy_policy", "/android_asset/privacy_policy.html,《个人信息保护政策》");
        localMap.put("privacy_policy_en", "/android_asset/privacy_policy_en.html,《Personal information protection policy》");
        localMap.put("license_agreement", "/android_asset/license_agreement.html,《软件许可使用协议》");
        localMap.put("license_agreement_en", "/android_asset/license_agreement_en.html,《Software license agreement》");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void onCreated() {
        webView = (WebView) findViewById(R.id.webView);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings mWebSettings = webView.getSettings();
        // 设置支持载入JavaScript
        mWebSettings.setJavaScriptEnabled(true);
        // 设置支持载入UTF-8网页
        mWebSettings.setDefaultTextEncodingName("UTF-8");

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // Every navigation is handled here. With no hit-test result the URL is loaded in place,
        // and an email link is sent out as an intent with the URL as data. Any other link is
        // consumed without loading.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult result = view.getHitTestResult();
                if (null == result) {
                    view.loadUrl(url);
                    return true;
                }
                int type = result.getType();
                if (type == WebView.HitTestResult.EMAIL_TYPE) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                return true;
            }
        });
        webView.loadUrl(url);
        ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void checkLoadByTextView(String url) {
        // Reads consent through SharePrefenceUtil under the key the dialog uses.
        boolean agreeCompliance = SharePrefenceUtil.getValue(this, ComplianceDialog.COMPLIANCE_KEY, false);
        // 未同意隐私政策时以纯文本页面展示
        if (!agreeCompliance) {
            // Downloaded files may first get a .txt copy made from the HTML.
            if (!url.contains("android_asset")) {
                changeHtmlToTxT(url);
            }
            // Every "html" in the path becomes "txt", e.g. /android_asset/privacy_policy.html
            // becomes /android_asset/privacy_policy.txt. Asset paths are not checked on disk;
            // other paths must exist.
            String path = url.replace("html", "txt");
            File file = new File(path);
            if (path.contains("android_asset") || file.exists()) {
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("title", mTitle);
                intent.setClass(this, TextViewActivity.class);
                startActivity(intent);
                // Lets onCreate return before setContentView, since this activity finishes right
                // after starting the text screen.
                isJumpToText = true;
                finish();
            }
        }
    }

    /**
     * Runs only when WebAppCache holds a non-empty autoCreateTxt value. It copies the HTML file to
     * its .txt name once, on API 26 and up where java.nio.file.Files exists, never over an
     * existing text file. Failures are logged and ignored.
     */
    private void changeHtmlToTxT(String url) {
        String autoTxt = (String) WebAppCache.getInstance().get("autoCreateTxt");
        if (TextUtils.isEmpty(autoTxt)){
            return;
        }
        File htmlFile = new File(url);
        String path = url.replace("html", "txt");
        File file = new File(path);

        try {
            if (htmlFile.exists() && !file.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.copy(htmlFile.toPath(), file.toPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        String url = getIntent().getStringExtra("web_url");
        if (TextUtils.isEmpty(url)) {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {
                // Fallback used by router calls that pass a params map; missing keys become empty
                // strings.
                HashMap<String, String> map = (HashMap<String, String>) bundle.getSerializable("params");
                String menuCode = map.containsKey("menuCode") ? map.get("menuCode") : "";
                String title = map.containsKey("title") ? map.get("title") : "";
                String titleEn = map.containsKey("titleEn") ? map.get("titleEn") : "";
                url = getFileUrl(menuCode, title, titleEn);
            }
        }
        if (!TextUtils.isEmpty(url)) {
            // Only the first two comma-separated parts are used, as address and title.
            if (url.contains(",")) {
                this.url = url.split(",")[0];
                this.mTitle = url.split(",")[1];
            } else {
                this.url = url;
            }

            String pluginName = "";

            // The raw url decides which WebAppCache key names a downloaded plugin; with no plugin
            // name, the local path is used.
            if(url.contains("privacy_policy")){
                pluginName = (String) WebAppCache.getInstance().get("privacyPolicy");
            }else if (url.contains("license_agreement")){
                pluginName = (String) WebAppCache.getInstance().get("licenseAgreement");
            }
            if (TextUtils.isEmpty(pluginName)){
                checkLoadByTextView(this.url);
                this.url = "file://" + this.url;
            }else{
                // The plugin's downloaded file path comes from the main entry service; it replaces
                // the local path only when it is non-empty.
                MelleraEntry melleraEntry = HRouter.getService(MelleraEntry.class, "/service/main");
                if (melleraEntry != null) {
                    String path = melleraEntry.callMethod("getDownloadedPluginPath", pluginName);
                    if (!TextUtils.isEmpty(path)){
                        checkLoadByTextView(path);
                        this.url = "file://" + path;
                    }
                }

            }


        }
    }

    /**
     * Known codes map to bundled pages in the UI language; for example, privacy_policy on a
     * non-Chinese system yields the privacy_policy_en entry. Other codes are treated as plugin
     * names, and the downloaded path is joined with a title: titleEn when not Chinese, falling
     * back to title when titleEn is empty. Returns an empty string when nothing is found.
     */
    private String getFileUrl(String menuCode, String title, String titleEn) {
        if (localMap.containsKey(menuCode)) {
            if (SystemUtil.isZhLocalLanguage()) {
                return localMap.get(menuCode);
            } else {
                return localMap.get(menuCode + "_en");
            }
        } else {
            if (TextUtils.isEmpty(titleEn)) {
                titleEn = title;
            }
            MelleraEntry melleraEntry = HRouter.getService(MelleraEntry.class, "/service/main");
            if (melleraEntry != null) {
                String path = melleraEntry.callMethod("getDownloadedPluginPath", menuCode);
                if (!StringUtils.isEmpty(path)) {
                    return path + "," + (SystemUtil.isZhLocalLanguage() ? title : titleEn);
                }
            }
        }
        return "";
    }
}
