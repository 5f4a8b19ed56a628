package com.nj.wellsign.young.quill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.nj.wellsign.young.quill.cache.d.PaperState;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * A picture placed on a page (photo, seal or handwritten signature). It sits in a box with the
 * shape's five control points (centre, corners, rotate handle), can be moved, resized and turned
 * like the other shapes, and is written into the PDF as an image, or, for a signature with a data
 * file ({@link #signDataPath}), as the signature's lines.
 */
public class ImageItem extends TransformableShape {

    public enum FileType {
        FILETYPE_JPG, FILETYPE_PNG
    }

    /** The signature's line data file, or null for a plain picture. */
    public String signDataPath;
    /** A text that goes with the picture (a seal's or signature's name); empty for a photo. */
    public String text;
    public final PointF topLeft = new PointF();
    public final PointF bottomRight = new PointF();

    private UUID uuid;
    private String path;
    private Bitmap bitmap;
    private boolean signature;
    private boolean constrainAspect = true;
    private final Paint framePaint = new Paint();

    /** A picture centred on a point of the page view. */
    public ImageItem(PointF center, Bitmap bitmap, DV_PageView pageView, Context context) {
        this(UUID.randomUUID(), null, bitmap);
        this.pageView = pageView;
        float w = bitmap == null ? 200 : bitmap.getWidth();
        float h = bitmap == null ? 200 : bitmap.getHeight();
        // pictures come in at most 300 wide or high, keeping their proportions
        float k = Math.min(1f, Math.min(300f / w, 300f / h));
        setBox(new PointF(center.x, center.y), w * k, h * k);
        if (context != null) {
            loadIcons(context);
        }
    }

    /** A picture (or a placeholder while path is null) at a given box, for the note screens. */
    public ImageItem(UUID uuid, String path, RectF box, boolean constrainAspect) {
        this(uuid, path, null);
        this.constrainAspect = constrainAspect;
        setBox(new PointF(box.centerX(), box.centerY()), box.width(), box.height());
    }

    /** An empty picture box (placeholder until a picture is picked) centred on a point of the page. */
    public ImageItem(PaperState pageInfo, float centerX, float centerY) {
        this(UUID.randomUUID(), null, null);
        setBox(new PointF(centerX, centerY), 200f, 200f);
    }

    /** Reads what {@link #write} wrote; the picture file is looked up under parent. */
    public ImageItem(DataInputStream in, File parent) throws IOException {
        this(UUID.randomUUID(), null, null);
        int version = in.readInt();
        if (version != 1) {
            throw new IOException("Unknown image version!");
        }
        uuid = UUID.fromString(in.readUTF());
        String name = in.readUTF();
        path = name.isEmpty() ? null : new File(parent, name).getPath();
        String data = in.readUTF();
        signDataPath = data.isEmpty() ? null : data;
        text = in.readUTF();
        signature = in.readBoolean();
        rotation = in.readFloat();
        float cx = in.readFloat(), cy = in.readFloat(), w = in.readFloat(), h = in.readFloat();
        setBox(new PointF(cx, cy), w, h);
    }

    private ImageItem(UUID uuid, String path, Bitmap bitmap) {
        super(ItemType.IMAGE);
        this.uuid = uuid;
        this.path = path;
        this.bitmap = bitmap;
        center = new ControlPoint2(0, 0);
        rotateHandle = new ControlPoint2(0, 0);
        cornerBottomRight = new ControlPoint2(0, 0);
        cornerBottomLeft = new ControlPoint2(0, 0);
        cornerTopLeft = new ControlPoint2(0, 0);
        points.add(rotateHandle);
        points.add(cornerBottomRight);
        points.add(cornerTopLeft);
        points.add(cornerBottomLeft);
        points.add(center);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
        framePaint.setColor(Color.rgb(30, 136, 229));
        framePaint.setAntiAlias(true);
    }

    public static String buildFileName(UUID uuid, FileType type) {
        return uuid.toString() + (type == FileType.FILETYPE_PNG ? ".png" : ".jpg");
    }

    /**
     * Puts the box around a centre, in the same point layout as the text box: cornerBottomLeft at the
     * top right and rotateHandle at the bottom left (the box width and height are read from them).
     */
    private void setBox(PointF c, float w, float h) {
        boolean commit = pageView != null;
        PointF tl = new PointF(c.x - w / 2, c.y - h / 2);
        PointF tr = new PointF(c.x + w / 2, c.y - h / 2);
        PointF bl = new PointF(c.x - w / 2, c.y + h / 2);
        PointF br = new PointF(c.x + w / 2, c.y + h / 2);
        center.setPosition(c, commit);
        cornerTopLeft.setPosition(tl, commit);
        cornerBottomLeft.setPosition(tr, commit);
        rotateHandle.setPosition(bl, commit);
        cornerBottomRight.setPosition(br, commit);
        topLeft.set(tl);
        bottomRight.set(br);
    }

    private void syncPoints() {
        if (pageView != null) {
            refreshPoints();
        }
        topLeft.set(cornerTopLeft.docX, cornerTopLeft.docY);
        bottomRight.set(cornerBottomRight.docX, cornerBottomRight.docY);
    }

    /** Moves the box so its top-left corner lands on (x, y), turning width and height round. */
    public void setPosition(float x, float y) {
        syncPoints();
        float w = getBoxWidth(), h = getBoxHeight();
        // the box is turned a quarter: the new box is h wide and w high, its corner at (x, y)
        setBox(new PointF(x + h / 2, y + w / 2), h, w);
        rotation = (rotation + 90) % 360;
    }

    public float getBoxWidth() {
        return distance(cornerTopLeft.getDocPoint(), cornerBottomLeft.getDocPoint());
    }

    public float getBoxHeight() {
        return distance(cornerTopLeft.getDocPoint(), rotateHandle.getDocPoint());
    }

    /** The height the box has on the PDF page (document units). */
    public float getTargetHeight() {
        return distance(cornerTopLeft.viewPoint, rotateHandle.viewPoint);
    }

    public float[] getCenter() {
        return new float[]{center.docX, center.docY};
    }

    public ControlPoint2 getCenterPoint() {
        return center;
    }

    public float getImageRotation() {
        return rotation;
    }

    /** The box on screen, without the turn. */
    public RectF getRect() {
        syncPoints();
        float w = getBoxWidth() / 2, h = getBoxHeight() / 2;
        return new RectF(center.docX - w, center.docY - h, center.docX + w, center.docY + h);
    }

    /** The box in page (document) units, without the turn. */
    public RectF getPageRect() {
        float w = distance(cornerTopLeft.viewPoint, cornerBottomLeft.viewPoint) / 2;
        float h = distance(cornerTopLeft.viewPoint, rotateHandle.viewPoint) / 2;
        PointF c = center.viewPoint;
        return new RectF(c.x - w, c.y - h, c.x + w, c.y + h);
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setSignature(boolean signature) {
        this.signature = signature;
    }

    /** The picture: the one given, else read from its file (null while it has none). */
    public Bitmap loadBitmap() {
        if (bitmap == null && path != null && new File(path).exists()) {
            bitmap = BitmapFactory.decodeFile(path);
        }
        return bitmap;
    }

    public ImageItem copy() {
        ImageItem item = new ImageItem(uuid, path, bitmap);
        item.pageView = pageView;
        item.signDataPath = signDataPath;
        item.text = text;
        item.signature = signature;
        item.constrainAspect = constrainAspect;
        item.rotation = rotation;
        item.center.setPosition(center.getDocPoint(), false);
        item.center.viewPoint.set(center.viewPoint);
        item.cornerTopLeft.setPosition(cornerTopLeft.getDocPoint(), false);
        item.cornerTopLeft.viewPoint.set(cornerTopLeft.viewPoint);
        item.cornerBottomLeft.setPosition(cornerBottomLeft.getDocPoint(), false);
        item.cornerBottomLeft.viewPoint.set(cornerBottomLeft.viewPoint);
        item.rotateHandle.setPosition(rotateHandle.getDocPoint(), false);
        item.rotateHandle.viewPoint.set(rotateHandle.viewPoint);
        item.cornerBottomRight.setPosition(cornerBottomRight.getDocPoint(), false);
        item.cornerBottomRight.viewPoint.set(cornerBottomRight.viewPoint);
        item.topLeft.set(topLeft);
        item.bottomRight.set(bottomRight);
        item.setCreatedTime(getCreatedTime());
        return item;
    }

    /** Draws the picture turned in its box, without the selection frame. */
    public void drawRotated(Canvas canvas) {
        syncPoints();
        Bitmap bmp = loadBitmap();
        RectF box = getRect();
        canvas.save();
        canvas.rotate(rotation, center.docX, center.docY);
        if (bmp != null && !bmp.isRecycled()) {
            canvas.drawBitmap(bmp, null, box, null);
        } else {
            canvas.drawRect(box, framePaint);
        }
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas, RectF dirty) {
        drawRotated(canvas);
        if (enabled && active) {
            RectF box = getRect();
            canvas.save();
            canvas.rotate(rotation, center.docX, center.docY);
            canvas.drawRect(box, framePaint);
            canvas.restore();
        }
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeInt(1);
        out.writeUTF(uuid.toString());
        out.writeUTF(path == null ? "" : new File(path).getName());
        out.writeUTF(signDataPath == null ? "" : signDataPath);
        out.writeUTF(text == null ? "" : text);
        out.writeBoolean(signature);
        out.writeFloat(rotation);
        out.writeFloat(center.docX);
        out.writeFloat(center.docY);
        out.writeFloat(getBoxWidth());
        out.writeFloat(getBoxHeight());
    }
}
