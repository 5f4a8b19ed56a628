/*
 * Callback that receives a package name, a tracking data string and a DataTracking object.
 */
package com.mellera.pluginbase.tracking;

public interface DataTrackingListener {

    void onDataTrackingBack(String packName, String data, DataTracking track);
}
