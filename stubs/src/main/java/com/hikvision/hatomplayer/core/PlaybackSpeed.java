// Stand-in for the camera player SDK's playback speeds (normal, and the playback screen's x2, x4, x8).
package com.hikvision.hatomplayer.core;

public enum PlaybackSpeed {
    NORMAL(1f), TWO(2f), FOUR(4f), EIGHT(8f);

    public final float rate;

    PlaybackSpeed(float rate) {
        this.rate = rate;
    }
}
