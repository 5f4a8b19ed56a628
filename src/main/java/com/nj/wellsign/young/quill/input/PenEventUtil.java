package com.nj.wellsign.young.quill.input;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Tells pen input from finger input: a stylus (or its eraser end) reports its own tool type.
 */
public class PenEventUtil {

    /** Called when a signing screen opens; the tool type of each event carries all it needs. */
    public static void init(Context context) {
    }

    /** The add-signature screen's form of init. */
    public static void register(Context context) {
        init(context);
    }

    public static boolean isPenEvent(MotionEvent event) {
        if (event == null || event.getPointerCount() == 0) {
            return false;
        }
        int toolType = event.getToolType(0);
        return toolType == MotionEvent.TOOL_TYPE_STYLUS || toolType == MotionEvent.TOOL_TYPE_ERASER;
    }
}
