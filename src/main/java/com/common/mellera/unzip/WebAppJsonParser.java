/*
 * Reads a webApp.json description into a WebAppJson, either from a local file or directory, or
 * from a URL on a background AsyncTask whose result comes back through the callback. Every path
 * funnels into the private parse(InputStream), which reads the whole stream as UTF-8 text and
 * hands it to Gson. The remote path also stores the parsed whitelist in WhiteListManager before
 * the callback runs.
 */
package com.common.mellera.unzip;

import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.GsonUtils;

import com.common.mellera.whitelist.WhiteListManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * 解析h5包内的 webApp.json 文件
 */
public class WebAppJsonParser {
    public static final String TAG = "WebAppJsonParser";
    public static final String WEBAPP_JSON = "webApp.json";

    @Keep
    public interface Callback {
        void onSuccess(WebAppJson webAppJson);
    }

    /**
     * Non-static inner class so it can call the enclosing parser's parse(InputStream); only the
     * first URL argument is used.
     */
    public class RemoteParseTask extends AsyncTask<String, Void, WebAppJson> {

        public Callback callback;

        public RemoteParseTask(Callback callback) {
            this.callback = callback;
        }

        @Override
        public WebAppJson doInBackground(String... webAppJsonUrls) {
            HttpURLConnection conn = null;
            InputStream in = null;
            WebAppJson webAppJson = null;

            try {
                // The http check alone already covers https URLs; anything else, such as a file
                // path, skips the network and returns null.
                if (webAppJsonUrls[0].startsWith("http") || webAppJsonUrls[0].startsWith("https")) {
                    URL url = new URL(webAppJsonUrls[0]);

                    // 兼容https
                    if (webAppJsonUrls[0].startsWith("https")) {
                        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
                        conn = httpsURLConnection;
                    } else {
                        conn = (HttpURLConnection) url.openConnection();
                    }

                    // Timeouts are in milliseconds: five seconds to connect and ten to read.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(10000);
                    conn.connect();

                    int responseCode = conn.getResponseCode();

                    // Any status other than 200 leaves the result null without reading the body.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        in = conn.getInputStream();
                        webAppJson = parse(in);
                        if (null != webAppJson) {
                            WhiteListManager.getInstance().saveWhiteList(webAppJson.whiteList);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }  finally {
                // On success parse closes the body stream through its reader; the connection
                // itself is released here on every path.
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return webAppJson;
        }

        @Override
        public void onPostExecute(WebAppJson webAppJson) {
            super.onPostExecute(webAppJson);

            // Runs on the main thread and is called even when the result is null, so callbacks
            // must handle a missing description.
            callback.onSuccess(webAppJson);
        }
    }

    public WebAppJson parse(File rootDir) {
        // Expects the directory that holds webApp.json; a missing file yields null.
        File file = new File(rootDir, WEBAPP_JSON);
        try {
            return parse(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    public WebAppJson parseWebAppEntryJson(String webAppStr) {
        return GsonUtils.fromJson(webAppStr,WebAppJson.class);
    }

    public WebAppJson parseWebAppJsonFile(File jsonStr) {
        try {
            return parse(new FileInputStream(jsonStr));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void parse(String url, Callback callback) {
        RemoteParseTask remoteParseTask = new RemoteParseTask(callback);
        remoteParseTask.execute(url);
    }

    /**
     * Lines are joined without separators, which keeps valid JSON intact because line breaks are
     * only whitespace between tokens; an IOException is logged and yields null.
     */
    private WebAppJson parse(InputStream inputStream) {
        WebAppJson webAppJson = null;
        String webApp = null;

        try {
            InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader recordReader = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String str = null;

            while ((str = recordReader.readLine()) != null) {
                builder.append(str);
            }

            recordReader.close();
            isr.close();

            webApp = builder.toString();

            webAppJson = parseWebAppEntryJson(webApp);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "解析webApp.json出错");
        }

        return webAppJson;
    }

}
