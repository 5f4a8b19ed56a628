/*
 * One picture or video of the device's media store as the gallery lists it: its file path, the
 * album (bucket) it sits in and whether it is a video.
 */
package com.selnedex.common.business.album.entity;

import java.io.Serializable;

public class PhotoEntry implements Serializable {

    private final String path;
    private final String albumName;
    private final boolean video;

    public PhotoEntry(String path, String albumName, boolean video) {
        this.path = path;
        this.albumName = albumName;
        this.video = video;
    }

    public String getPath() {
        return path;
    }

    public String getAlbumName() {
        return albumName;
    }

    public boolean isVideo() {
        return video;
    }
}
