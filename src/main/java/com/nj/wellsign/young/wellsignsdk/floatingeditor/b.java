package com.nj.wellsign.young.wellsignsdk.floatingeditor;

import java.io.Serializable;

/**
 * The floating editor's layout and the ids of its views: cancel, submit, text field and the
 * left/centre/right alignment buttons.
 */
public class b implements Serializable {
    public final int layoutId;
    public final int cancelViewId;
    public final int submitViewId;
    public final int editTextId;
    public final int leftViewId;
    public final int centerViewId;
    public final int rightViewId;

    public b(int layoutId, int cancelViewId, int submitViewId, int editTextId, int leftViewId, int centerViewId, int rightViewId) {
        this.layoutId = layoutId;
        this.cancelViewId = cancelViewId;
        this.submitViewId = submitViewId;
        this.editTextId = editTextId;
        this.leftViewId = leftViewId;
        this.centerViewId = centerViewId;
        this.rightViewId = rightViewId;
    }
}
