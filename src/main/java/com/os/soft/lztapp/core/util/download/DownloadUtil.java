/*
 * Downloads a URL or decodes a Base64 string into a file on an AsyncTask, and reports progress,
 * the saved location or failure through a DownloadCallBack. Callers build a DownloadUtil with a
 * Context and a callback, then call start or cacheBase64. Each call runs a new task whose
 * background step picks where to write: a caller-given directory, the MediaStore Downloads
 * collection on Android Q and later, or the public Downloads folder before Q. The task returns a
 * path or URI string, and the empty string means failure. Both task types use the outer instance's
 * context and callback, while trustAllHttpsCertificates installs a process-wide HTTPS socket
 * factory whose trust manager defers to the platform trust store.
 */
package com.os.soft.lztapp.core.util.download;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.CloseUtils;

import app.util2.LogHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class DownloadUtil {
    /**
     * Used for the ContentResolver on Android Q and later, where files are written through
     * MediaStore rather than through a direct file path.
     */
    private Context                   mContext;
    /**
     * May be null; every task callback checks for null first, so with a null callback the work
     * still runs but reports nothing.
     */
    private DownloadCallBack          mDownloadCallBack;

    public DownloadUtil(Context context, DownloadCallBack downloadCallBack) {
        mContext = context;
        mDownloadCallBack = downloadCallBack;
    }

    /**
     * Install the default HTTPS socket factory, checking server certificates against the platform trust store
     */
    public static void trustAllHttpsCertificates() throws Exception {
        // Create a trust manager that validates certificate chains with the platform trust store:
        TrustManager[] trustAllCerts = new TrustManager[1];
        // The array holds only this manager, so every certificate chain on sockets from this
        // context is judged by miTM, which delegates to the default X509TrustManager.
        TrustManager tm = new miTM();
        trustAllCerts[0] = tm;
        SSLContext sc = SSLContext.getInstance("SSL");
        // Null key managers and a null random source make SSLContext use its defaults, so no
        // client certificate is offered.
        sc.init(null, trustAllCerts, null);
        // Affects only HttpsURLConnection instances created after this call, so it must run before
        // the connections it should cover are opened.
        HttpsURLConnection.setDefaultSSLSocketFactory(
                sc.getSocketFactory());
    }

    public void cacheBase64(String base64, String filename) {
        // A new task is created for each call because an AsyncTask instance can execute only once;
        // the parameters are read by position as base64 and then filename.
        new DownloadBase64Task().execute(base64, filename);
    }

    public void start(String url, String filename) {
        // With only two parameters, dir stays unset, so doInBackground picks the storage location
        // by API level.
        new DownloadTask().execute(url, filename);
    }

    public void start(String url, String filename, String dir) {
        // A non-empty dir makes doInBackground write to that directory on every API level,
        // bypassing MediaStore.
        new DownloadTask().execute(url, filename, dir);
    }

    /**
     * Non-static, so it reads the outer mContext and mDownloadCallBack; the private constructor
     * means instances are created only from within DownloadUtil.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        private DownloadTask() {}

        @Override
        public String doInBackground(String... params) {
            LogHelper.logVerbose("ok_download", "DownloadTask doInBackground");
            String fileUrl = params[0];
            String fileName = params[1];
            LogHelper.logVerbose("ok_download", "DownloadTask fileUrl = " + fileUrl);
            LogHelper.logVerbose("ok_download", "DownloadTask fileName = " + fileName);
            // An empty URL or name returns the empty string without opening a connection, and
            // onPostExecute turns that into onFailed.
            if (TextUtils.isEmpty(fileUrl) || TextUtils.isEmpty(fileName)) {
                return "";
            }
            String dir = null;
            // This guard is needed because the two-argument start passes only two parameters.
            if (params.length >= 3) {
                dir = params[2];
            }
            if (!TextUtils.isEmpty(dir)) {
                return download(fileUrl, fileName, dir);
            }
            // From Q on, the write goes through MediaStore and returns a content URI string;
            // earlier versions write into the public Downloads folder and return an absolute path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return downloadAboveQ(fileUrl, fileName);
            } else {
                return downloadBeforeQ(fileUrl, fileName);
            }
        }

        @Override
        public void onPostExecute(String path) {
            // Runs on the main thread; the empty string is the only failure signal, so any
            // non-empty path or URI counts as success.
            super.onPostExecute(path);
            if (mDownloadCallBack != null) {
                if (!TextUtils.isEmpty(path)) {
                    mDownloadCallBack.onSuccess(path);
                } else {
                    mDownloadCallBack.onFailed();
                }
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Every publishProgress call in this task passes (cur, totalSize), so index 0 is the
            // bytes written so far and index 1 is the total, which stays -1 on the pre-Q and
            // MediaStore paths when the server sends no length.
            int current = values[0];
            int total = values[1];
            if (mDownloadCallBack != null) {
                mDownloadCallBack.onProgress(current, total);
            }
        }

        private String download(String fileUrl, String fileName, String dir) {
            HttpURLConnection connection = null;
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            try {
                URL url = new URL(fileUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // getContentLength returns -1 when the length is unknown; it also connects, so the
                // GET request is sent here.
                int totalSize = connection.getContentLength();
                InputStream inputStream = connection.getInputStream();
                bis = new BufferedInputStream(inputStream);
                File dirFile = new File(dir);
                // mkdirs also creates missing parents; its result is not checked, so a failure
                // shows up as an exception from FileOutputStream and ends in the empty return.
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                String filePath = dir + File.separator + fileName;
                // Overwrites any existing file with the same name in that directory.
                FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                bos = new BufferedOutputStream(fileOutputStream);
                byte[] buffer = new byte[1024];
                int count = bis.read(buffer);
                int cur = 0;
                // read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
                // bytes is flushed and reported, so the callback fires once per chunk.
                while (count >= 0) {
                    bos.write(buffer, 0, count);
                    bos.flush();
                    cur += count;
                    // calculate total if totalSize = -1
                    if (totalSize == -1) totalSize = cur;
                    publishProgress(cur, totalSize);
                    count = bis.read(buffer);
                }
                // Closing here surfaces write errors before the path is returned; the quiet closes
                // in finally cover the exception path.
                bos.close();
                bis.close();
                return filePath;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeIOQuietly(bos);
                CloseUtils.closeIOQuietly(bis);
                // Releases the connection whether the copy succeeded or threw.
                if (connection != null) connection.disconnect();
            }
            // Reached only after an exception, which the callback receives as onFailed.
            return "";
        }

        private String downloadBeforeQ(String fileUrl, String fileName) {
            HttpURLConnection connection = null;
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            try {
                URL url = new URL(fileUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                int totalSize = connection.getContentLength();
                InputStream inputStream = connection.getInputStream();
                bis = new BufferedInputStream(inputStream);
                // Writes to shared external storage by absolute path, so on these versions the app
                // needs storage write permission.
                File dirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                String filePath = dirFile.getAbsolutePath() + File.separator + fileName;
                FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                bos = new BufferedOutputStream(fileOutputStream);
                byte[] buffer = new byte[1024];
                int count = bis.read(buffer);
                int cur = 0;
                while (count >= 0) {
                    bos.write(buffer, 0, count);
                    bos.flush();
                    cur += count;
                    // Unlike download, totalSize is passed through unchanged, so listeners can
                    // receive -1 as the total.
                    publishProgress(cur, totalSize);
                    count = bis.read(buffer);
                }
                bos.close();
                bis.close();
                return filePath;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeIOQuietly(bos);
                CloseUtils.closeIOQuietly(bis);
                if (connection != null) connection.disconnect();
            }
            return "";
        }

        @RequiresApi(api = Build.VERSION_CODES.Q)
        private String downloadAboveQ(String fileUrl, String fileName) {
            LogHelper.logVerbose("ok_download", "DownloadTask downloadAboveQ");
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            try {
                URL url = new URL(fileUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // getResponseCode sends the request, so the status is logged before the content
                // length is read.
                LogHelper.logVerbose("ok_download", "DownloadTask ResponseCode = " + connection.getResponseCode(), null);
                int totalSize = connection.getContentLength();
                LogHelper.logVerbose("ok_download", "DownloadTask totalSize = " + totalSize, null);
                connection.setRequestMethod("GET");
                InputStream inputStream = connection.getInputStream();
                bis = new BufferedInputStream(inputStream);
                ContentValues mediaValues = new ContentValues();
                // DISPLAY_NAME gives the file name, and RELATIVE_PATH places the entry under the
                // shared Downloads folder.
                mediaValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                mediaValues.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                // insert creates the MediaStore entry and returns its URI, or null if it fails;
                // null skips the copy and falls through to the empty return.
                Uri externalUri = mContext.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, mediaValues);
                if (externalUri != null) {
                    OutputStream fileOutputStream = mContext.getContentResolver().openOutputStream(externalUri);
                    bos = new BufferedOutputStream(fileOutputStream);
                    byte[] buffer = new byte[1024];
                    int count = bis.read(buffer);
                    int cur = 0;
                    while (count >= 0) {
                        bos.write(buffer, 0, count);
                        bos.flush();
                        cur += count;
                        publishProgress(cur, totalSize);
                        count = bis.read(buffer);
                    }
                    bos.close();
                    bis.close();
                    // Returns a content URI rather than a filesystem path, so callers on Q and
                    // later must open it through a ContentResolver.
                    return externalUri.toString();
                }
            } catch (Exception e) {
                LogHelper.logVerbose("ok_download", "DownloadTask Exception = " + e.getMessage(), null);
                e.printStackTrace();
            } finally {
                CloseUtils.closeIOQuietly(bos);
                CloseUtils.closeIOQuietly(bis);
            }
            return "";
        }
    }

    /**
     * Writes the whole decoded payload in one step, with no progress updates, and returns a path,
     * a URI or the empty string, as DownloadTask does.
     */
    public class DownloadBase64Task extends AsyncTask<String, Integer, String> {
        private DownloadBase64Task() {}

        @Override
        public String doInBackground(String... params) {
            String fileBase64 = params[0];
            // The same API-level split as DownloadTask applies, but there is no caller-chosen
            // directory option.
            String fileName = params[1];
            LogHelper.logVerbose("ok_download", "DownloadBase64Task doInBackground", fileName);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                FileOutputStream fileOutputStream = null;
                try {
                    File dirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    String filePath = dirFile.getAbsolutePath() + File.separator + fileName;
                    fileOutputStream = new FileOutputStream(filePath);
                    // Decoding starts at the first comma, so a data-URI header such as
                    // data:application/pdf;base64 is dropped; with no comma, indexOf is -1,
                    // substring throws, and the catch returns the empty string.
                    byte[] decoded = Base64.decode(fileBase64.substring(fileBase64.indexOf(",")), Base64.DEFAULT);
                    fileOutputStream.write(decoded);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    return filePath;
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                } finally {
                    CloseUtils.closeIOQuietly(fileOutputStream);
                }
            } else {
                try {
                    ContentValues mediaValues = new ContentValues();
                    mediaValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                    mediaValues.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                    Uri externalUri = mContext.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, mediaValues);
                    if (externalUri != null) {
                        // Uses the same comma handling as the pre-Q branch; a decode error is
                        // caught by the outer catch.
                        byte[] decoded = Base64.decode(fileBase64.substring(fileBase64.indexOf(",")), Base64.DEFAULT);
                        // try-with-resources closes the MediaStore stream before the URI is
                        // returned.
                        try (OutputStream fileOutputStream = mContext.getContentResolver().openOutputStream(externalUri)) {
                            fileOutputStream.write(decoded);
                            fileOutputStream.flush();
                        }
                        return externalUri.toString();
                    }
                } catch (Exception e) {
                    LogHelper.logVerbose("ok_download", "DownloadTask Exception = " + e.getMessage(), null);
                    e.printStackTrace();
                }
                // Reached when insert returns null or any step throws.
                return "";
            }
        }

        @Override
        public void onPostExecute(String path) {
            super.onPostExecute(path);
            if (mDownloadCallBack != null) {
                if (!TextUtils.isEmpty(path)) {
                    mDownloadCallBack.onSuccess(path);
                } else {
                    mDownloadCallBack.onFailed();
                }
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Nothing in this task's doInBackground calls publishProgress, so this does not run
            // for its work.
            int current = values[0];
            int total = values[1];
            if (mDownloadCallBack != null) {
                mDownloadCallBack.onProgress(current, total);
            }
        }
    }

    /**
     * Trust manager that checks certificate chains with the platform trust store.
     */
    public static class miTM implements TrustManager, X509TrustManager {
        /**
         * Default trust manager, filled on first use and reused for every later check.
         */
        private X509TrustManager platformTrustManager;

        /**
         * Synchronized so that concurrent handshakes build the factory only once. A null KeyStore
         * makes the factory load the system default trust anchors, and the first X509TrustManager
         * it offers is kept. Any setup error, or finding no such manager, becomes a
         * CertificateException, which fails the handshake.
         */
        private synchronized X509TrustManager platformTrustManager() throws CertificateException {
            if (platformTrustManager == null) {
                try {
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init((KeyStore) null);
                    for (TrustManager t : tmf.getTrustManagers()) {
                        if (t instanceof X509TrustManager) {
                            platformTrustManager = (X509TrustManager) t;
                            break;
                        }
                    }
                } catch (GeneralSecurityException e) {
                    throw new CertificateException(e);
                }
                if (platformTrustManager == null) {
                    throw new CertificateException("No X509TrustManager available");
                }
            }
            return platformTrustManager;
        }
        public boolean isServerTrusted(
                X509Certificate[] certs) {
            return true;
        }

        public boolean isClientTrusted(
                X509Certificate[] certs) {
            return true;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certs,
                                       String authType)
                throws
                CertificateException {
            // Delegates fully, so a chain the platform rejects throws here and aborts the
            // connection.
            platformTrustManager().checkServerTrusted(certs, authType);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] certs,
                                       String authType)
                throws
                CertificateException {
            platformTrustManager().checkClientTrusted(certs, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                // If the platform manager cannot be built, an empty issuer list is returned,
                // because this method declares no checked exception.
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    }
}
