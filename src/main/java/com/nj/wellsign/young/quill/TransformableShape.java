/*
 * Keeps a rotatable, resizable box annotation described by named control points (center,
 * rotateHandle and three corners), each holding a doc position plus a viewPoint that pageView
 * converts back and forth. moveBy, resizeTo, rotateTo and rotate90 work out candidate doc
 * positions for these points. They check the candidates against pageView.mRect and only then store
 * them with setPosition(..., true), which also rewrites each viewPoint. The bounds methods scan
 * the points list instead, so it must hold at least one point. pageView must be non-null before
 * anything that reads mRect or converts points; getHandleRects assigns it.
 */
package com.nj.wellsign.young.quill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.a.e;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;


public abstract class TransformableShape extends Annotation {
    /**
     * Removed from the given HandWriterView and cleared by detachFrom.
     */
    public TextAnnotation attachedStroke;
    public ControlPoint2 center;
    public ControlPoint2 rotateHandle;
    public ControlPoint2 cornerTopLeft;
    public ControlPoint2 cornerBottomLeft;
    public ControlPoint2 cornerBottomRight;
    public float scale;
    /**
     * Accumulated turn in degrees, grown by rotateTo and rotate90; isBeyondCorner, resizeTo and
     * getRotationMatrix use it to work in the box's unrotated frame.
     */
    public float rotation;
    public int index;
    public boolean enabled = true;
    /**
     * Starts true and is set false when a TextAnnotation is resized.
     */
    public boolean active;
    /**
     * Stepped and wrapped by advanceIndex.
     */
    public int cycleIndex;
    public int pendingCount;

    /**
     * Scanned by the bounds methods and refreshed or reset as a whole; those bounds methods
     * require it to be non-empty.
     */
    public LinkedList<ControlPoint2> points;
    private final Paint fillPaint;
    private final Paint strokePaint;
    public Bitmap rotateIcon;
    public Bitmap zoomIcon;
    public DV_PageView pageView;


