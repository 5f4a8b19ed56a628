/*
 * Decides whether a view can be pulled down or up: a non-null delegate answers both checks,
 * otherwise PullBoundaryUtil decides from anchor, with allowEdge passed only for the upward check.
 */
package app.view.touch;

import android.graphics.PointF;
import android.view.View;

import app.view.boundary.PullBoundary;

import app.view.boundary.util.PullBoundaryUtil;

public class GestureChecker implements PullBoundary {

    public PointF anchor;
    public boolean allowEdge = true;
    /**
     * While this is non-null, anchor and allowEdge are ignored entirely.
     */
    public PullBoundary delegate;

    public GestureChecker() {
    }

    @Override
    public boolean canPullDown(View view) {
        if (delegate != null) {
            return delegate.canPullDown(view);
        } else {
            return PullBoundaryUtil.canPullDown(view, anchor);
        }
    }

    @Override
    public boolean canPullUp(View view) {
        if (delegate != null) {
            return delegate.canPullUp(view);
        } else {
            return PullBoundaryUtil.canPullUp(view, anchor, allowEdge);
        }
    }
}
