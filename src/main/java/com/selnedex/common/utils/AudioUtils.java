/*
 * Where call audio plays: the wired headset, a Bluetooth headset, the earpiece or the speaker.
 */
package com.selnedex.common.utils;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public final class AudioUtils {
    private AudioUtils() {
    }

    private static AudioManager manager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private static boolean hasOutput(Context context, int... types) {
        for (AudioDeviceInfo device : manager(context).getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            for (int type : types) {
                if (device.getType() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWiredHeadsetOn(Context context) {
        return hasOutput(context, AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                AudioDeviceInfo.TYPE_USB_HEADSET);
    }

    public static boolean isBluetoothA2dpOn(Context context) {
        return hasOutput(context, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, AudioDeviceInfo.TYPE_BLUETOOTH_SCO);
    }

    /** A plugged-in or Bluetooth headset takes the call audio; the speaker and earpiece stay off. */
    public static void changeToHeadset(Context context) {
        AudioManager audio = manager(context);
        audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audio.setSpeakerphoneOn(false);
        if (isBluetoothA2dpOn(context)) {
            audio.startBluetoothSco();
            audio.setBluetoothScoOn(true);
        }
    }

    public static void changeToReceiver(Context context) {
        AudioManager audio = manager(context);
        audio.setBluetoothScoOn(false);
        audio.stopBluetoothSco();
        audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audio.setSpeakerphoneOn(false);
    }

    public static void changeToSpeaker(Context context) {
        AudioManager audio = manager(context);
        audio.setBluetoothScoOn(false);
        audio.stopBluetoothSco();
        audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audio.setSpeakerphoneOn(true);
    }

    /** Back to ordinary media playback after a call. */
    public static void changeToNormal(Context context) {
        AudioManager audio = manager(context);
        audio.setBluetoothScoOn(false);
        audio.stopBluetoothSco();
        audio.setMode(AudioManager.MODE_NORMAL);
        audio.setSpeakerphoneOn(false);
    }
}
