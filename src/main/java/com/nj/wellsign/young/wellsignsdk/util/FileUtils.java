/*
 * Small file helpers: reading a whole text file, taking a base name from a path, and deleting or
 * copying a file. Each of them reports failure with an empty string or false rather than throwing,
 * except getFileNameWithoutExtension.
 */
package com.nj.wellsign.young.wellsignsdk.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {
    public static long getLastModified(File file) {
        return file.lastModified();
    }

    /**
     * 读取文本文件
     */
    public static String readFileText(String fileName) {
        // Returns "" for a directory or a missing file. If a read fails partway, the lines read so
        // far are kept. The platform default charset is used.
        File file = new File(fileName);
        String result = "";
        if (!file.isDirectory()) { // 不读取 文件夹
            try (InputStream is = new FileInputStream(file)) {
                InputStreamReader reader = new InputStreamReader(is);
                BufferedReader bufferedReader = new BufferedReader(reader);
                String lineTxt = null;
                while ((lineTxt = bufferedReader.readLine()) != null) {
                    // Every line, including the last, gets "\n". CRLF endings become "\n", and a
                    // file without a final newline gains one.
                    result += lineTxt + "\n";
                }
                is.close();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
                e.getMessage();
            }
        }

        return result;
    }

    /**
     * "/a/b/c.txt" gives "c". The path needs a dot after its last slash, or substring throws.
     */
    public static String getFileNameWithoutExtension(String path) {
        return path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
    }

    /**
     * Returns false both when the file does not exist and when the delete fails.
     */
    public static boolean deleteFile(String file) {
        if (new File(file).exists()) {
            return new File(file).delete();
        }
        return false;
    }

    /**
     * Copies the file; false when it can't be read or written.
     */
    public static boolean copyFile(String from, String to) {
        // An existing target is overwritten. Any I/O or runtime error, such as a missing source,
        // gives false.
        try {
            java.nio.file.Files.copy(new File(from).toPath(), new File(to).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
