/*
 * Models a rotatable text box annotation on a document page: its text, color, alignment, font size
 * and five control points kept in points. setBoxAt (from a top-left point) and setBoxCentered
 * (from a center point) place those points, shifting the box vertically back inside
 * pageView.mRect. draw fits the font to the box height with StaticLayout, unless the fixed
 * default-size mode applies. It then draws the text rotated around center, records each line's
 * text and page start point, and adds the frame and icons. copy duplicates the box; write stores
 * nothing.
 */
package com.nj.wellsign.young.quill;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;
import com.nj.wellsign.young.wellsignsdk.util.SystemUtil;


import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * setBoxAt and setBoxCentered put cornerTopLeft at the top-left, cornerBottomLeft at the
 * top-right, rotateHandle at the bottom-left and cornerBottomRight at the bottom-right. So
 * distance(cornerTopLeft, cornerBottomLeft) is the box width and distance(cornerTopLeft,
 * rotateHandle) is its height, and every layout and fitting loop below depends on this.
 */
public class TextAnnotation extends TransformableShape {

    /**
     * When true, setBoxCentered skips its 300-unit cap and draw always fits the font size to the
     * box instead of using the fixed default size.
     */
    public boolean keepSize;

    /**
     * Axis-aligned frame of the unrotated box around center; draw paints it while the canvas is
     * rotated, so it lines up with the rotated text.
     */
    private RectF bounds2 = new RectF();

    private final Paint fillPaint2 = new Paint();
    private final Paint strokePaint2 = new Paint();
    public String text = "";
    /**
     * Set only by draw and drawRotated, so it stays null until one of them has run.
     */
    private StaticLayout layout;
    /**
     * Rebuilt by draw only when text is non-empty; with empty text it keeps the previous draw's
     * lines.
     */
    private List<String> lines=new ArrayList<>();
    public List<PointF> linePositions=new ArrayList<>();//每行文本起点的页面坐标
    private int color = Color.parseColor("#333333");
    /**
     * The fitting loops start from the current value and write the result back, so the fitted size
     * carries over to the next draw.
     */
    private float textSize;
    private float lineOffsetX,lineY;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    /**
     * 创建空白文本框
     */
    public TextAnnotation() {
        super(Annotation.ItemType.TEXT);
        initPaints();
    }

