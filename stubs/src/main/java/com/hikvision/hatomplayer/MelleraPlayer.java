// Stand-in for the camera player SDK's player interface: the calls the module's local-file player makes.
package com.hikvision.hatomplayer;

import android.graphics.SurfaceTexture;

public interface MelleraPlayer {
    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setPlayStatusCallback(PlayCallback.PlayStatusCallback callback);

    void setPlayConfig(PlayConfig config);

    void playFile(String path);

    void pause();

    void resume();

    void stop();

    int enableAudio(boolean enable);

    int screenshot(String path, String thumbnailPath);

    long getPlayedTime();

    long getTotalTime();

    int setCurrentFrame(double scale);
}
