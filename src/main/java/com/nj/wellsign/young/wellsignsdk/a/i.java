package com.nj.wellsign.young.wellsignsdk.a;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers.
 */
public class i {
    /** The file's text (UTF-8), or null when it can't be read. */
    public static String a(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException ex) {
            return null;
        }
    }

    /** Deletes the file. */
    public static boolean c(String path) {
        return path != null && new File(path).delete();
    }
}
