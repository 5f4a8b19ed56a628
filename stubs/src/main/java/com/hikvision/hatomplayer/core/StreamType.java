// Stand-in for the camera player SDK's stream kinds (live, recorded file, talk, broadcast).
package com.hikvision.hatomplayer.core;

public enum StreamType {
    STREAM_REAL_PLAY, STREAM_FILE, STREAM_TALK, STREAM_BROADCAST
}
