// Stand-in for a missing class of the PDF engine SDK (com.zaltero.gsdk; its native library is missing too).
package com.zaltero.gsdk.utils;

/** A width and height in points. */
public class SizeF {
    private float width;
    private float height;

    public SizeF() {
    }

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void set(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
