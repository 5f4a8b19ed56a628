// Stand-in for a missing class of the PDF engine SDK (com.zaltero.gsdk; its native library is missing too).
package com.zaltero.gsdk.pdf.form;

/** What form actions (JavaScript alerts, submits) call back into. */
public interface FormActionHandler {
}
