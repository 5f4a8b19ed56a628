package com.nj.wellsign.young.quill;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.gson.Gson;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;
import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.pdf.PDFPath;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * One pen stroke. The touch points arrive in screen coordinates; the stroke keeps them in document
 * coordinates (PDF page units through the page view when there is one, else the page canvas through
 * the view transform) with a width per point taken from the pressure. It is drawn as a round-capped
 * line of varying width, and exported as filled outlines: one closed loop of four cubic curves per
 * segment (the same {@link CubicLoopShape}s the signature files store).
 */
public class StrokeItem extends Annotation {

    /** Page height the shape widths are given for. */
    private static final float BASE_HEIGHT = 1346f;
    /** Cubic-curve factor for a half circle drawn with two control points. */
    private static final float CAP = 4f / 3f;

    public int color;
    /** Pen width in document units. */
    public float docWidth;
    /** Width on screen, when the drawing points were set from outside (0: worked out). */
    public float viewWidth;
    public boolean dirty;
    public boolean exported;
    public boolean penInput;
    public PDFPath pdfPath;
    public float ratio = 1f;
    public List<Float> xs = new ArrayList<>();
    public List<Float> ys = new ArrayList<>();
    /** The page view the points are converted through (the PDF viewer's overlay), or null. */
    public DV_PageView pageView;

    private float thickness;
    private boolean smooth;
    private final List<PointF> points = new ArrayList<>();
    private List<Float> pointData = new ArrayList<>();
    private List<PointF> drawPoints;
    private float drawWidth;
    private final Paint paint = new Paint();

    public StrokeItem(ItemType tool, float thickness, int color, ViewTransform transform,
                      List<Float> xs, List<Float> ys, List<Float> pressures, boolean smooth) {
        super(tool == null ? ItemType.FOUNTAINPEN : tool);
        this.type = ItemType.FOUNTAINPEN;
        this.thickness = thickness;
        this.color = color;
        this.smooth = smooth;
        setTransform(transform);
        setPoints(xs, ys, pressures);
    }