    /**
     * 用已知文本数据创建文本
     * @param start 中心点
     * @param size  大小
     * @param text  文本内容，会添加段落缩进
     * @param color 字体颜色
     * @param paintAlign    0:left,1:center,2:right
     * @param pageView  页视图
     * @param context   context
     */
    public TextAnnotation(PointF start, PointF size, String text, int color, int paintAlign, DV_PageView pageView, Context context) {
        super(Annotation.ItemType.TEXT);
        this.text = SystemUtil.addIndent(text);
        this.color = color;
        this.pageView = pageView;
        // Both dimensions must be non-zero to be used; size null or either side 0 gives the
        // 300x120 default box.
        int width = size != null && size.x != 0 && size.y != 0 ? (int) size.x : 300;
        int height = size != null && size.x != 0 && size.y != 0 ? (int) size.y : 120;
        center = new ControlPoint2(0, 0);
        rotateHandle = new ControlPoint2(0, 0);
        cornerBottomRight = new ControlPoint2(0, 0);
        cornerBottomLeft = new ControlPoint2(0, 0);
        cornerTopLeft = new ControlPoint2(0, 0);
        // Order matters to copy, which adds points in the same order, and to getBoundingBox, which
        // scans this list.
        points.add(rotateHandle);
        points.add(cornerBottomRight);
        points.add(cornerTopLeft);
        points.add(cornerBottomLeft);
        points.add(center);
        setBoxCentered(start, width, height);
        loadIcons(context);
        initPaints();
        // Values other than 0, 1 and 2 leave the field at its ALIGN_NORMAL default.
        if (paintAlign == 0) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        if (paintAlign == 1) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        }
        if (paintAlign == 2) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }

    }

    /**
     * 创建文本
     * @param start 中心点
     * @param size  大小
     * @param text  文本内容
     * @param color 字体颜色
     * @param paintAlign    0:left,1:center,2:right
     * @param pageView  页视图
     * @param context   Context
     * @param keepSize  为true时不限制文本框大小，绘制时按文本框动态调整字号
     */
    public TextAnnotation(PointF start, PointF size, String text, int color, int paintAlign, DV_PageView pageView, Context context,boolean keepSize) {
        super(Annotation.ItemType.TEXT);
        // Unlike the other text constructors, the text is stored as given, with no indent added.
        this.text = text;
        this.color = color;
        this.pageView = pageView;
        this.keepSize=keepSize;
        int width = size != null && size.x != 0 && size.y != 0 ? (int) size.x : 300;
        int height = size != null && size.x != 0 && size.y != 0 ? (int) size.y : 120;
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
        setBoxCentered(start, width, height);
        loadIcons(context);
        initPaints();
        if (paintAlign == 0) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        if (paintAlign == 1) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        }
        if (paintAlign == 2) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }

    }

    /**
     * 输入一段文本
     * @param string    输入的文本，会添加段落缩进
     * @param textFontColor 文本的颜色
     * @param paintAlign    对齐方式，0：左对齐，1：中央对齐，2：右对齐
     * @param pageView      所在页视图
     * @param context       context
     * @param point         文本框左上角点
     * @param textKuang     文本框的宽
     * @param textFontSize  字体大小
     */
    public TextAnnotation(String string, int textFontColor, int paintAlign, DV_PageView pageView, Context context, PointF point, float textKuang, float textFontSize) {
        super(Annotation.ItemType.TEXT);
        string = SystemUtil.addIndent(string);
        this.text = string;
        this.color = textFontColor;
        this.pageView = pageView;

        int width = (int) textKuang;
        float viewScale = pageView.getViewScale();
        // The box height comes from the text block measured at this width, font size and view
        // scale, rather than from a given size.
        int height = (int) SystemUtil.measureTextBlockHeight(string, textKuang, textFontSize, viewScale);
        textSize = textFontSize;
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
        // point is taken as the top-left corner and may be shifted vertically in place by
        // setBoxAt.
        setBoxAt(width, height, point);
        loadIcons(context);
        initPaints();
        if (paintAlign == 0) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        if (paintAlign == 1) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        }
        if (paintAlign == 2) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }

    }

    /**
     * 返回两点间距离
     * @param p1    点1
     * @param p2    点2
     * @return  两点间距离
     */
    private float distance(ControlPoint2 p1, ControlPoint2 p2) {
        float dx = p2.getDocX() - p1.getDocX();
        float dy = p2.getDocY() - p1.getDocY();

        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 将相对于文本框左上角（未旋转时）的偏移点转换为页面坐标
     * @param point 相对左上角的偏移
     * @return  旋转后对应的页面坐标
     */
    private PointF toPagePoint(PointF point) {

        // Rotating by -rotation around center takes the top-left corner back into the box's
        // unrotated frame, where the offset is a plain x/y shift.
        PointF p = rotatePoint(cornerTopLeft.getDocPoint(), center.getDocPoint(), -rotation);

        // Adding the offset and rotating back by rotation gives the rotated point on the page.
        p = rotatePoint(new PointF(p.x + point.x, p.y + point.y), center.getDocPoint(), rotation);

        // Converts through page-view coordinates into doc coordinates, in this order.
        pageView.docViewerToPageViewPoint(p);
        pageView.pageViewToDocPoint(p);

        return p;
    }

    /**
     * 更新bounds2对象的坐标范围
     */
    private void updateBounds2() {
        // Half of the left edge length (cornerTopLeft to rotateHandle) is half the height, and
        // half of the top edge (cornerTopLeft to cornerBottomLeft) is half the width. Both are
        // taken as distances, so they ignore rotation.
        float height = (float) Math.sqrt(((cornerTopLeft.getDocX() - rotateHandle.getDocX()) * (cornerTopLeft.getDocX() - rotateHandle.getDocX())) + ((cornerTopLeft.getDocY() - rotateHandle.getDocY()) * (cornerTopLeft.getDocY() - rotateHandle.getDocY()))) / 2;
        float width = (float) Math.sqrt(((cornerTopLeft.getDocX() - cornerBottomLeft.getDocX()) * (cornerTopLeft.getDocX() - cornerBottomLeft.getDocX())) + ((cornerTopLeft.getDocY() - cornerBottomLeft.getDocY()) * (cornerTopLeft.getDocY() - cornerBottomLeft.getDocY()))) / 2;
        bounds2.bottom = center.getDocY() + height;
        bounds2.top = center.getDocY() - height;
        bounds2.left = center.getDocX() - width;
        bounds2.right = center.getDocX() + width;
        // Orders left/right and top/bottom so that drawRoundRect gets a well-formed rectangle.
        bounds2.sort();
    }

    private void initPaints() {
        fillPaint2.setARGB(255, 95, 255, 95);
        fillPaint2.setStyle(Paint.Style.FILL);
        fillPaint2.setStrokeWidth(4);
        fillPaint2.setAntiAlias(true);
        fillPaint2.setStrokeCap(Paint.Cap.ROUND);

        // Semi-transparent stroke used by draw for the frame around bounds2 when the annotation is
        // enabled.
        strokePaint2.setARGB(204, 221, 68, 75);
        strokePaint2.setStyle(Paint.Style.STROKE);
        strokePaint2.setStrokeWidth(2);
        strokePaint2.setAntiAlias(true);
        strokePaint2.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 按宽度与字号重新计算文本框大小，左上角保持不变
     * @param width     文本框的宽
     * @param fontSize  字体大小
     */
    public void resizeTo(float width, float fontSize) {
        // Only resizes in the default-text mode while active; otherwise the box is left unchanged.
        if (active && SignConfig.defaultTextInfo!=null) {
            float viewScale = pageView.getViewScale();
            // A new PointF is passed because setBoxAt may move it vertically before setting
            // cornerTopLeft from it.
            setBoxAt((int) width, (int) SystemUtil.measureTextBlockHeight(text, width, fontSize, viewScale), new PointF(cornerTopLeft.getDocX(), cornerTopLeft.getDocY()));
        }
    }

    /**
     * 以左上角点设置文本框的位置与大小，文本框不超出页视图mRect的上下范围
     * @param width     文本框宽
     * @param height    文本框高
     * @param centerPoint   左上角点
     */
    public void setBoxAt(float width, float height, PointF centerPoint) {

        if (pageView == null)
            PageFlags.logError("pageView为空 tag0");

        Rect mRect = pageView.mRect;
        float top = mRect.top;
        float bottom = mRect.bottom;

        float y = centerPoint.y;
        float height2 = height * 1;
        float boxBottom = y + height2;
        // Vertical clamp: with top 0, bottom 1000, y 950 and height 100, boxBottom is 1050, so the
        // shift is -50 and the box starts at y 900. A y of -20 gives +20, moving the top edge onto
        // mRect.top.
        if (y < top) {
            y = top - y;
        } else if (boxBottom > bottom) {
            y = bottom - boxBottom;
        } else {
            y = 0;
        }

        // The caller's PointF is changed here, and it then becomes cornerTopLeft's position.
        centerPoint.y = centerPoint.y + y;

        PointF rightTop = new PointF();
        PointF leftBottom = new PointF();
        PointF rightBottom = new PointF();
        PointF leftTop = new PointF();
        // The local names don't match the corners: rightTop ends up at the bottom-left, leftBottom
        // at the top-right and leftTop at the box center.
        rightTop.x = centerPoint.x;
        leftBottom.y = centerPoint.y;
        rightTop.y = rightBottom.y = centerPoint.y + height2;
        rightBottom.x = leftBottom.x = centerPoint.x + width * 1;
        leftTop.x = centerPoint.x + (width / 2) * 1;
        leftTop.y = centerPoint.y + (height / 2) * 1;

        // Only x/y are set and rotation is not applied here, so the box is axis-aligned after this
        // call.
        center.setPosition(leftTop, true);
        cornerTopLeft.setPosition(centerPoint, true);
        cornerBottomLeft.setPosition(leftBottom, true);
        rotateHandle.setPosition(rightTop, true);
        cornerBottomRight.setPosition(rightBottom, true);
    }

    /**
     * 设置编辑框的对齐方式
     * @param paintAlign 对齐方式，0:left,1:center,2:right,
     */
    public void setAlignment(int paintAlign) {
        if (paintAlign == 0) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        if (paintAlign == 1) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        }
        if (paintAlign == 2) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
    }

    /**
     * 仅绘制
     * @param canvas    画布
     */
    public void drawRotated(Canvas canvas) {

        // Syncs the control points first so the distances below use current doc coordinates.
        refreshPoints();
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(color == 0 ? Color.BLACK : color);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);

        layout = new StaticLayout(text, paint, (int) (distance(cornerTopLeft, cornerBottomLeft)), alignment, 1, 0, false);
        // Grows the font one unit at a time while the layout is more than 1 shorter than the box.
        // The next loop then steps back down until it fits, leaving roughly the largest whole size
        // whose layout is no taller than the box.
        while (layout.getHeight() < (distance(cornerTopLeft, rotateHandle) - 1)) {
            paint.setTextSize(++textSize);
            layout = new StaticLayout(text, paint, (int) (distance(cornerTopLeft, cornerBottomLeft)), alignment, 1, 0, false);
        }

        while (layout.getHeight() > (distance(cornerTopLeft, rotateHandle))) {
            paint.setTextSize(--textSize);
            layout = new StaticLayout(text, paint, (int) (distance(cornerTopLeft, cornerBottomLeft)), alignment, 1, 0, false);
        }

        // The layout is drawn in the unrotated frame: the canvas rotates around center, and the
        // top-left corner is mapped back by -rotation so the translate lands on the unrotated
        // corner.
        canvas.save();
        canvas.rotate(rotation, center.getDocX(), center.getDocY());

        float[] pts = new float[2];
        pts[0] = cornerTopLeft.docX;
        pts[1] = cornerTopLeft.docY;
        Matrix matrix = new Matrix();
        matrix.setRotate(-rotation, center.docX, center.docY);
        matrix.mapPoints(pts);

        canvas.translate(pts[0], pts[1]);

        layout.draw(canvas);

        updateBounds2();

        // The restore on the next line already undoes the rotation and translation saved above.
        canvas.rotate(-rotation, center.getDocX(), center.getDocY());
        canvas.restore();
    }

    /**
     * 绘制文本框
     * @param canvas    画布
     * @param dirtyRect 修改记录
     */
    @Override
    public void draw(Canvas canvas, RectF dirtyRect) {

        // draw follows the same fit-and-rotate steps as drawRotated. It adds the fixed-size
        // branch, line recording, the frame and the icons.
        updateBounds();
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(color == 0 ? Color.BLACK : color);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);

        layout = new StaticLayout(text, paint, (int) (distance(cornerTopLeft, cornerBottomLeft)), alignment, 1, 0, false);
        // In the default-text mode the stored textSize is scaled by the view scale and no fitting
        // is done. This also keeps textSize itself unchanged, unlike the loops in the else branch.
        if (active &&  SignConfig.defaultTextInfo!=null &&  !keepSize) {//使用默认sign text时无需继续计算textSize大小，直接使用默认值
            paint.setTextSize(textSize * pageView.getViewScale());
            layout = new StaticLayout(text, paint, (int) (distance(cornerTopLeft, cornerBottomLeft)), alignment, 1, 0, false);
        }else {

            while (layout.getHeight() < (distance(cornerTopLeft, rotateHandle) - 1)) {
                paint.setTextSize(++textSize);
                layout = new StaticLayout(text, paint, (int) (distance(cornerTopLeft, cornerBottomLeft)), alignment, 1, 0, false);
            }

            while (layout.getHeight() > (distance(cornerTopLeft, rotateHandle))) {
                paint.setTextSize(--textSize);
                layout = new StaticLayout(text, paint, (int) (distance(cornerTopLeft, cornerBottomLeft)), alignment, 1, 0, false);
            }

        }


        // Rotated before save, so the rotation outlives restore and still applies to the frame
        // drawn below, until the -rotation call undoes it.
        canvas.rotate(rotation, center.getDocX(), center.getDocY());
        canvas.save();

        float[] pts = new float[2];
        pts[0] = cornerTopLeft.docX;
        pts[1] = cornerTopLeft.docY;
        Matrix matrix = new Matrix();
        matrix.setRotate(-rotation, center.docX, center.docY);
        matrix.mapPoints(pts);

        canvas.translate(pts[0], pts[1]);



        if (!TextUtils.isEmpty(text)) {
            // Both lists are cleared together, so index i in lines matches index i in
            // linePositions.
            lines.clear();
            linePositions.clear();
            for (int i=0;i<layout.getLineCount();i++){
                lines.add(text.substring(layout.getLineStart(i), layout.getLineEnd(i)));
                if(alignment==Layout.Alignment.ALIGN_NORMAL){
                    lineOffsetX=0;
                }
                if(alignment==Layout.Alignment.ALIGN_CENTER){
                    // Centered offset is half the spare width. With an ellipsized width of 300 and
                    // a line measuring 200, it is (300-200)/2 = 50; for a line holding "\n" it is
                    // (300-200-14)/2 = 43 after int truncation.
                    lineOffsetX=(int) (((text.substring(layout.getLineStart(i), layout.getLineEnd(i)).contains("\n") ?
                            (layout.getEllipsizedWidth() - paint.measureText(text.substring(layout.getLineStart(i), layout.getLineEnd(i))) - 14) :
                            (layout.getEllipsizedWidth() - paint.measureText(text.substring(layout.getLineStart(i), layout.getLineEnd(i))))) / 2));
                }
                if(alignment==Layout.Alignment.ALIGN_OPPOSITE){
                    // Right-aligned offset is the whole spare width: 300-200 = 100, or 86 when the
                    // line contains "\n".
                    lineOffsetX=(int) (text.substring(layout.getLineStart(i), layout.getLineEnd(i)).contains("\n") ?
                            (layout.getEllipsizedWidth() - paint.measureText(text.substring(layout.getLineStart(i), layout.getLineEnd(i))) - 14) :
                            (layout.getEllipsizedWidth() - paint.measureText(text.substring(layout.getLineStart(i), layout.getLineEnd(i))))
                    );
                }
                // The baseline, not the line top, gives the vertical coordinate of the recorded
                // start point.
                lineY=layout.getLineBaseline(i);
                // toPagePoint turns the box-relative offset into a rotated page point, so
                // linePositions holds where each line starts on the page.
                linePositions.add(toPagePoint(new PointF(lineOffsetX, lineY)));

            }

        }
        layout.draw(canvas);

        canvas.restore();
        // bounds2 is refreshed after the text is drawn and used just below for the frame.
        updateBounds2();

        //绘制文本框
        if (enabled) {
            canvas.drawRoundRect(bounds2, 2, 2, strokePaint2);
        }
        // After this, the canvas is unrotated, and the icons are placed at the corner points' doc
        // positions, which already include the rotation.
        canvas.rotate(-rotation, center.getDocX(), center.getDocY());

        // The zoom icon is centered on cornerBottomRight; it is drawn only for an enabled box with
        // text and a live bitmap.
        if (enabled && zoomIcon != null && !zoomIcon.isRecycled() && !TextUtils.isEmpty(text)) {
            canvas.drawBitmap(zoomIcon, cornerBottomRight.getDocX() - zoomIcon.getWidth() / 2, cornerBottomRight.getDocY() - zoomIcon.getHeight() / 2, null);
        }

        // The rotate icon is centered on cornerBottomLeft, which the setBox methods place at the
        // top-right corner. It is also skipped once SignConfig.pageLoaded is set.
        if (enabled && !SignConfig.pageLoaded && rotateIcon != null && !rotateIcon.isRecycled() && !TextUtils.isEmpty(text)) {
            canvas.drawBitmap(rotateIcon, cornerBottomLeft.getDocX() - rotateIcon.getWidth() / 2, cornerBottomLeft.getDocY() - rotateIcon.getHeight() / 2, null);
        }
    }
    /**
     * 以中心点设置文本框的位置与大小
     * @param start 中心点
     * @param width 文本框宽
     * @param height 文本框高
     */
    public void setBoxCentered(PointF start, float width, float height) {

        if (pageView == null)
            PageFlags.logError("pageView为空 tag0");

        float proportion = 1;
        float defaultWidth = 300f, defaultHeight = 300f;

        // Without keepSize both sides are scaled by one factor so neither exceeds 300. For
        // example, 600x200 gives 0.5 and a 300x100 box, while 400x900 gives min(0.75, 0.333).
        if (!keepSize){
            if (width > defaultWidth) {
                proportion = Math.min(defaultWidth / width, proportion);
            }

            if (height > defaultHeight) {
                proportion = Math.min(defaultHeight / height, proportion);
            }
        }

        Rect mRect = pageView.mRect;
        float top = mRect.top;
        float bottom = mRect.bottom;
        float y = start.y;
        // The vertical clamp uses the scaled height, shifting start.y by the overflow just as
        // setBoxAt does for the top edge.
        float halfHeight = (height * proportion) / 2;//中心点上下各为height/2
        float boxTop = y - halfHeight;
        float boxBottom = y + halfHeight;
        if (boxTop < top) {
            y = top - boxTop;
        } else if (boxBottom > bottom) {
            y = bottom - boxBottom;
        } else {
            y = 0;
        }

        // The caller's PointF is moved and then used directly as center's position.
        start.y = start.y + y;

        PointF rightTop = new PointF();
        PointF leftBottom = new PointF();
        PointF rightBottom = new PointF();
        PointF leftTop = new PointF();

        leftBottom.x = leftTop.x = start.x - (width / 2) * proportion;
        rightBottom.x = rightTop.x = start.x + (width / 2) * proportion;
        rightBottom.y = leftBottom.y = start.y + (height / 2) * proportion;
        rightTop.y = leftTop.y = start.y - (height / 2) * proportion;

        center.setPosition(start, true);
        cornerTopLeft.setPosition(leftTop, true);
        // Same corner roles as setBoxAt: the leftTop, rightTop, leftBottom and rightBottom locals
        // here really are those corners, and they go into cornerTopLeft, cornerBottomLeft,
        // rotateHandle and cornerBottomRight.
        cornerBottomLeft.setPosition(rightTop, true);
        rotateHandle.setPosition(leftBottom, true);
        cornerBottomRight.setPosition(rightBottom, true);


    }


    /**
     * 不需要进行序列化
     * @param out   output
     */
    @Override
    public void write(DataOutputStream out) {
        //不需要进行序列化
    }

    /**
     * @param mColor    字体颜色
     */
    public void setColor(int mColor) {
        this.color = mColor;
    }

    /**
     * Takes the min and max over all control points, including center and the rotated corners, so
     * a rotated box yields the axis-aligned box around its four corners.
     */
    @Override
    public RectF getBoundingBox() {
        RectF boundingBox = new RectF();
        float s;
        float t;
        float r;
        float b;

        ListIterator<ControlPoint2> it = this.points.listIterator();
        // The first point seeds the min and max, so points must be non-empty; the no-argument
        // constructor leaves it empty until points are added.
        PageFlags.checkState(it.hasNext());
        ControlPoint2 p = it.next();
        s = p.getDocX();
        t = p.getDocY();
        r = s;
        b = t;

        while (it.hasNext()) {
            ControlPoint2 p1 = it.next();
            float x = p1.getDocX();
            s = Math.min(s, x);
            r = Math.max(r, x);
            float y = p1.getDocY();
            t = Math.min(t, y);
            b = Math.max(b, y);
        }

        boundingBox.set(s, t, r, b);
        return boundingBox;

    }

    /**
     * @return  拷贝对象
     */
    public TextAnnotation copy() {
        // Builds the copy from view-point coordinates and adds its points in the constructors'
        // order. Fields not set here, such as keepSize and textSize, keep their defaults, so the
        // copy's font size comes from the next draw.
        TextAnnotation shape = new TextAnnotation();
        shape.text = this.text;
        shape.alignment = this.alignment;
        shape.color = this.color;
        shape.rotateHandle = new ControlPoint2(rotateHandle.viewPoint.x, rotateHandle.viewPoint.y, true);
        shape.cornerBottomRight = new ControlPoint2(cornerBottomRight.viewPoint.x, cornerBottomRight.viewPoint.y, true);
        shape.cornerTopLeft = new ControlPoint2(cornerTopLeft.viewPoint.x, cornerTopLeft.viewPoint.y, true);
        shape.cornerBottomLeft = new ControlPoint2(cornerBottomLeft.viewPoint.x, cornerBottomLeft.viewPoint.y, true);
        shape.center = new ControlPoint2(center.viewPoint.x, center.viewPoint.y, true);
        shape.pageView = pageView;
        shape.points.add(shape.rotateHandle);
        shape.points.add(shape.cornerBottomRight);
        shape.points.add(shape.cornerTopLeft);
        shape.points.add(shape.cornerBottomLeft);
        shape.points.add(shape.center);
        shape.refreshPoints();
        // Rotation and created time are copied after the points are refreshed.
        shape.rotation = this.rotation;
        shape.setCreatedTime(getCreatedTime());
        return shape;
    }

    /**
     * @return  获取文本框的对齐方式，对齐方式，0:left,1:center,2:right,
     */
    public int getAlignmentValue() {
        // The reverse of setAlignment, returning 0 for any alignment other than the three mapped
        // ones.
        if (this.alignment == Layout.Alignment.ALIGN_NORMAL) {
            return 0;
        }
        if (this.alignment == Layout.Alignment.ALIGN_CENTER) {
            return 1;
        }
        if (this.alignment == Layout.Alignment.ALIGN_OPPOSITE) {
            return 2;
        }
        return 0;
    }

    /**
     * @return  文本的颜色
     */
    public int getColor() {
        return this.color;
    }

    /**
     * 计算当前文本控件所能使用的最大字体
     * @return  最大字体
     */
    public float computeTextSize() {
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Fitting restarts from 0 rather than from the last size, and the result overwrites the
        // textSize field that draw starts from next time.
        textSize = 0;
        paint.setTextSize(textSize);

        // Unlike draw, this measures the box in view coordinates, so the size suits the on-screen
        // box, not the doc-space one.
        StaticLayout layout=new StaticLayout(text, paint, (int)(distance(cornerTopLeft.getViewPoint(), cornerBottomLeft.getViewPoint())), alignment, 1, 0,false);

        while (layout.getHeight() < (distance(cornerTopLeft.getViewPoint(), rotateHandle.getViewPoint()) - 1)) {
            paint.setTextSize(++textSize);
            layout = new StaticLayout(text, paint, (int) (distance(cornerTopLeft.getViewPoint(), cornerBottomLeft.getViewPoint())), alignment, 1, 0, false);
        }

        while (layout.getHeight() > (distance(cornerTopLeft.getViewPoint(), rotateHandle.getViewPoint()))) {
            paint.setTextSize(--textSize);
            layout = new StaticLayout(text, paint, (int) (distance(cornerTopLeft.getViewPoint(), cornerBottomLeft.getViewPoint())), alignment, 1, 0, false);

        }

        return textSize;
    }

    /**
     * 获取总行数
     * @return  文本的行数
     */
    public int getLineCount(){
        // Reads the last layout built by draw or drawRotated; one of them must have run first.
        return layout.getLineCount();
    }

    /**
     * 获取行数据
     * @return  行内容
     */
    public List<String> getLines() {
        // Returns the live list that draw rebuilds, not a snapshot.
        return lines;
    }

    /**
     * In the default-text mode while active, re-centers the box on its current center. It uses the
     * default width and the measured text height, both times the view scale and truncated to int,
     * and setBoxCentered's 300 cap still applies unless keepSize is set.
     */
    public void resetSize() {
        if (active && SignConfig.defaultTextInfo != null) {
            float viewScale = pageView.getViewScale();
            setBoxCentered(new PointF(center.getDocX(), center.getDocY()), (int) (SignConfig.defaultTextInfo.getWidthSize() * viewScale),
                    (int) (SystemUtil.measureTextHeight(text) * viewScale));
        }
    }

}