    public TransformableShape(Annotation.ItemType type) {
        super(type);
        this.rotation = 0;
        this.active = true;
        points = new LinkedList<>();
        this.scale = 1;
        this.index = 0;
        // Translucent grey fill (alpha 150) and opaque grey 2.5-wide outline, both anti-aliased.
        fillPaint = new Paint();
        fillPaint.setARGB(150, 190, 190, 190);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setARGB(255, 180, 180, 180);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2.5f);
        strokePaint.setAntiAlias(true);
    }


    private static double toRadians(double deg) {
        return deg * Math.PI / 180.0;
    }

    /**
     * Plain Euclidean length of the segment p1-p2.
     */
    public static float distance(PointF p1, PointF p2) {
        float dx = p2.x - p1.x;
        float dy = p2.y - p1.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Signed angle in degrees from p1 to p2 around pivot, using the law of cosines for the size
     * and the cross product for the sign. The cosine is clamped to [-1, 1] so float rounding cannot push
     * acos to NaN. Example: pivot (0,0), p1 (1,0), p2 (0,1) gives a = c = 1, b = √2, cosine 0, so
     * 90°; z = 1, so the result is +90. p1 and p2 must differ from pivot, or a or c is zero and
     * the division has no finite result.
     */
    private static float angleBetween(PointF pivot, PointF p1, PointF p2) {
        float a = distance(pivot, p1), b = distance(p1, p2), c = distance(pivot, p2);
        double v = (a * a + c * c - b * b) / (2.0f * a * c);
        double min = Math.max(-1.0, Math.min(1.0, v));
        float ang = (float) toDegrees(Math.acos(min));
        PointF v1 = new PointF(p1.x - pivot.x, p1.y - pivot.y);
        PointF v2 = new PointF(p2.x - pivot.x, p2.y - pivot.y);
        // z is the 2D cross product; its sign matches the direction rotatePoint turns for a
        // positive angle, so rotateTo can pass the result straight on: p1 (1,0) to p2 (0,1) gives
        // +90, and rotating (1,0) by +90 lands on (0,1).
        float z = v1.x * v2.y - v1.y * v2.x;
        return z < 0 ? -ang : ang;
    }

    /**
     * Returns a new point and leaves p unchanged; with Android's y-down Matrix, rotating (1,0) by
     * 90 about (0,0) gives (0,1).
     */
    public static PointF rotatePoint(PointF p, PointF c, float rot) {
        Matrix matrix = new Matrix();
        PointF ret = new PointF(p.x, p.y);
        matrix.setRotate(rot, c.x, c.y);
        float[] array = {ret.x, ret.y};
        matrix.mapPoints(array);
        ret.x = array[0];
        ret.y = array[1];
        return ret;
    }

    // true when the point lies right of and below the top-left corner in the unrotated frame
    private boolean isBeyondCorner(PointF np) {
        // Both points are turned back by -rotation around the center, so the test runs on the
        // box's own axes; the comparison is strict, so a point level with the corner on either
        // axis fails.
        PointF p0 = rotatePoint(cornerTopLeft.getDocPoint(), center.getDocPoint(), -rotation);
        PointF p1 = rotatePoint(np, center.getDocPoint(), -rotation);

        boolean x = (p1.x - p0.x) > 0;
        boolean y = (p1.y - p0.y) > 0;

        return x && y;
    }


    private static double toDegrees(double rad) {
        return rad * 180.0 / Math.PI;
    }

    /**
     * Moves np into pageView.mRect in place and returns the shift it applied, zero when np is
     * already strictly inside. Example: left 0 and np.x -5 gives ret.x 5 and np.x 0. A point
     * exactly on an edge gets a zero shift.
     */
    private PointF clampToRect(PointF np) {
        Rect maxRect = this.pageView.mRect;
        PointF ret = new PointF();
        if (np.x <= maxRect.left) {
            ret.x = maxRect.left - np.x;
            np.x = maxRect.left;
        }
        if (np.x >= maxRect.right) {
            ret.x = maxRect.right - np.x;
            np.x = maxRect.right;
        }
        if (np.y <= maxRect.top) {
            ret.y = maxRect.top - np.y;
            np.y = maxRect.top;
        }
        if (np.y >= maxRect.bottom) {
            ret.y = maxRect.bottom - np.y;
            np.y = maxRect.bottom;
        }
        return ret;
    }

    /**
     * 计算视图点的包围矩形，y 坐标按画布高度翻转
     *
     * @param canvasHeight
     * @return
     */
    public RectF computeBounds(float canvasHeight) {
        // Works on viewPoints, not doc positions, and stores each y as canvasHeight - y. Example:
        // height 1000 and y values 100 and 300 become 900 and 700, so top 700 and bottom 900.
        RectF bounds = new RectF();
        ListIterator<ControlPoint2> it = points.listIterator();
        PageFlags.checkState(it.hasNext());
        PointF p = it.next().viewPoint;
        float x0 = p.x, y0 = canvasHeight - p.y;
        float x1 = x0, y1 = y0;
        while (it.hasNext()) {
            p = it.next().viewPoint;
            x0 = Math.min(x0, p.x);
            x1 = Math.max(x1, p.x);
            y0 = Math.min(y0, (canvasHeight - p.y));
            y1 = Math.max(y1, (canvasHeight - p.y));
        }
        bounds.set(x0, y0, x1, y1);
        return bounds;
    }

    /**
     * Caches pageView for the clamping, containment and conversion code, then returns two
     * 120-by-120 squares (half-size 60) centred on cornerBottomLeft and cornerBottomRight, in that
     * order.
     */
    public List<RectF> getHandleRects(DV_PageView pageView) {
        float w = 60;
        float h = 60;
        this.pageView = pageView;
        List<RectF> ret = new ArrayList<>();
        RectF topLeft = new RectF(cornerBottomLeft.docX - w, cornerBottomLeft.docY - h, cornerBottomLeft.docX + w, cornerBottomLeft.docY + h);
        RectF topRight = new RectF(cornerBottomRight.docX - w, cornerBottomRight.docY - h, cornerBottomRight.docX + w, cornerBottomRight.docY + h);
        ret.add(topLeft);
        ret.add(topRight);
        return ret;
    }

    @Override
    public void updateBounds() {
        // Doc positions are rebuilt from viewPoints first, so the inherited bounds match the
        // current page transform; getBounds calls this on every read.
        refreshPoints();
        ListIterator<ControlPoint2> it = points.listIterator();
        PageFlags.checkState(it.hasNext());
        ControlPoint2 p = it.next();
        float x0 = p.docX;
        float y0 = p.docY;
        float x1 = x0, y1 = y0;
        while (it.hasNext()) {
            p = it.next();
            x0 = Math.min(x0, p.docX);
            x1 = Math.max(x1, p.docX);
            y0 = Math.min(y0, p.docY);
            y1 = Math.max(y1, p.docY);
        }
        this.bounds.set(x0, y0, x1, y1);
    }

    /***
     * 加载缩放和旋转控制图标
     * @param context
     */
    public void loadIcons(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream zoomIn = context.getResources().openRawResource(R.mipmap.icon_zoom);
        Bitmap tmpzoomIcon;
        try {
            tmpzoomIcon = BitmapFactory.decodeStream(zoomIn, null, options);
        } finally {
            // Closing in finally releases the stream even if decoding throws.
            closeQuietly(zoomIn);
        }
        InputStream rotateIn = context.getResources().openRawResource(R.mipmap.icon_rotate);
        Bitmap tmprotateIcon;
        try {
            tmprotateIcon = BitmapFactory.decodeStream(rotateIn, null,
                    options);
        } finally {
            closeQuietly(rotateIn);
        }
        Matrix matrix = new Matrix();
        // Both icons are scaled to 70%: a 100-pixel icon becomes 70 pixels.
        matrix.postScale(0.7f, 0.7f);
        // If either decode returns null, neither icon is replaced and earlier values stay.
        if (tmpzoomIcon != null && tmprotateIcon != null)
            setIcons(Bitmap.createBitmap(tmpzoomIcon, 0, 0,
                    tmpzoomIcon.getWidth(), tmpzoomIcon.getHeight(), matrix,
                    true), Bitmap.createBitmap(tmprotateIcon, 0, 0,
                    tmprotateIcon.getWidth(), tmprotateIcon.getHeight(), matrix, true)
            );
    }

    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }

    public void setIcons(Bitmap zoom, Bitmap rotate) {
        rotateIcon = rotate;
        zoomIcon = zoom;
    }

    public void detachFrom(HandWriterView sv) {
        // Clearing the reference makes a second call do nothing.
        if (attachedStroke != null) {
            sv.remove(attachedStroke);
            attachedStroke = null;
        }
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void updateRect() {
    }

    /*******
     * 移动时修改点的信息
     *
     * @param p1
     * @param p2
     * @return
     */
    public boolean moveBy(PointF p1, PointF p2) {
        // Every handle point shifts by the drag delta p2 - p1, and the shift is kept rigid. When
        // clampToRect pulls one point back into the page, the same correction is added to the
        // other three. Example: with left edge 0, a.x = -10 gives res.x = 10, so all four points
        // move 10 to the right.
        PointF delta = new PointF(p2.x - p1.x, p2.y - p1.y);
        PointF a = new PointF(cornerTopLeft.docX + delta.x, cornerTopLeft.docY + delta.y);
        PointF b = new PointF(rotateHandle.docX + delta.x, rotateHandle.docY + delta.y);
        PointF bl = new PointF(cornerBottomLeft.docX + delta.x, cornerBottomLeft.docY + delta.y);
        PointF br = new PointF(cornerBottomRight.docX + delta.x, cornerBottomRight.docY + delta.y);
        PointF res;
        res = clampToRect(a);
        if (res.x != 0 || res.y != 0) {
            b.x += res.x;
            b.y += res.y;
            bl.x += res.x;
            bl.y += res.y;
            br.x += res.x;
            br.y += res.y;
        }
        res = clampToRect(b);
        if (res.x != 0 || res.y != 0) {
            a.x += res.x;
            a.y += res.y;
            bl.x += res.x;
            bl.y += res.y;
            br.x += res.x;
            br.y += res.y;
        }
        res = clampToRect(bl);
        if (res.x != 0 || res.y != 0) {
            a.x += res.x;
            a.y += res.y;
            b.x += res.x;
            b.y += res.y;
            br.x += res.x;
            br.y += res.y;
        }
        res = clampToRect(br);
        if (res.x != 0 || res.y != 0) {
            b.x += res.x;
            b.y += res.y;
            bl.x += res.x;
            bl.y += res.y;
            a.x += res.x;
            a.y += res.y;
        }
        // The center is the midpoint of the diagonal from top-left to bottom-right, so it follows
        // any corrections above.
        PointF centerpt = new PointF(
                (a.x + br.x) / 2.0f,
                (a.y + br.y) / 2.0f
        );
        center.setPosition(centerpt, true);
        cornerTopLeft.setPosition(a, true);
        cornerBottomLeft.setPosition(bl, true);
        cornerBottomRight.setPosition(br, true);
        rotateHandle.setPosition(b, true);
        // A drag is never rejected; clamping replaces rejection.
        return true;
    }

    public boolean resizeTo(PointF np) {
        // disallow shrink of geometry past resize point...
        if (!isBeyondCorner(np)) {
            return false;
        }
        // For text, top-left stays fixed and the drag point becomes the opposite corner, so the
        // new center is the midpoint of those two.
        if (this instanceof TextAnnotation) {
            active = false;
            PointF centerpt = new PointF(
                    (np.x + cornerTopLeft.docX) / 2.0f,
                    (np.y + cornerTopLeft.docY) / 2.0f
            );
            // Unrotated around the new center, a takes the drag's x with top-left's y and b takes
            // top-left's x with the drag's y. Both are then turned back by rotation. a is stored
            // as cornerBottomLeft and b as rotateHandle.
            PointF delta = rotatePoint(np, centerpt, -rotation);
            PointF d0 = rotatePoint(cornerTopLeft.getDocPoint(), centerpt, -rotation);
            PointF a = new PointF(delta.x, d0.y);
            PointF b = new PointF(d0.x, delta.y);
            a = rotatePoint(a, centerpt, rotation);
            b = rotatePoint(b, centerpt, rotation);
            float d1 = distance(a, cornerTopLeft.getDocPoint());
            float d2 = distance(b, cornerTopLeft.getDocPoint());

            // Either side shorter than 50 rejects the resize.
            if (d1 < 50.0 || d2 < 50.0) {
                return false;
            }
            // Re-rotating the unrotated drag point gives back the drag point up to float rounding.
            np = rotatePoint(delta, centerpt, rotation);
            // All three moved points must fall inside mRect; the int casts drop fractions toward
            // zero before the test.
            if (pageView.mRect.contains((int) a.x, (int) a.y) && pageView.mRect.contains((int) b.x, (int) b.y) && pageView.mRect.contains((int) np.x, (int) np.y)) {
                cornerBottomRight.setPosition(np, true);
                cornerBottomLeft.setPosition(a, true);
                rotateHandle.setPosition(b, true);
                center.setPosition(centerpt, true);
            } else {
                return false;
            }
        } else {
            // k is the drag's projection onto the top-left to bottom-right diagonal minus the
            // diagonal's length, that is how far past the current corner the drag reaches along
            // it. Example: diagonal 100 and a drag 130 away at 30 degrees off gives 130 * 0.866 -
            // 100, about 12.6.
            float d = distance(cornerBottomRight.getDocPoint(), cornerTopLeft.getDocPoint());
            float d2angle = angleBetween(cornerTopLeft.getDocPoint(), cornerBottomRight.getDocPoint(), np);
            float d2 = distance(cornerTopLeft.getDocPoint(), np);
            float k = (float) Math.cos(toRadians(d2angle)) * d2 - d;
            // dangle is the signed angle at top-left from cornerBottomLeft to cornerBottomRight. k
            // is split into ky along direction rotation, moving cornerBottomLeft, and kx along
            // rotation + 90, moving rotateHandle, while cornerBottomRight moves k along rotation +
            // dangle. Example: rotation 0, top-left (0,0), bottom-left (100,0), bottom-right
            // (100,100) and k 30 give dangle 45 and kx = ky = about 21.2. Bottom-right then moves
            // to about (121.2, 121.2).
            float dangle = angleBetween(cornerTopLeft.getDocPoint(), cornerBottomLeft.getDocPoint(), cornerBottomRight.getDocPoint());
            float kx = k * (float) Math.sin(toRadians(dangle));
            float ky = k * (float) Math.cos(toRadians(dangle));
            float mx = k * (float) Math.cos(toRadians(rotation + dangle));
            float my = k * (float) Math.sin(toRadians(rotation + dangle));
            float bottomLeftDx = ky * (float) Math.cos(toRadians(rotation));
            float bottomLeftDy = ky * (float) Math.sin(toRadians(rotation));
            float viewXX = kx * (float) Math.cos(toRadians(rotation + 90));
            float viewYY = kx * (float) Math.sin(toRadians(rotation + 90));
            PointF a = new PointF(cornerBottomLeft.docX + bottomLeftDx, cornerBottomLeft.docY + bottomLeftDy);
            PointF b = new PointF(rotateHandle.docX + viewXX, rotateHandle.docY + viewYY);

            d = distance(a, cornerTopLeft.getDocPoint());
            k = distance(b, cornerTopLeft.getDocPoint());
            // Sides shorter than 100 reject the resize; d and k are reused here as the new side
            // lengths.
            if (d < 100.0 || k < 100.0) {
                return false;
            }
            np = new PointF(cornerBottomRight.docX + mx, cornerBottomRight.docY + my);
            if (pageView.mRect.contains((int) a.x, (int) a.y) && pageView.mRect.contains((int) b.x, (int) b.y) && pageView.mRect.contains((int) np.x, (int) np.y)) {
                cornerBottomRight.setPosition(np, true);
                // The center moves half of the bottom-right shift, which keeps it midway while
                // top-left stays put.
                center.setPosition(new PointF(center.docX + mx / 2, center.docY + my / 2), true);
                cornerBottomLeft.setPosition(a, true);
                rotateHandle.setPosition(b, true);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 矩形旋转移动后，更新点的位置信息
     *
     * @param p1
     * @param p2
     * @return
     */
    public boolean rotateTo(PointF p1, PointF p2) {
        // Doc positions are refreshed first so the rotation starts from the current transform.
        refreshPoints();
        PointF cp = new PointF(this.center.docX, this.center.docY);
        // theta is the signed angle swept by the drag from p1 to p2 around the center. The four
        // outer points turn by it, and rotating the center about itself leaves it in place.
        float theta = angleBetween(cp, p1, p2);
        PointF a = rotatePoint(new PointF(cornerTopLeft.docX, cornerTopLeft.docY), cp, theta);
        PointF bl = rotatePoint(new PointF(cornerBottomLeft.docX, cornerBottomLeft.docY), cp, theta);
        PointF b = rotatePoint(new PointF(rotateHandle.docX, rotateHandle.docY), cp, theta);
        PointF br = rotatePoint(new PointF(cornerBottomRight.docX, cornerBottomRight.docY), cp, theta);
        PointF cpp = rotatePoint(new PointF(center.docX, center.docY), cp, theta);
        // The center itself is not tested; only the four outer points must be in mRect.
        if (!pageView.mRect.contains((int) a.x, (int) a.y) ||
                !pageView.mRect.contains((int) bl.x, (int) bl.y) ||
                !pageView.mRect.contains((int) b.x, (int) b.y) ||
                !pageView.mRect.contains((int) br.x, (int) br.y)) {
            return false;   // must not have shapes outside of our allowed area..
        }
        // rotation changes only once the new points pass the test, so a rejected drag leaves the
        // shape and its angle as they were.
        rotation += theta;
        cornerTopLeft.setPosition(a, true);
        cornerBottomLeft.setPosition(bl, true);
        rotateHandle.setPosition(b, true);
        cornerBottomRight.setPosition(br, true);
        center.setPosition(cpp, true);
        return true;
    }

    @Override
    public RectF getBounds() {
        updateBounds();
        return bounds;
    }

    public RectF getRotatedBox() {
        RectF ret = new RectF();
        // Half-sizes come from side lengths: dy from top-left to rotateHandle and dx from top-left
        // to cornerBottomLeft. Example: sides 100 and 200 around center (300,300) give top 250,
        // bottom 350, left 200, right 400.
        float dy = (float) Math.sqrt(
                (cornerTopLeft.docX - rotateHandle.docX) * (cornerTopLeft.docX - rotateHandle.docX) +
                        (cornerTopLeft.docY - rotateHandle.docY) * (cornerTopLeft.docY - rotateHandle.docY)
        ) / 2.0f;
        float dx = (float) Math.sqrt(
                (cornerTopLeft.docX - cornerBottomLeft.docX) * (cornerTopLeft.docX - cornerBottomLeft.docX) +
                        (cornerTopLeft.docY - cornerBottomLeft.docY) * (cornerTopLeft.docY - cornerBottomLeft.docY)
        ) / 2.0f;
        ret.bottom = center.getDocY() + dy;
        ret.top = center.getDocY() - dy;
        ret.left = center.getDocX() - dx;
        ret.right = center.getDocX() + dx;
        ret.sort();
        return ret;
    }

    public RectF getAxisBounds() {
        // Same scan as computeBounds but without flipping y, giving the box around the rotated
        // viewPoints.
        RectF bounds = new RectF();
        ListIterator<ControlPoint2> it = points.listIterator();
        PageFlags.checkState(it.hasNext());
        PointF p = it.next().viewPoint;
        float x0 = p.x, y0 = p.y;
        float x1 = x0, y1 = y0;
        while (it.hasNext()) {
            p = it.next().viewPoint;
            x0 = Math.min(x0, p.x);
            x1 = Math.max(x1, p.x);
            y0 = Math.min(y0, p.y);
            y1 = Math.max(y1, p.y);
        }
        bounds.set(x0, y0, x1, y1);
        // we return axis-aligned bounds, not rotated..
        return bounds;
    }

    /**
     * Rotating by -rotation about the center undoes the accumulated turn.
     */
    public Matrix getRotationMatrix() {
        Matrix matrix = new Matrix();
        matrix.setRotate(-this.rotation, this.center.getDocX(), this.center.getDocY());
        return matrix;
    }

    /**
     * Maps top-left and bottom-right into the unrotated frame. The RectF is built without sorting,
     * so left may exceed right.
     */
    public RectF getRotatedCorners() {
        float[] topLeft = new float[]{cornerTopLeft.getDocX(), cornerTopLeft.getDocY()};
        float[] bottomRight = new float[]{cornerBottomRight.getDocX(), cornerBottomRight.getDocY()};
        Matrix matrix = getRotationMatrix();
        matrix.mapPoints(topLeft);
        matrix.mapPoints(bottomRight);
        return new RectF(
                topLeft[0], topLeft[1],
                bottomRight[0], bottomRight[1]
        );
    }

    public RectF getBoundingBox() {
        // Same scan as updateBounds but on the doc positions as they stand, with no refresh,
        // returned in a new RectF.
        RectF bounds = new RectF();
        ListIterator<ControlPoint2> it = points.listIterator();
        PageFlags.checkState(it.hasNext());
        ControlPoint2 p = it.next();
        float x0 = p.getDocX();
        float y0 = p.getDocY();
        float x1 = x0, y1 = y0;
        while (it.hasNext()) {
            p = it.next();
            x0 = Math.min(x0, p.getDocX());
            x1 = Math.max(x1, p.getDocX());
            y0 = Math.min(y0, p.getDocY());
            y1 = Math.max(y1, p.getDocY());
        }
        bounds.set(x0, y0, x1, y1);
        return bounds;
    }

    public Bitmap getRotateIcon() {
        return rotateIcon;
    }

    public Bitmap getZoomIcon() {
        return zoomIcon;
    }

    public void advanceIndex() {
        if (e.F.isEmpty()) {
            // Cycles 0 to 4 with no timestamp styles set, otherwise 0 to size inclusive. Example:
            // size 2 steps 0, 1, 2, 0.
            if ((++cycleIndex) > 4) {
                cycleIndex = 0;
            }
        } else {
            // Otherwise cycleIndex wraps once it passes e.F.size(), giving size + 1 steps.
            if ((++cycleIndex) > e.F.size()) {
                cycleIndex = 0;
            }
        }
    }

    // return false if probably out of bounds...
    public boolean rotate90() {
        refreshPoints();

        PointF cp = new PointF(this.center.docX, this.center.docY);
        // A fixed 90-degree version of rotateTo with the same containment test. Example: center
        // (0,0) sends top-left (-50,-20) to (20,-50).
        PointF a = rotatePoint(new PointF(cornerTopLeft.docX, cornerTopLeft.docY), cp, 90);
        PointF bl = rotatePoint(new PointF(cornerBottomLeft.docX, cornerBottomLeft.docY), cp, 90);
        PointF b = rotatePoint(new PointF(rotateHandle.docX, rotateHandle.docY), cp, 90);
        PointF br = rotatePoint(new PointF(cornerBottomRight.docX, cornerBottomRight.docY), cp, 90);
        PointF cpp = rotatePoint(new PointF(center.docX, center.docY), cp, 90);
        if (!pageView.mRect.contains((int) a.x, (int) a.y) ||
                !pageView.mRect.contains((int) bl.x, (int) bl.y) ||
                !pageView.mRect.contains((int) b.x, (int) b.y) ||
                !pageView.mRect.contains((int) br.x, (int) br.y)) {
            return false;   // must not have shapes outside of our allowed area..
        }
        rotation += 90;
        cornerTopLeft.setPosition(a, true);
        cornerBottomLeft.setPosition(bl, true);
        rotateHandle.setPosition(b, true);
        cornerBottomRight.setPosition(br, true);
        center.setPosition(cpp, true);
        return true;
    }

    /**
     * Rebuilds each point's doc position from its viewPoint through two pageView conversions,
     * overwriting docX and docY.
     */
    public void refreshPoints() {
        for (ControlPoint2 p : points) {
            p.refreshPoint();
        }
    }

    /**
     * Like refreshPoints but with the single docToPageViewInitPoint conversion.
     */
    public void resetPoints() {
        for (ControlPoint2 p : points) {
            p.resetPoint();
        }
    }

    /**
     * An inner, non-static class, so its conversions use the owning shape's pageView. It keeps two
     * positions: docX/docY, which the geometry above edits and tests against mRect, and viewPoint,
     * which commitPoint and refreshPoint keep in step.
     */
    public class ControlPoint2 {
        public PointF viewPoint;
        public float docX, docY;

        /**
         * Sets only the doc position; viewPoint stays (0,0) until commitPoint.
         */
        public ControlPoint2(float x, float y) {
            this.viewPoint = new PointF();
            docX = x;
            docY = y;
        }

        /**
         * Sets only viewPoint; the flag is not read and the doc position stays (0,0) until
         * refreshPoint or resetPoint.
         */
        public ControlPoint2(float x, float y, boolean viewPointOnly) {
            this.viewPoint = new PointF();
            this.viewPoint.x = x;
            this.viewPoint.y = y;
        }

        /**
         * Converts through the transform's toCanvasX and toCanvasY; viewPoint stays (0,0).
         */
        public ControlPoint2(ViewTransform tf, float x, float y) {
            viewPoint = new PointF();
            docX = tf.toCanvasX(x);
            docY = tf.toCanvasY(y);
        }

        /**
         * Returns a copy, so callers can change it without moving the point.
         */
        public PointF getViewPoint() {
            return new PointF(viewPoint.x, viewPoint.y);
        }

        /**
         * With commit false, viewPoint stays stale until commitPoint is called.
         */
        public void setPosition(PointF np, boolean commit) {
            docX = np.x;
            docY = np.y;
            if (commit) {
                commitPoint();
            }
        }

        public TransformableShape getOwner() {
            return TransformableShape.this;
        }

        public PointF getDocPoint() {
            return new PointF(docX, docY);
        }

        public float getDocX() {
            return docX;
        }

        public float getDocY() {
            return docY;
        }

        /**
         * Converts the doc position into viewPoint via docViewerToPageViewPoint then
         * pageViewToDocPoint; refreshPoint runs the reverse pair.
         */
        public void commitPoint() {
            PointF point = new PointF(docX, docY);
            pageView.docViewerToPageViewPoint(point);
            pageView.pageViewToDocPoint(point);
            viewPoint.x = point.x;
            viewPoint.y = point.y;
        }

        public void refreshPoint() {
            PointF point = new PointF(viewPoint.x, viewPoint.y);
            pageView.docToPageViewPoint(point);
            pageView.pageViewToDocViewerPoint(point);
            docX = point.x;
            docY = point.y;
        }

        public void resetPoint() {
            PointF point = new PointF(viewPoint.x, viewPoint.y);
            pageView.docToPageViewInitPoint(point);
            docX = point.x;
            docY = point.y;
        }

        @Override
        public String toString() {
            return "(" + docX + "," + docY + ")";
        }
    }
}
