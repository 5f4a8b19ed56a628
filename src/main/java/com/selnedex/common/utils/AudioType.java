/*
 * Enumerates the audio output device types: speaker, receiver, headset and two further values.
 */
package com.selnedex.common.utils;

/**
 * 音频输出设备类型
 */
public enum AudioType {

    // 手机扬声器。
    Speaker,
    // 听筒
    Receiver,
    // 有线耳机有麦
    HeadSet,
    HSpeaker,
    HReceiver;

}
