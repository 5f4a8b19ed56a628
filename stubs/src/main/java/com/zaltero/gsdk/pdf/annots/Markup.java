// Stand-in for a missing class of the PDF engine SDK (com.zaltero.gsdk; its native library is missing too).
package com.zaltero.gsdk.pdf.annots;

/** An annotation that carries markup (author, contents, popup): the base of the markup annotation types. */
public class Markup extends Annot {
    public Markup(long handle) {
        super(handle);
    }

    // engine calls shared by the markup types (answered by the engine's native part)
    protected native int Na_getInnerRectMargin(long annot, float[] margin);

    protected native int Na_setInnerRectMargin(long annot, float[] margin);

    protected native String Na_GetIconName(long annot, Integer error);

    protected native int Na_setIconName(long annot, String iconName);

    protected native String[] Na_getLineEndingStyles(long annot, Integer error);

    protected native int Na_setLineEndingStyles(long annot, String start, String end);

    protected native float[] Na_getVertices(long annot, Integer error);

    protected native int Na_setVertices(long annot, float[] vertices);
}
