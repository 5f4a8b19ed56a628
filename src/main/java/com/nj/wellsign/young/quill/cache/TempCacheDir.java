/*
 * Represents cache directories under a CacheRoot whose names start with "temp_". Building one
 * creates its directory, and listTempDirs rebuilds one object for each matching entry in the root
 * directory.
 */
package com.nj.wellsign.young.quill.cache;

import com.nj.wellsign.young.quill.cache.store.CacheDirectoryBase;
import com.nj.wellsign.young.quill.cache.book.CacheRoot;

import java.io.File;
import java.io.FilenameFilter;
import java.util.LinkedList;
import java.util.UUID;

public class TempCacheDir extends CacheDirectoryBase {
    public TempCacheDir(CacheRoot root, UUID uuid) {
        super(root, "temp_", uuid);
        this.mkdir();
    }

    public static LinkedList<TempCacheDir> listTempDirs(CacheRoot root) {
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                return name.startsWith("temp_");
            }
        };

        File[] files = root.getDirectory().listFiles(filter);
        LinkedList<TempCacheDir> dirs = new LinkedList<TempCacheDir>();
        // listFiles gives null when the root cannot be listed, and that case yields an empty list.
        if (files != null) {
            int count = files.length;

            for (int index = 0; index < count; ++index) {
                File file = files[index];
                String path = file.getAbsolutePath();
                // the directory name carries the UUID after the "temp_" prefix
                UUID uuid = UUID.fromString(path.substring(path.lastIndexOf("temp_") + 5));
                // The constructor calls mkdir again on directories that already exist.
                dirs.add(new TempCacheDir(root, uuid));
            }
        }

        return dirs;
    }
}
