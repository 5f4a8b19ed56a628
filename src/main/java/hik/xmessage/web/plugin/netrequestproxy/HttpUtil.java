/*
 * Sends a multipart/form-data POST built by hand: plain fields from the request's parameter map go
 * first, then each upload entry as either a base64 text field or a raw file part, then the closing
 * boundary. RequestManager validates the request and calls requestPostByFormData, which opens the
 * connection, sets headers, streams the body, reads the response and posts the outcome to the main
 * thread as a serialized Result. paramMapParse and uploadFileParse produce part headers that share
 * the fixed boundary, and streamToString turns a 200 response body into the message text. Because
 * the method is synchronized on the class, uploads from different threads run one at a time.
 */
package hik.xmessage.web.plugin.netrequestproxy;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.common.hatom.bean.Result;
import com.common.mellera.core.ssl.SSLSocketFactoryCompat;
import com.common.hatom.jsbridge.CallBackFunction;
import com.selnedex.common.utils.JsonUtils;
import com.selnedex.common.utils.TokenHelper;
import com.selnedex.common.utils.log.EFLog;

import hik.xmessage.web.plugin.imageuploader.ImageUpLoadRequestInfo;
import hik.xmessage.web.utils.MelleraFileUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

/**
 * 网络请求工具类
 *
 */
public class HttpUtil {

    /**
     * 编码
     */
    private static final String ENCODE_FORMAT = "UTF-8";
    /**
     * 换行标记
     */
    private static final String LINE_END_FLAG = "\r\n";
    /**
     * 前，后缀
     */
    private static final String PREFIX_FLAG = "--";
    /**
     * post时，boundary
     */
    private static final String BOUNDARY_FLAG = "----WebKitFormBoundary7MA4YWxkTrZu0gW";
    /**
     * post时，结束标记
     */
    private static final String END_TAG_FLAG = LINE_END_FLAG + PREFIX_FLAG + BOUNDARY_FLAG + PREFIX_FLAG;

