// Stand-in for the camera player SDK's stream quality (main or sub stream).
package com.hikvision.hatomplayer.core;

public enum Quality {
    MAIN_STREAM, SUB_STREAM
}
