// Stand-in for PhotoView (com.github.chrisbanes.photoview.OnViewTapListener), written from its callers in this tree.
package com.github.chrisbanes.photoview;

import android.view.View;

/** Told about a single tap on the view, with its position. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
