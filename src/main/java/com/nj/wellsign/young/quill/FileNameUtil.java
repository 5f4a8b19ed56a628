package com.nj.wellsign.young.quill;

import java.util.UUID;

/**
 * Names of the image files the SDK writes.
 */
public class FileNameUtil {

    /**
     * The image file of one picture: its UUID with the ".jpg" extension the editors save it under.
     */
    public static String createImageFileName(UUID uuid) {
        return uuid.toString() + ".jpg";
    }
}
