// Stand-in for a missing class of the PDF engine SDK (com.zaltero.gsdk; its native library is missing too).
package com.zaltero.gsdk;

/** Services the engine asks of the host app. */
public interface IApp {
}
