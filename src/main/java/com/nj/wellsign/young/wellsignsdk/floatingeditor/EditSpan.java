/*
 * Serializable holder for a text span: start and end offsets, text and a mode.
 */
package com.nj.wellsign.young.wellsignsdk.floatingeditor;

import java.io.Serializable;

public class EditSpan implements Serializable {
    public int start;
    public int end;
    public String text;
    public int mode;
}