    /** Reads what {@link #write} wrote. */
    public StrokeItem(DataInputStream in) throws IOException {
        super(ItemType.FOUNTAINPEN);
        int version = in.readInt();
        if (version != 1) {
            throw new IOException("Unknown stroke version!");
        }
        color = in.readInt();
        thickness = in.readFloat();
        docWidth = in.readFloat();
        smooth = in.readBoolean();
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            points.add(new PointF(in.readFloat(), in.readFloat()));
            pointData.add(in.readFloat());
        }
        dirty = true;
    }

    private StrokeItem() {
        super(ItemType.FOUNTAINPEN);
    }

    /** Width on screen of a pen of the given thickness at the view's zoom. */
    public static float scaleThickness(ViewTransform transform, float thickness) {
        return transform == null ? thickness : thickness * transform.scale;
    }

    /** A width given for the base page height, at another page height. */
    public static float scaledWidth(float height, float strokeWidth) {
        return strokeWidth * height / BASE_HEIGHT;
    }

    private static float pressureFactor(float pressure) {
        float f = 0.5f + 0.5f * pressure;
        return Math.max(0.3f, Math.min(1f, f));
    }

    /** Takes the touch points (screen coordinates) and their pressures; the lists are copied. */
    public void setPoints(List<Float> xs, List<Float> ys, List<Float> pressures) {
        this.xs = new ArrayList<>(xs);
        this.ys = new ArrayList<>(ys);
        points.clear();
        pointData = new ArrayList<>();
        drawPoints = null;
        drawWidth = 0;
        docWidth = toDocWidth(thickness);
        for (int i = 0; i < this.xs.size() && i < this.ys.size(); i++) {
            points.add(toDoc(this.xs.get(i), this.ys.get(i)));
            float p = pressures != null && i < pressures.size() ? pressures.get(i) : 1f;
            pointData.add(pressureFactor(p));
        }
        dirty = true;
        exported = false;
    }

    private PointF toDoc(float x, float y) {
        PointF p = new PointF(x, y);
        if (pageView != null) {
            pageView.docViewerToPageViewPoint(p);
            pageView.pageViewToDocPoint(p);
        } else if (transform != null && transform.scale != 0) {
            p.set((x - transform.offsetX) / transform.scale, (y - transform.offsetY) / transform.scale);
        }
        return p;
    }

    private float toDocWidth(float width) {
        if (pageView != null) {
            return pageView.pageViewToDocThickness(width);
        }
        return transform != null && transform.scale != 0 ? width / transform.scale : width;
    }

    /** Converts the stroke through the given page view from now on (points are redone). */
    public void attachTo(DV_PageView view) {
        this.pageView = view;
        if (xs.isEmpty()) {
            return;
        }
        List<Float> data = pointData;
        setPoints(new ArrayList<>(xs), new ArrayList<>(ys), null);
        pointData = data;
    }

    /** The stroke's points in document coordinates. */
    public List<PointF> getPoints() {
        return points;
    }

    /** The points to draw at (already in the target canvas' coordinates). */
    public void setPoints(List<PointF> drawPoints) {
        this.drawPoints = new ArrayList<>(drawPoints);
    }

    public void setDrawWidth(float width) {
        this.drawWidth = width;
    }

    /** Width factor (from the pressure) of each point. */
    public List getPointData() {
        return pointData;
    }

    public void setPointData(List data) {
        List<Float> copy = new ArrayList<>();
        for (Object o : data) {
            copy.add(o instanceof Number ? ((Number) o).floatValue() : 1f);
        }
        this.pointData = copy;
    }

    private float factor(int i) {
        return i < pointData.size() ? pointData.get(i) : 1f;
    }

    private List<PointF> screenPoints() {
        if (drawPoints != null) {
            return drawPoints;
        }
        List<PointF> out = new ArrayList<>(points.size());
        for (PointF d : points) {
            PointF p = new PointF(d.x, d.y);
            if (pageView != null) {
                pageView.docToPageViewPoint(p);
                pageView.pageViewToDocViewerPoint(p);
            } else if (transform != null) {
                p.set(d.x * transform.scale + transform.offsetX, d.y * transform.scale + transform.offsetY);
            }
            out.add(p);
        }
        return out;
    }

    private float screenWidth() {
        if (drawWidth > 0) return drawWidth;
        if (drawPoints != null && viewWidth > 0) return viewWidth;
        if (pageView != null) return pageView.docToPageViewThickness(docWidth);
        return scaleThickness(transform, docWidth);
    }

    @Override
    public void draw(Canvas canvas, RectF dirty) {
        List<PointF> pts = new ArrayList<>(screenPoints());
        if (pts.isEmpty()) {
            return;
        }
        float width = screenWidth();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        if (pts.size() == 1) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(pts.get(0).x, pts.get(0).y, Math.max(0.5f, width * factor(0) / 2), paint);
            return;
        }
        for (int i = 1; i < pts.size(); i++) {
            PointF a = pts.get(i - 1), b = pts.get(i);
            if (smooth && i + 1 < pts.size()) {
                PointF c = pts.get(i + 1);
                b = new PointF((a.x + 2 * b.x + c.x) / 4, (a.y + 2 * b.y + c.y) / 4);
            }
            paint.setStrokeWidth(Math.max(0.5f, width * (factor(i - 1) + factor(i)) / 2));
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            if (smooth && i + 1 < pts.size()) {
                pts.set(i, b);
            }
        }
    }

    @Override
    public void updateBounds() {
        List<PointF> pts = screenPoints();
        if (pts.isEmpty()) {
            bounds.setEmpty();
            dirtyRect.setEmpty();
            return;
        }
        float x0 = pts.get(0).x, y0 = pts.get(0).y, x1 = x0, y1 = y0;
        for (PointF p : pts) {
            x0 = Math.min(x0, p.x);
            y0 = Math.min(y0, p.y);
            x1 = Math.max(x1, p.x);
            y1 = Math.max(y1, p.y);
        }
        float half = screenWidth() / 2 + 1;
        bounds.set(x0 - half, y0 - half, x1 + half, y1 + half);
        bounds.roundOut(dirtyRect);
    }

    @Override
    public void updateRect() {
        updateBounds();
    }

    /**
     * The stroke's outline in document coordinates: one closed loop per segment, from the offset
     * sides of the segment and a half-circle cap at each end.
     */
    public List<CubicLoopShape> getShapes() {
        List<CubicLoopShape> shapes = new LinkedList<>();
        if (points.isEmpty()) {
            return shapes;
        }
        // a dot: one point, or every point on the same spot (a tap that moved on the spot)
        if (new HashSet<>(points).size() == 1) {
            PointF p = points.get(0);
            shapes.add(segment(p, new PointF(p.x + 0.01f, p.y), docWidth * factor(0) / 2, docWidth * factor(0) / 2));
            return shapes;
        }
        for (int i = 1; i < points.size(); i++) {
            PointF a = points.get(i - 1), b = points.get(i);
            if (a.equals(b.x, b.y)) {
                continue;
            }
            shapes.add(segment(a, b, docWidth * factor(i - 1) / 2, docWidth * factor(i) / 2));
        }
        return shapes;
    }

    private CubicLoopShape segment(PointF a, PointF b, float wa, float wb) {
        float dx = b.x - a.x, dy = b.y - a.y;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        float ux = dx / len, uy = dy / len;   // along the segment
        float nx = -uy, ny = ux;              // to its left
        PointF a1 = new PointF(a.x + nx * wa, a.y + ny * wa);
        PointF b1 = new PointF(b.x + nx * wb, b.y + ny * wb);
        PointF b2 = new PointF(b.x - nx * wb, b.y - ny * wb);
        PointF a2 = new PointF(a.x - nx * wa, a.y - ny * wa);
        // a1 -> b1 (side), b1 -> b2 (cap round b), b2 -> a2 (side), a2 -> a1 (cap round a)
        return new CubicLoopShape(
                a1.x, a1.y,
                a1.x + (b1.x - a1.x) / 3, a1.y + (b1.y - a1.y) / 3,
                a1.x + 2 * (b1.x - a1.x) / 3, a1.y + 2 * (b1.y - a1.y) / 3,
                b1.x, b1.y,
                b1.x + ux * wb * CAP, b1.y + uy * wb * CAP,
                b2.x + ux * wb * CAP, b2.y + uy * wb * CAP,
                b2.x, b2.y,
                b2.x + (a2.x - b2.x) / 3, b2.y + (a2.y - b2.y) / 3,
                b2.x + 2 * (a2.x - b2.x) / 3, b2.y + 2 * (a2.y - b2.y) / 3,
                a2.x, a2.y,
                a2.x - ux * wa * CAP, a2.y - uy * wa * CAP,
                a1.x - ux * wa * CAP, a1.y - uy * wa * CAP,
                docWidth, color, 1f);
    }

    /**
     * Builds the stroke's PDF path for the page: its outlines mapped from document coordinates into
     * the page's own space. The path is written into the page when the page is saved.
     */
    public void exportTo(PDFPage page) {
        try {
            Matrix matrix = SignConfig.getPageMatrix(page);
            PDFPath path = PDFPath.create();
            for (CubicLoopShape shape : getShapes()) {
                List<TransformableShape.ControlPoint2> cp = shape.points;
                float[] pts = new float[24];
                for (int i = 0; i < 12; i++) {
                    pts[2 * i] = cp.get(i).docX;
                    pts[2 * i + 1] = cp.get(i).docY;
                }
                matrix.mapPoints(pts);
                path.moveTo(new PointF(pts[0], pts[1]));
                for (int s = 0; s < 4; s++) {
                    int c = 1 + 3 * s;
                    int end = (c + 2) % 12;
                    path.cubicBezierTo(new PointF(pts[2 * c], pts[2 * c + 1]),
                            new PointF(pts[2 * (c + 1)], pts[2 * (c + 1) + 1]),
                            new PointF(pts[2 * end], pts[2 * end + 1]));
                }
                path.closeFigure();
            }
            pdfPath = path;
            exported = false;
        } catch (PDFException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeInt(1);
        out.writeInt(color);
        out.writeFloat(thickness);
        out.writeFloat(docWidth);
        out.writeBoolean(smooth);
        out.writeInt(points.size());
        for (int i = 0; i < points.size(); i++) {
            out.writeFloat(points.get(i).x);
            out.writeFloat(points.get(i).y);
            out.writeFloat(factor(i));
        }
    }

    /** The stroke as JSON (document points, widths, colour), as the viewer's .sign file keeps it. */
    public String toJson() {
        Saved s = new Saved();
        s.color = color;
        s.width = docWidth;
        s.thickness = thickness;
        s.x = new float[points.size()];
        s.y = new float[points.size()];
        s.f = new float[points.size()];
        for (int i = 0; i < points.size(); i++) {
            s.x[i] = points.get(i).x;
            s.y[i] = points.get(i).y;
            s.f[i] = factor(i);
        }
        return new Gson().toJson(s);
    }

    /** A stroke read back from {@link #toJson}, or null when the text is not one. */
    public static StrokeItem fromJson(String json, Gson gson) {
        try {
            Saved s = gson.fromJson(json, Saved.class);
            if (s == null || s.x == null || s.y == null || s.x.length != s.y.length) {
                return null;
            }
            StrokeItem item = new StrokeItem();
            item.color = s.color;
            item.docWidth = s.width;
            item.thickness = s.thickness;
            for (int i = 0; i < s.x.length; i++) {
                item.points.add(new PointF(s.x[i], s.y[i]));
                item.pointData.add(s.f != null && i < s.f.length ? s.f[i] : 1f);
            }
            item.dirty = true;
            return item;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static class Saved {
        int color;
        float width;
        float thickness;
        float[] x;
        float[] y;
        float[] f;
    }
}
