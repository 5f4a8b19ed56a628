// Stand-in for a missing class of the PDF engine SDK (com.zaltero.gsdk; its native library is missing too).
package com.zaltero.gsdk.pdf.annots;

/** Supplies icons for note, file and stamp annotations. */
public interface AnnotIconProvider {
}
