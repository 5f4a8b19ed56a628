package com.nj.wellsign.young.wellsignsdk.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The stored signature and seal pictures of a folder (".jpg" and ".png" files).
 */
public final class SealStore {
    private SealStore() {
    }

    /** The pictures in the folder; none when it is missing or can't be read. */
    public static List<File> listFiles(String dir) {
        List<File> files = new ArrayList<File>();
        File[] found = new File(dir).listFiles();
        if (found != null) {
            for (File file : found) {
                String name = file.getName();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".png"))) {
                    files.add(file);
                }
            }
        }
        return files;
    }
}
