// Stand-in for a missing class of the PDF engine SDK (com.zaltero.gsdk; its native library is missing too).
package com.zaltero.gsdk.pdf.signature;

import com.zaltero.gsdk.pdf.PDFDocument;

/** A signature field of a document. */
public class Signature {
    private final PDFDocument document;
    private final long handle;

    Signature(PDFDocument document, long handle) {
        this.document = document;
        this.handle = handle;
    }

    public long getHandle() {
        return handle;
    }

    public PDFDocument getDocument() {
        return document;
    }
}
