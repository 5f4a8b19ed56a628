package hik.xmessage.web.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The files a web page names for upload: a plain path, a file:// URL, or a content:// URI.
 */
public class MelleraFileUtil {

    /**
     * The named file, or null when it does not exist (content URIs have no file).
     */
    public static File createFile(String url) {
        if (url == null || url.startsWith("content://")) {
            return null;
        }
        File file = new File(url.startsWith("file://") ? Uri.parse(url).getPath() : url);
        return file.isFile() ? file : null;
    }

    /**
     * The content of the named file or URI; null when it cannot be read.
     */
    public static InputStream getInputStreamByFile(String url, Context context) {
        try {
            if (url != null && url.startsWith("content://")) {
                return context.getContentResolver().openInputStream(Uri.parse(url));
            }
            File file = createFile(url);
            return file == null ? null : new FileInputStream(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The whole stream as Base64 text (no line breaks); the stream is closed.
     */
    public static String fileToBase64(InputStream in) {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = input.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
