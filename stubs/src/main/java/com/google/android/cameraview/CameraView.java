// Stand-in for Google CameraView (com.google.android.cameraview.CameraView), written from its callers in this tree.
package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The camera preview container of the camera layout; this machine has no camera, so it only
 * holds the layout's child views.
 */
public class CameraView extends FrameLayout {

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
