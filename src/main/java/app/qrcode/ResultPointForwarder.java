/*
 * Passes candidate points found during a scan to the viewfinder so it can draw them.
 */
package app.qrcode;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.xuexiang.xqrcode.view.ViewfinderView;

/*Scan 时的一些回调处理  */
public final class ResultPointForwarder implements ResultPointCallback {
    public final ViewfinderView viewfinder;

    public ResultPointForwarder(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        // Called by the decoder for each possible point.
        viewfinder.addPossibleResultPoint(point);
    }

}
