// Stand-in for the camera player SDK's playback speeds (the module uses normal speed).
package com.hikvision.hatomplayer.core;

public enum PlaybackSpeed {
    NORMAL(1f);

    public final float rate;

    PlaybackSpeed(float rate) {
        this.rate = rate;
    }
}
