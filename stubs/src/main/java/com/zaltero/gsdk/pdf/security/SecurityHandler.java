// Stand-in for a missing class of the PDF engine SDK (com.zaltero.gsdk; its native library is missing too).
package com.zaltero.gsdk.pdf.security;

/** A custom encryption handler registered for a filter name. */
public interface SecurityHandler {
}
