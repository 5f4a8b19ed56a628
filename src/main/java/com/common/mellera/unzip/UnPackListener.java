package com.common.mellera.unzip;

import java.util.List;

/**
 * Told about each unpacked web app, then about all of them, or that unpacking failed.
 */
public interface UnPackListener {

    void onUnpack(H5Pack h5Pack);

    void onUnpackAll(List<H5Pack> h5Packs);

    void onUnpackFail();
}
