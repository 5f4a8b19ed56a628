// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): a plain in-process engine without media.
package com.valvirex.sdk.otf;

/** Statistics of the local video stream. */
public class VideoStreamInfo {
    private int width;
    private int height;

    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
