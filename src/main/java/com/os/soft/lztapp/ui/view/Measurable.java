/*
 * A contract for objects that report a size, whether they can be measured, and whether they need
 * resizing.
 */
package com.os.soft.lztapp.ui.view;

public interface Measurable {
    boolean canMeasure();

    int getWidth();

    int getHeight();

    boolean needResize();
}
