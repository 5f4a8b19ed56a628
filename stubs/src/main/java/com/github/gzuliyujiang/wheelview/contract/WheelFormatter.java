// Stand-in for AndroidPicker WheelView (com.github.gzuliyujiang.wheelview.contract.WheelFormatter), written from its callers in this tree.
package com.github.gzuliyujiang.wheelview.contract;

import androidx.annotation.NonNull;

/** Turns a wheel item into the text shown for it. */
public interface WheelFormatter {
    String formatItem(@NonNull Object item);
}
