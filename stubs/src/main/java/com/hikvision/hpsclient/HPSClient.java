// Device stand-in for the native streaming client (HPSClient) behind the camera player: the library loads and unloads; stream calls are added by the player's part.
package com.hikvision.hpsclient;

public final class HPSClient {
    private static boolean loaded;

    private HPSClient() {
    }

    public static boolean initLib(boolean debug) {
        loaded = true;
        return true;
    }

    public static void finishLib() {
        loaded = false;
    }
}
