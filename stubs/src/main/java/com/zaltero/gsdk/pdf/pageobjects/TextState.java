// Stand-in for a missing class of the PDF engine SDK (com.zaltero.gsdk; its native library is missing too).
package com.zaltero.gsdk.pdf.pageobjects;

import com.zaltero.gsdk.pdf.Font;

/** Font, size and spacing of a text object. */
public class TextState {
    public Font font;
    public float fontSize;
    public float charSpace;
    public float wordSpace;
    public int textMode;

    public TextState() {
    }
}
