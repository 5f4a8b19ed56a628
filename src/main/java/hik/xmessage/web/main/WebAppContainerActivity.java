package hik.xmessage.web.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.common.hatom.Mellera;
import com.common.hatom.core.MelleraFragment;
import com.common.mellera.core.MelleraRouter;
import com.common.hatom.core.MelleraWeb;
import com.common.hatom.templete.ITempleteBaseContract;
import com.mellera.router.annotation.RouterUri;
import com.selnedex.common.R;
import com.selnedex.common.utils.AndroidBug5497Workaround;
import com.selnedex.common.widget.LoadingDialog;
import com.selnedex.common.widget.MProgressDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@RouterUri(path = "/melleraWebapp/webappContainer")
public class WebAppContainerActivity extends FragmentActivity implements ITempleteBaseContract {
	private static final String TAG = "WebAppContainerActivity";
	/**
	 * Delay in milliseconds before the loading dialog is hidden after a page finishes or fails.
	 */
	private final int EXECUTE_DURATION = 1 * 1000;
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the activity only weakly and handles no messages; the activity uses it just to post
     * delayed Runnables.
     */
    public static class MyHandler extends Handler {
        public WeakReference<Activity> mActivityReference;

        public MyHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

	//webapp
	public static final String WEB_APPNAME = "webAppName";
	/**
	 * Extra keys read in both onCreate and onNewIntent; only SOURCE_PATH affects which page is
	 * loaded.
	 */
	public static final String SOURCE_PATH = "source_path";
	public static final String IS_URL = "path_is_url";
	public static final String ONLINE_URL = "online_url";

	public final static String ASSETS_File_PATH = "file:///android_asset/";
	public final static String FILE_PRE = "file://";
	public static final String ASSETS_INDEX_HTML = "index.html";
	public static final String COMMA_STRING;

    static {
        COMMA_STRING = ",";
    }

    public String mWebAppName;
	public String mSourcePath;
	public boolean mIsUrl;
	public String mUrl;
	/**
	 * Stays null in onCreate when the source path is null or empty; in onNewIntent it keeps the
	 * previous value in that case.
	 */
	public String launchUrl;
	public static String HTTPS = "https://";
	private LoadingDialog mLoadingDialog;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null saved state means the activity is being recreated, so the splash screen is
		// started in a new task that clears the current one; the setup below still runs.
		if (savedInstanceState != null) {
			Intent mIntent = new Intent();
			mIntent.setClassName(WebAppContainerActivity.this, "com.selnedex.view.splash.SplashActivity");
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(mIntent);
		}
		setStatusBarTransparent();
		setContentView(R.layout.mellera_xmsg_webapp_container2);

		AndroidBug5497Workaround.assistActivity(this);


