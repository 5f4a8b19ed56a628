// The body-worn terminal's capture widget the device camera screen hosts: the same viewfinder and controls as JCameraView.
package com.selnedex.common.business.camera;

import android.content.Context;
import android.util.AttributeSet;

public class DJCameraView extends JCameraView {

    public DJCameraView(Context context) {
        super(context);
    }

    public DJCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
