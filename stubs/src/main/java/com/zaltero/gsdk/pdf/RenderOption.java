// Stand-in for a missing class of the PDF engine SDK (com.zaltero.gsdk; its native library is missing too).
package com.zaltero.gsdk.pdf;

/** A rendering option value handed to RenderContext.setOption. */
public class RenderOption {
    public int value;
}
