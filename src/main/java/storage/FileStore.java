package storage;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes bytes to a file, making its folder; false when that fails.
 */
public class FileStore {
    public static boolean writeBytes(String path, byte[] bytes) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