    /**
     * 默认读取缓存的大小
     */
    private static final int BUFFER_SIZE = 1024 * 1024;
    private static final String CLIENT_AGREEMENT = "TLS";
    /**
     * 信任所有的Hostname
     * 该主机名验证程序总是返回true，而不考虑SSL连接上的实际证书对象，认为主机名是可接受的
     */
    private static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    };

    private static final String TAG = "HttpUtil";

    /**
     * 关闭流
     *
     * @param os   需要关闭的流
     */
    private static void close(Closeable os) {
        // Null-tolerant close that swallows any exception, so it can sit in finally blocks without
        // replacing an exception already in flight.
        try {
            if (os != null) {
                os.close();
            }
        } catch (Exception e) {
        }
    }


    /**
     * 获取本地语言标签
     *
     * @return 本地语言标签
     */
    private static String getLocalLanguage() {
        // Uses the first user locale on Android N and later, where LocaleList exists, and the
        // default locale before that.
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        // Any English locale becomes "en_US", so en-GB also yields "en_US". Other locales become
        // language_country: zh-CN gives "zh_CN", and a locale with no country, such as plain "fr",
        // gives "fr_".
        return locale != null ? "en".equals(locale.getLanguage())
                ? locale.getLanguage() + "_US" : locale.getLanguage() + "_" + locale.getCountry() : "";
    }

    /**
     * 构建post时的参数格式
     *
     * @param params 入参map
     * @return 格式化后的入参
     */
    private static String paramMapParse(Map<String, String> params) {
        // Writes one form part per map entry, each opened by "--" plus the boundary. For {"a":"1"}
        // the result is --boundary, CRLF, Content-Disposition: form-data;name="a", two CRLFs, then
        // 1 and a CRLF. Values are appended by string concatenation, so a null value is sent as
        // the text null, and an empty map gives an empty string.
        StringBuilder strBuilder = new StringBuilder();
        for (String key : params.keySet()) {
            strBuilder.append(PREFIX_FLAG + BOUNDARY_FLAG + LINE_END_FLAG);
            strBuilder.append("Content-Disposition: form-data;");
            strBuilder.append("name=\"" + key + "\"");
            strBuilder.append(LINE_END_FLAG + LINE_END_FLAG);
            strBuilder.append(params.get(key) + LINE_END_FLAG);
        }
        return strBuilder.toString();
    }

    /**
     * 请求post网络请求
     */
    public static synchronized void requestPostByFormData(ImageUpLoadRequestInfo imageUpLoadRequestInfo, Context applicationContext, CallBackFunction callBackFunction) {
        // Results and errors are delivered by posting to the main looper, so the callback runs on
        // the UI thread while the blocking network work stays on the caller's thread. Once a
        // connection has been opened, finally disconnects it whether the request succeeded or
        // failed.
        HttpURLConnection httpURLConnection = null;
        try {
            // The body-writing loop below reads only these field-by-field copies of the caller's
            // upload entries.
            List<UploadFileInfo> uploadFileInfoList = new ArrayList<>();
            for (UploadFileInfo item : imageUpLoadRequestInfo.uploadFileInfoList) {
                UploadFileInfo uploadFileInfo = new UploadFileInfo();
                uploadFileInfo.setUploadFileUrl(item.getUploadFileUrl());
                uploadFileInfo.setUploadFileKey(item.getUploadFileKey());
                uploadFileInfo.setUploadMediaType(item.getUploadMediaType());
                uploadFileInfo.setUploadBase64(item.isUploadBase64());
                uploadFileInfo.setUploadBase64ParamName(item.getUploadBase64ParamName());
                uploadFileInfoList.add(uploadFileInfo);
            }

            // A malformed URL string throws MalformedURLException here, and the first catch turns
            // it into a -1 Result.
            URL url = new URL(imageUpLoadRequestInfo.netRequestInfo.getUrl());
            EFLog.d(TAG, "requestPostByFormData()" + "请求的url:" + url);
            // 获取URLConnection
            if (imageUpLoadRequestInfo.netRequestInfo.isHttps()) {
                // 安全连接
                trustAllHosts();
                httpURLConnection = (HttpsURLConnection) url.openConnection();
                ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(DO_NOT_VERIFY);
            } else {
                httpURLConnection = (HttpURLConnection) url.openConnection();
            }

            if (httpURLConnection == null) {
                return;
            }

            // The same timeout, in milliseconds, bounds both connecting and each read; for
            // HttpURLConnection, 0 means no limit.
            httpURLConnection.setConnectTimeout(imageUpLoadRequestInfo.netRequestInfo.getTimeOut());
            httpURLConnection.setReadTimeout(imageUpLoadRequestInfo.netRequestInfo.getTimeOut());

            // 设置请求方式为POST
            httpURLConnection.setRequestMethod("POST");
            // 设置请求包含的内容
            httpURLConnection.setRequestProperty("Accept", "*/*");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Content-Language", getLocalLanguage());
            httpURLConnection.setRequestProperty("Charsert", "UTF-8");
            httpURLConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 6.1; zh-CN; rv:1.9.2.6)");
            // token
            if (!TextUtils.isEmpty(imageUpLoadRequestInfo.netRequestInfo.getToken())) {
                // An empty or null request token falls back to the app token from TokenHelper, so
                // one of the two branches always sets a token header.
                httpURLConnection.setRequestProperty("token", imageUpLoadRequestInfo.netRequestInfo.getToken());
            } else {
                httpURLConnection.setRequestProperty("token", TokenHelper.INSTANCE.getAppToken());
            }
            // jwt
            if (!TextUtils.isEmpty(imageUpLoadRequestInfo.netRequestInfo.getJwt())) {
                // The jwt string is sent as the Authorization value unchanged; no scheme prefix is
                // added here.
                httpURLConnection.setRequestProperty("Authorization", imageUpLoadRequestInfo.netRequestInfo.getJwt());
            }
            // 设置请求体的类型为multipart表单
            httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data" + "; " + "boundary" + "=" + BOUNDARY_FLAG);

            // 允许读入
            httpURLConnection.setDoInput(true);

            // 允许写出
            httpURLConnection.setDoOutput(true);
            // 不能使用缓存
            httpURLConnection.setUseCaches(false);

            // Everything written to this stream forms the body in order: plain fields, then file
            // or base64 parts, then the closing boundary. Each getBytes call here uses the
            // platform default charset.
            DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());

            // 拼接普通参数
            if (imageUpLoadRequestInfo.netRequestInfo.getParamMap() != null) {
                // A null parameter map writes no plain-field parts at all.
                dataOutputStream.write(paramMapParse(imageUpLoadRequestInfo.netRequestInfo.getParamMap()).getBytes());
            }

            // 上传文件
            if (uploadFileInfoList.size() > 0) {
                for (UploadFileInfo uploadFileInfo : uploadFileInfoList) {
                    // Only entries whose media type starts with image, compared case-insensitively
                    // (so Image/PNG matches), can go out as base64. RequestManager has already
                    // rejected empty media types.
                    if (uploadFileInfo.getUploadMediaType().toLowerCase().startsWith("image")) {
                        // 判断为图片
                        InputStream inputStream = MelleraFileUtil.getInputStreamByFile(uploadFileInfo.getUploadFileUrl(), applicationContext);
                        // An image path that yields no stream is skipped, and the request is still
                        // sent without that file.
                        if (inputStream == null) {
                            continue;
                        }
                        try {
                            // 判断需要进行base64处理
                            if (uploadFileInfo.isUploadBase64()) {
                                // In base64 mode the image becomes an ordinary text field named by
                                // uploadBase64ParamName, and continue skips the raw file part. The
                                // finally block closes the stream before the loop moves on.
                                Map<String, String> map = new HashMap<String, String>();
                                map.put(uploadFileInfo.getUploadBase64ParamName(), MelleraFileUtil.fileToBase64(inputStream));
                                dataOutputStream.write(paramMapParse(map).getBytes());
                                continue;
                            }
                        } finally {
                            close(inputStream);
                        }
                    }
                    // Non-image entries, and image entries not in base64 mode, reach this point
                    // and are sent as a raw file part. A path for which no File is produced is
                    // skipped.
                    File file = MelleraFileUtil.createFile(uploadFileInfo.getUploadFileUrl());
                    if (file == null) {
                        continue;
                    }

                    // The part header uses the file's own name as filename, not the form key or
                    // the full path.
                    String uploadFileParseString = uploadFileParse(uploadFileInfo, file.getName());
                    dataOutputStream.write(uploadFileParseString.getBytes());
                    // 输入文件流
                    DataInputStream inputStream = new DataInputStream(new FileInputStream(file));
                    try {
                        int bytes = 0;
                        // Reads take up to BUFFER_SIZE (1 MiB) each, so a 2.5 MiB file needs at
                        // least three writes. The CRLF written after the loop ends the part before
                        // the next boundary.
                        byte[] bufferOut = new byte[BUFFER_SIZE];
                        while ((bytes = inputStream.read(bufferOut)) != -1) {
                            dataOutputStream.write(bufferOut, 0, bytes);
                        }
                        dataOutputStream.write(LINE_END_FLAG.getBytes());
                    } finally {
                        close(inputStream);
                    }
                }
            }
            // END_TAG_FLAG is CRLF, "--", the boundary and "--", which closes the multipart body.
            // It is written even when no part precedes it.
            dataOutputStream.write(END_TAG_FLAG.getBytes());
            // 刷新缓冲
            dataOutputStream.flush();
            // 关闭流
            close(dataOutputStream);
            // 建立实际的连接
            httpURLConnection.connect();
            // Blocks until the status line is read. Only exactly 200 counts as success, so 201 or
            // 204 take the error branch.
            int res = httpURLConnection.getResponseCode();
            if (res == HttpURLConnection.HTTP_OK) {
                InputStream in = httpURLConnection.getInputStream();
                String returnStr = streamToString(in);
                // If reading the body fails, streamToString returns null. That null is rethrown as
                // an IOException, so the caller receives a -1 error Result instead.
                if (returnStr == null) {
                    throw new IOException("read response failed");
                }
                EFLog.d(TAG, "requestPostByFormData()" + "请求的结果:" + returnStr);
                Handler mHandler = new Handler(Looper.getMainLooper());
                final String message = returnStr;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 with the raw response text as the message marks success to the
                        // web side.
                        callBackFunction.onCallBack(JsonUtils.serialize(new Result(0, message)));
                    }
                });
            } else {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The error message is just the status code as text, for example "500".
                        callBackFunction.onCallBack(JsonUtils.serialize(new Result(-1, res + "")));
                    }
                });
            }
        } catch (final MalformedURLException e) {
            // All three catch blocks build the same -1 Result, prefixing the exception message
            // with "Exception" and no separator: a read timeout with the message "Read timed out"
            // gives "ExceptionRead timed out".
            EFLog.e(TAG, "requestPostByFormData():: e is " + e);
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBackFunction.onCallBack(JsonUtils.serialize(new Result(-1, "Exception" + e.getMessage())));
                }
            });

        } catch (final IOException e) {
            EFLog.e(TAG, "requestPostByFormData():: e is " + e);
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBackFunction.onCallBack(JsonUtils.serialize(new Result(-1, "Exception" + e.getMessage())));
                }
            });

        } catch (final Exception e) {
            EFLog.e(TAG, "requestPostByFormData():: e is " + e);
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBackFunction.onCallBack(JsonUtils.serialize(new Result(-1, "Exception" + e.getMessage())));
                }
            });

        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * 将流转换为string
     */
    private static String streamToString(InputStream inputStream) {
        // Reads the stream fully into memory, closes it, and decodes the bytes with the platform
        // default charset. Any read error is logged and turned into null rather than thrown.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.close();
            inputStream.close();
            byte[] byteArray = bos.toByteArray();
            return new String(byteArray);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    /**
     * Private constructor; the class offers only static methods.
     */
    private HttpUtil() {
    }


    /**
     * 设置 信任所有证书
     */
    private static void trustAllHosts() {
        X509TrustManager trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };

        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactoryCompat(trustManager));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 构建post格式文件
     */
    private static String uploadFileParse(UploadFileInfo uploadFileInfo, String fileName) {
        // Builds only the header of a file part; the caller writes the file bytes and the trailing
        // CRLF. For key file, name a.jpg and type image/jpeg it yields --boundary, CRLF,
        // Content-Disposition: form-data;name="file";filename="a.jpg", CRLF, Content-Type:
        // image/jpeg, then a blank line.
        StringBuilder strBuilder = new StringBuilder();
        // 上传文件头
        strBuilder.append(PREFIX_FLAG + BOUNDARY_FLAG + LINE_END_FLAG);
        String key = "name=\"" + uploadFileInfo.getUploadFileKey() + "\";";
        strBuilder.append("Content-Disposition: form-data;" + key);
        String push = "filename=\"" + fileName + "\"" + LINE_END_FLAG;
        strBuilder.append(push);
        strBuilder.append("Content-Type: " + uploadFileInfo.getUploadMediaType() + LINE_END_FLAG + LINE_END_FLAG);
        return strBuilder.toString();
    }
}
