// Stand-in for Matisse (com.zhihu.matisse.MimeType), written from its callers in this tree.
package com.zhihu.matisse;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The media types a picker can offer, each with its MIME type.
 */
public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp"), WEBP("image/webp"),
    MPEG("video/mpeg"), MP4("video/mp4"), QUICKTIME("video/quicktime"), THREEGPP("video/3gpp"), MKV("video/x-matroska"),
    AVI("video/avi"),
    MP3("audio/mpeg"), AAC("audio/aac"), WAV("audio/x-wav"), AMR("audio/amr"), M4A("audio/mp4");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return of("image/");
    }

    public static Set<MimeType> ofVideo() {
        return of("video/");
    }

    public static Set<MimeType> ofAudio() {
        return of("audio/");
    }

    private static Set<MimeType> of(String prefix) {
        Set<MimeType> set = EnumSet.noneOf(MimeType.class);
        for (MimeType type : values()) {
            if (type.mimeTypeName.startsWith(prefix)) {
                set.add(type);
            }
        }
        return Collections.unmodifiableSet(set);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
