/*
 * Callbacks an editor invokes when attached to a decor view, cancelled, or submitted with text and
 * range.
 */
package com.nj.wellsign.young.wellsignsdk.floatingeditor;

import android.view.ViewGroup;

public interface EditorCallback {
    void onAttached(ViewGroup decorView);

    void onCancel();

    void onSubmit(String text, int start, int end);
}
