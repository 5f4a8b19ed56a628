// Device stand-in for the vendor audio engine: where captured audio frames are delivered.
package com.hikvision.audio;

public interface AudioEngineCallBack {
    interface RecordDataCallBack {
        void onRecordDataCallBack(int dataType, byte[] data, int length);
    }
}
