// Stand-in for a missing class of the PDF engine SDK (com.zaltero.gsdk; its native library is missing too).
package com.zaltero.gsdk.pdf.pageobjects;

import android.graphics.Matrix;

import com.zaltero.gsdk.pdf.Font;

/** Font, size and spacing of a text object. */
public class TextState {
    public Font font;
    public float fontSize;
    public float charSpace;
    public float wordSpace;
    public int textMode;
    /** Text placement: the matrix (rotation) and the start point in page space. */
    public Matrix textMatrix;
    public float x;
    public float y;

    public TextState() {
    }
}
