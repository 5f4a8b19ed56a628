// Stand-in for a missing class of the PDF engine SDK (com.zaltero.gsdk; its native library is missing too).
package com.zaltero.gsdk.pdf;

/** Default text appearance of a form field or free-text annotation. */
public class DefaultAppearance {
    public int flags;
    public Font font;
    public float fontSize;
    public long textColor;
    public android.graphics.Matrix textMatrix;

    public DefaultAppearance() {
    }
}
