// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): a plain in-process engine without media.
package com.valvirex.sdk.otf;

public interface AudioDataListener {
    /** One captured microphone frame: PCM bytes, its length, the frame's offset, sample rate, channel count and bits per sample. */
    void onMicDataReady(byte[] data, int length, int offset, int sampleRate, int channels, int bitsPerSample);
}
