// The capture widget's button callback (back on the left, spare on the right).
package com.selnedex.common.business.camera.listener;

public interface ClickListener {
    void onClick();
}
