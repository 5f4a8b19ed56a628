// Stand-in for the camera player SDK's captured picture: JPEG bytes and the picture's size.
package com.hikvision.hatomplayer.core;

public class JPEGData {
    public int mOriginalWidth;
    public int mOriginalHeight;
    public byte[] mJpegBuffer;
    public int mJpegSize;
}
