// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): a plain in-process engine without media.
package com.valvirex.sdk.otf;

public interface AudioDataListener {
    void onMicDataReady(byte[] data, int length);
}
