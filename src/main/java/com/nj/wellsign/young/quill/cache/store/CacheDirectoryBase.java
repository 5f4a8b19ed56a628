package com.nj.wellsign.young.quill.cache.store;

import com.nj.wellsign.young.quill.cache.book.CacheRoot;

import java.io.File;
import java.util.UUID;

/**
 * A folder of the note cache: a name prefix plus a UUID, under the cache root.
 */
public class CacheDirectoryBase {
    private final CacheRoot root;
    private final UUID uuid;
    private final File directory;

    public CacheDirectoryBase(CacheRoot root, String prefix, UUID uuid) {
        this.root = root;
        this.uuid = uuid;
        this.directory = new File(root.getDirectory(), prefix + uuid);
    }

    public CacheRoot getRoot() {
        return root;
    }

    public UUID getUuid() {
        return uuid;
    }

    public File getDirectory() {
        return directory;
    }

    public boolean mkdir() {
        return directory.isDirectory() || directory.mkdirs();
    }
}