		final Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mWebAppName = bundle.getString(WEB_APPNAME, "");
			mSourcePath = bundle.getString(SOURCE_PATH);
			mIsUrl = bundle.getBoolean(IS_URL);
			mUrl = bundle.getString(ONLINE_URL, "");
			routeType = bundle.getInt("routeType");
			// Unchecked cast of the serialized extra; a missing extra is replaced by an empty map
			// so the put below works.
			routeData = (HashMap<String, String>) bundle.getSerializable("routeData");
			if (routeData==null){
				routeData = new HashMap<>();
			}
			if (mUrl.endsWith("/")) {
				mUrl = mUrl.substring(0, mUrl.length() - 1);
			}
			if(!mUrl.startsWith(HTTP) && !mUrl.startsWith(HTTPS)){
				mUrl = HTTPS+mUrl;
			}
		}
		if (mSourcePath != null && mSourcePath.startsWith("http")) {
			launchUrl = mSourcePath;
		} else if (!TextUtils.isEmpty(mSourcePath)) {
			launchUrl = FILE_PRE + mSourcePath;
		}
		// Needed when the intent had no extras at all, since routeData is then still null.
		if (routeData == null) {
			routeData = new HashMap<>();
		}
		// routeType defaults to 0 when it is absent, so the page then receives "0".
		routeData.put("routeType",""+routeType);
		// Passing mWebViewClient ties the loading dialog to this page, and the stored result lets
		// onPushPage reuse its settings and chrome client.
		melleraWeb = Mellera.with(this)
				.webViewClient(mWebViewClient)
				.withParams(routeData)
				.load(launchUrl)
				.into(R.id.fl_container2,false);
	}

    /**
     * Nulling the dialog makes the next showLoadDialog create a fresh one; nothing is dismissed
     * once the activity is finishing.
     */
    private void hideLoadDialog() {
        if (mLoadingDialog != null && !isFinishing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

	public WebViewClient mWebViewClient = new WebViewClient() {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			showLoadDialog();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// mHandler is null after onDestroy, so no hide is scheduled once the activity is torn
			// down.
			if (mHandler != null && !isFinishing()) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						hideLoadDialog();
					}
				}, EXECUTE_DURATION);
			}
		}

		@RequiresApi(api = Build.VERSION_CODES.M)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// Only a missing local file (code -1 with that description) sets errorLoading; other
			// errors just hide the dialog.
			if ("net::ERR_FILE_NOT_FOUND".equalsIgnoreCase(error.getDescription().toString())
					&& -1 == error.getErrorCode()) {
				errorLoading = true;
			}
			if (mHandler != null && !isFinishing()) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						hideLoadDialog();
					}
				}, EXECUTE_DURATION);
			}
		}

		// Deprecated callback that WebView invokes on platforms older than API 23, where the
		// overload above is not used.
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			if (mHandler != null && !isFinishing()) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						hideLoadDialog();
					}
				}, EXECUTE_DURATION);
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// The default implementation cancels the load, so an SSL error ends the page and the
			// dialog is hidden as for other errors.
			super.onReceivedSslError(view, handler, error);
			if (mHandler != null && !isFinishing()) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						hideLoadDialog();
					}
				}, EXECUTE_DURATION);
			}
		}
	};

    private MProgressDialog mMProgressDialog = null;
    private WebViewClient webViewClient = new WebViewClient() {
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

	/**
	 * Called on every page start; an existing dialog is reused rather than stacked.
	 */
	private void showLoadDialog() {
		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog(this);
		}
		mLoadingDialog.show();
	}

    /**
     * Pending hide Runnables are removed first so none run against a destroyed activity, and the
     * handler is nulled so the client callbacks stop posting.
     */
    @Override
    public void onDestroy() {
        if (null != mMProgressDialog) {
            mMProgressDialog.dismiss();
            mMProgressDialog = null;
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroy();
    }

	/** 页面加载时本地文件不存在（net::ERR_FILE_NOT_FOUND）则为true */
    public boolean errorLoading = false;

	public static String HTTP = "http://";

    private void setStatusBarTransparent() {
        // Lets the content draw behind the status bar, which is then made transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

	/**
	 * Back presses go to the Mellera container; super is not called, so the default handling does
	 * not finish the activity here.
	 */
	public void onBackPressed() {
		Mellera.onBackPressed(R.id.fl_container2,getSupportFragmentManager());
	}

	/**
	 * Repeats the onCreate parsing and loads the new page into the same container, replacing
	 * melleraWeb.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		//重新加载
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			mWebAppName = bundle.getString(WEB_APPNAME, "");
			mSourcePath = bundle.getString(SOURCE_PATH);
			mIsUrl = bundle.getBoolean(IS_URL);
			mUrl = bundle.getString(ONLINE_URL, "");
			routeType = bundle.getInt("routeType");
			routeData = (HashMap<String, String>) bundle.getSerializable("routeData");
			if (routeData==null){
				routeData = new HashMap<>();
			}
			if (mUrl.endsWith("/")) {
				mUrl = mUrl.substring(0, mUrl.length() - 1);
			}
			if(!mUrl.startsWith(HTTP) && !mUrl.startsWith(HTTPS)){
				mUrl = HTTPS+mUrl;
			}
		}
		if (mSourcePath != null && mSourcePath.startsWith("http")) {
			launchUrl = mSourcePath;
		} else if (!TextUtils.isEmpty(mSourcePath)) {
			launchUrl = FILE_PRE + mSourcePath;
		}

		// Here routeData is not re-created when the new intent has no extras, so the map from the
		// earlier launch is reused and updated.
		routeData.put("routeType",""+String.valueOf(routeType));

		melleraWeb = Mellera.with(this)
				.webViewClient(mWebViewClient)
				.withParams(routeData)
				.load(launchUrl)
				.into(R.id.fl_container2,false);

	}

	private MelleraWeb melleraWeb;
	private HashMap<String, String> routeData;
	private int routeType;

	/**
	 * "standard" pages load into this container with the current page's settings and chrome
	 * client; any other type opens the template activity registered for it, passing the path as
	 * "URL" and the data as "params".
	 */
	@Override
	public boolean onPushPage(MelleraFragment current, String pageType, String routePath, HashMap<String, String> data) {
		if (pageType.equals("standard")){
			if (!routePath.startsWith("http") && !TextUtils.isEmpty(routePath)) {
				routePath = WebAppContainerActivity.FILE_PRE + routePath;
			}
			Mellera.with(this)
					.settings(melleraWeb.getSettings())
					.webViewClient(mWebViewClient)
					.webChromeClient(melleraWeb.getmWebChromeClient())
					.withParams(data)
					.load(routePath)
					.into(R.id.fl_container2,false);
		}else {
		try {
                    Intent intent = new Intent(current.getContext(), Class.forName(Mellera.getTemleteActivityName(pageType)));
                    intent.putExtra("URL",routePath);
					intent.putExtra("params", data);
                    current.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    // Returns false only when the template activity class cannot be found; every
                    // other path returns true.
                    return false;
                }
				return true;
		}
		return true;
	}

	/**
	 * Falls back to the fragment's own goBack when the router has nothing to pop; the event is
	 * always reported as handled.
	 */
	@Override
	public boolean onPopPage(MelleraFragment current) {
		if (!MelleraRouter.getInstance().pop(current.getContainerId(), current.getFragmentManager())) {
			current.goBack();
		}
		return true;
	}

	@Override
	public boolean onPopPage(MelleraFragment current, String startPageId, HashMap<String, String> data) {

		int containerId = current.getContainerId();
		FragmentManager fragmentManager = current.getFragmentManager();
		// Tries to pop back to startPageId inside this container first; only if that fails does it
		// try earlier activities, and that result is returned.
		if (! MelleraRouter.getInstance().pop(containerId, fragmentManager, startPageId, data))
		{
		return MelleraRouter.getInstance().popToPreviousActivity(containerId, fragmentManager, startPageId, data);
		}
		return true;
	}

}
