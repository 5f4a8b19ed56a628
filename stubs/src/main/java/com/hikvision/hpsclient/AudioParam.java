// Device stand-in for the native streaming client's talk audio format.
package com.hikvision.hpsclient;

public class AudioParam {
    public int encodeType;
}
