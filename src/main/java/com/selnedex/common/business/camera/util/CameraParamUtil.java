/*
 * Picks camera sizes: the preview size closest to the screen's shape, preferring the larger one.
 */
package com.selnedex.common.business.camera.util;

import android.content.res.Resources;
import android.hardware.Camera;

import java.util.List;

@SuppressWarnings("deprecation")
public final class CameraParamUtil {
    private static final CameraParamUtil INSTANCE = new CameraParamUtil();

    public static CameraParamUtil getInstance() {
        return INSTANCE;
    }

    public Camera.Size getUserConfigPreSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        int w = Resources.getSystem().getDisplayMetrics().widthPixels;
        int h = Resources.getSystem().getDisplayMetrics().heightPixels;
        float screen = (float) Math.max(w, h) / Math.max(1, Math.min(w, h));
        Camera.Size best = sizes.get(0);
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) Math.max(size.width, size.height) / Math.max(1, Math.min(size.width, size.height)) - screen);
            if (diff < bestDiff - 0.01f || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
