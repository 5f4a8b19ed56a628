// Device stand-in for the body-worn terminal's capture widget (DJCameraView) the device camera screen hosts: the same placeholder lens as JCameraView.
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
