/*
 * Downloads a file of a requested type from the server address stored in preferences into the app
 * download folder under an .apk name. It reports progress, completion or failure to an
 * IDownloadListener. downloadNewestVersionByType stores the listener and builds the URL;
 * startDownload records the folder and name; getFileTarget normalizes the name; trustAllHosts
 * installs the process-wide HTTPS socket factory before the connection opens. Listener, file name,
 * folder and progress are static fields shared by every call, and the whole transfer runs on the
 * calling thread.
 */
package com.selnedex.common.utils.download;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.selnedex.common.network.bean.DownloadRequest;
import com.selnedex.common.utils.FileUtil;
import com.selnedex.common.utils.TokenHelper;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class DownloadUtils {
    private static String TAG = "DownloadUtils";
    private static final int BUFFER_SIZE = 2048;
    /**
     * Set on each request and read by every callback in startDownload; a later request replaces
     * it.
     */
    private static IDownloadListener mListener;
    /**
     * Last computed percentage; it is static and kept between downloads.
     */
    private static double percent = 0;//进度
    private static String mFileName = "IMMPP.apk";//文件名
    private static String DEFAULT_FILE_NAME = "IMMPP.apk";//默认保存文件名
    private static String mPath;

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    private final static String CLIENT_AGREEMENT = "TLS"; // TLS表示传输层安全性协议
    /**
     * Hands every check to the platform default hostname verifier, so it applies the same check as
     * an unconfigured connection.
     */
    public final static HostnameVerifier DO_NOT_VERIFY = (hostname, session) -> {
        /**
         *  Host names are checked by the platform's default verifier
         *  */
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    };
    /**
     * Builds <server_addr>/xmessage-cms/api/v1/client/download?type=<type> and downloads it with
     * the current app token as the Token header.
     */
    public static void downloadNewestVersionByType(DownloadRequest downloadRequest, IDownloadListener listener) {
        mListener = listener;

        String serviceAddr = SPUtils.getInstance().getString("server_addr");
        String path = serviceAddr + "/xmessage-cms/api/v1/client/download" + "?type=" + downloadRequest.getType();
        String token = TokenHelper.INSTANCE.getAppToken();
        startDownload(token, path, downloadRequest.getDownloadFileName());
    }

    /**
     * Creates the folder if needed and resolves the target, rewriting mFileName. An empty name
     * becomes IMMPP.apk, update becomes update.apk, and a name already ending in .apk is kept. The
     * file itself is not created here.
     */
    private static File getFileTarget(String path) throws IOException {
        File dir = new File(path + File.separator);
        if (!dir.exists()) {
            try {
                //按照指定的路径创建文件夹
                dir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(mFileName)) {
            mFileName = DEFAULT_FILE_NAME;
        }
        if (!mFileName.endsWith(".apk")) {
            mFileName = mFileName + ".apk";
        }
        return new File(dir, mFileName);
    }

    /**
     * Blocking download that reports either downloadException, or progress updates followed by
     * downloadFinished with the absolute file path.
     */
    private static void startDownload(String token, String path, String fileName) {
        mPath = FileUtil.getAppDownloadDirPath();
        // Must be set before getFileTarget, which reads and normalizes it.
        mFileName = fileName;
        HttpURLConnection connection = null;
        InputStream is = null;
        OutputStream os = null;
        String filePath = null;
        try {
            File mFile = getFileTarget(mPath);
            filePath = mFile.getAbsolutePath();
            URL url = new URL(path);
            // Called before openConnection so the new connection picks up the replaced default
            // socket factory.
            trustAllHosts();
            connection = (HttpURLConnection) url.openConnection();
            if (connection != null) {
                if (connection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) connection).setHostnameVerifier(DO_NOT_VERIFY);
                }
                connection.setRequestProperty("Token", token);
                // Asking for an uncompressed body keeps Content-Length equal to the bytes read,
                // which the progress calculation depends on.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.connect();
                // getContentLength returns -1 when the length is unknown; that case and 0 are
                // reported as failures without writing the file.
                long total = connection.getContentLength();
                long downloaded = 0;
                if (total <= 0) {
                    if (mListener != null) {
                        Exception e = new Exception("Download exception: contentLength = " + total);
                        mListener.downloadException(e);
                    }
                } else {
                    is = new BufferedInputStream(connection.getInputStream());
                    os = new FileOutputStream(mFile);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                        downloaded += len;
                        // E.g. 1024 of 4096 bytes gives 25.0, sent as 25; the cast truncates, so
                        // listeners can receive the same value several times.
                        percent = downloaded * 100.0 / total;
                        if (mListener != null) {
                            mListener.downloadProgress((int) percent);
                        }
                    }
                    // If the body ended short of Content-Length, the last value is below 100, so
                    // 100 is sent explicitly before finishing.
                    if (percent != 100) {
                        if (mListener != null) {
                            mListener.downloadProgress(100);
                        }
                    }
                    os.flush();
                    if (mListener != null) {
                        mListener.downloadFinished(filePath);
                    }
                }
            } else {
                if (mListener != null) {
                    Exception e = new Exception("Download exception: connection is null.");
                    mListener.downloadException(e);
                }
            }
        } catch (MalformedURLException e) {
            Log.e(TAG, "download():: e is " + e);
            if (mListener != null) {
                mListener.downloadException(e);
            }
        } catch (IOException e) {
            Log.e(TAG, "download():: e is " + e);
            if (mListener != null) {
                mListener.downloadException(e);
            }
        } catch (Exception e) {
            Log.e(TAG, "download():: e is " + e);
            if (mListener != null) {
                mListener.downloadException(e);
            }
        } finally {
            // Cleanup runs on every path; close() ignores errors from closing.
            if (connection != null) {
                connection.disconnect();
            }
            close(is);
            close(os);
        }
    }

    /**
     * Builds a TLS context with null key and trust managers, which JSSE treats as the platform
     * defaults. It installs that context, wrapped in NoSSLv3SocketFactory, as the default for
     * every later HttpsURLConnection in the process. Failures are only printed and leave the
     * previous default in place.
     */
    private static void trustAllHosts() {
        try {
            SSLContext sslContext = SSLContext.getInstance(CLIENT_AGREEMENT);
            sslContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(new NoSSLv3SocketFactory(sslContext.getSocketFactory()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
