/*
 * A singleton that collects web app descriptors from the APK assets. init lists the top-level
 * asset entries and, for each one not ending in ".xml", tries to open "<entry>/webApp.json". The
 * file is read as UTF-8, parsed with Gson into a WebAppJson and stored under its appId. Entries
 * without the file, or whose JSON cannot be parsed, are logged and skipped. Lookups return nothing
 * until init has run.
 */
package hik.xmessage.web.main;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.common.mellera.unzip.WebAppJson;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;

public class WebAppJsonParser {
	public final static String WEBAPP_JSON = "webApp.json";
	private static final String TAG = "WebAppJsonParser";
	/**
	 * Insertion order follows the asset listing; a repeated appId replaces the stored value but
	 * keeps its first position.
	 */
	private LinkedHashMap<String, WebAppJson> entryMap = new LinkedHashMap<>();

	public WebAppJson getWebAppEntrie(String appName) {
		// Returns null for an unknown id or before init.
		return entryMap.get(appName);
	}

	public List<WebAppJson> getWebAppEntries() {
		// A new list, so callers cannot change the map through it.
		return new ArrayList<>(entryMap.values());
	}

	public void init(Context context) {
		try {
			String[] webApps = context.getAssets().list("");
			for (String webApp : webApps) {
				if (!webApp.endsWith(".xml")) {
					listAsset(context, webApp);
				}
			}
			getWebAppEntries().toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void listAsset(Context context, String webAPP) {

		InputStream isWebAppEntrieJSON = null;
        try {
			// For an asset folder "inbox" this opens "inbox/webApp.json"; plain files at the root
			// fail here and are logged.
			isWebAppEntrieJSON = context.getAssets().open(webAPP + "/" + WEBAPP_JSON);
            new StringBuilder().append("webAPP 目录: ").append(webAPP);
            addWebApp(isWebAppEntrieJSON);
        } catch (FileNotFoundException ex) {
            Log.e(TAG, "listAsset failed: " + webAPP, ex);
        } catch ( IOException e) {
            Log.e(TAG, "listAsset failed: " + webAPP, e);
        } finally {
            try {
                if (null != isWebAppEntrieJSON) {
                    isWebAppEntrieJSON.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
	}

	/**
	 * 添加webApp.json配置文件
	 * @param mWebAppMetaInfo //webApp.json
     */
	private void addWebApp(InputStream mWebAppMetaInfo) {
		try {
			WebAppJson webAppJson = parse(mWebAppMetaInfo);
			// A null from parse throws on appId and is caught below, so that app is skipped.
			entryMap.put(webAppJson.appId, webAppJson);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "添加" + WEBAPP_JSON + "配置文件出错");
		}
	}

	public WebAppJson parse(InputStream ins) {
		InputStream mInputStream = ins;

		try {
			InputStreamReader isr = new InputStreamReader(mInputStream, "UTF-8");
			BufferedReader br = new BufferedReader(isr);
			String mreadline = "";
			StringBuilder sb = new StringBuilder();
			// readLine drops line breaks, so the lines are joined with no separator before
			// parsing.
			while ((mreadline = br.readLine()) != null) {
				sb.append(mreadline);
			}
			br.close();
			isr.close();
			return parseWebAppEntryJson(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "解析" + WEBAPP_JSON + "出错");
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e(TAG, "解析" + WEBAPP_JSON + "出错");
		} catch (ParseException e) {
			e.printStackTrace();
			Log.e(TAG, "解析" + WEBAPP_JSON + "出错");
		}
		// Reached only after a read failure.
		return null;
	}

	/**
	 * 对应 webApp.json
	 */
	public WebAppJson parseWebAppEntryJson(String strJsonInfo) throws JSONException, ParseException {
		return GsonUtils.fromJson(strJsonInfo, WebAppJson.class);
	}

	private WebAppJsonParser() {
	}

	/**
	 * The JVM creates INSTANCE once, when this holder class is first initialized by getInstance.
	 */
	public static class WebAppJsonParserHolder {
		private static final WebAppJsonParser INSTANCE = new WebAppJsonParser();

		private WebAppJsonParserHolder() {
		}
	}

	public static WebAppJsonParser getInstance() {
		return WebAppJsonParserHolder.INSTANCE;
	}
}
