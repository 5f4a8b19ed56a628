// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): a plain in-process engine without media.
package com.valvirex.module.call.data;

/** Addresses of call endpoints: "id@DEVICETYPE". */
public class RemoteUri {
    public static String generateUri(String id, String deviceType) {
        return id + "@" + deviceType;
    }
}
