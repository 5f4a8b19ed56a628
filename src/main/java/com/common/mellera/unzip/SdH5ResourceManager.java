package com.common.mellera.unzip;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipInputStream;

/**
 * Unpacks web apps that were downloaded to storage: each name is the path of a .zip or of a
 * folder holding webApp.json.
 */
public class SdH5ResourceManager extends AssetsH5ResourceManager {

    @Override
    protected String[] list() {
        return new String[0];
    }

    @Override
    protected void readAll(String name, FileSink sink) throws IOException {
        File file = new File(name);
        if (file.isDirectory()) {
            readDir(file, "", sink);
        } else {
            try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
                readZip(zip, sink);
            }
        }
    }

    private void readDir(File dir, String relative, FileSink sink) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String path = relative.isEmpty() ? child.getName() : relative + "/" + child.getName();
            if (child.isDirectory()) {
                readDir(child, path, sink);
            } else {
                try (FileInputStream in = new FileInputStream(child)) {
                    sink.accept(path, readBytes(in));
                }
            }
        }
    }
}
