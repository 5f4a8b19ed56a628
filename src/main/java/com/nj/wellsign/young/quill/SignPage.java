/*
 * Holds one document page's annotations: images, freehand strokes, text, picked areas and cubic
 * outline shapes, along with the page's pan/zoom transform, paper settings and rendered
 * background. Items are added with the page's shared ViewTransform, and any change of offsets or
 * scale goes through applyViewState, which pushes the transform to every item and to the
 * background. The drawing methods merge item lists and sort them by creation time, so older items
 * are painted first. writeToPage writes texts, images (either bitmaps or signature line data from
 * a JSON file) and strokes into a PDF page, then empties the page's item lists. writeTo and the
 * stream constructor save and load the page in one versioned binary layout, and their field order
 * must match.
 */
package com.nj.wellsign.young.quill;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.image.Image;
import com.zaltero.gsdk.pdf.Font;
import com.zaltero.gsdk.pdf.FontManager;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.pdf.PDFPath;
import com.zaltero.gsdk.pdf.pageobjects.ImageObject;
import com.zaltero.gsdk.pdf.pageobjects.PageObjects;
import com.zaltero.gsdk.pdf.pageobjects.PathObject;
import com.zaltero.gsdk.pdf.pageobjects.TextObject;
import com.zaltero.gsdk.pdf.pageobjects.TextState;
import com.zaltero.gsdk.utils.FileHandler;
import com.nj.wellsign.young.quill.cache.PdfPageBackground;
import com.nj.wellsign.young.quill.cache.c.ElementFactory;
import com.nj.wellsign.young.quill.cache.d.PaperState;
import com.nj.wellsign.young.quill.cache.d.PaperStyle;
import com.nj.wellsign.young.quill.cache.d.PenPreset;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;
import com.nj.wellsign.young.wellsignsdk.addsign.PointItem;
import com.nj.wellsign.young.wellsignsdk.bean.RectX;
import com.nj.wellsign.young.wellsignsdk.bean.SignInfo;
import com.nj.wellsign.young.wellsignsdk.bean.SignUser;
import com.nj.wellsign.young.wellsignsdk.util.DateUtils;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One annotatable page. Every mutator sets modified, and only clearModified resets it, so callers
 * can use that flag to decide whether the page needs saving.
 */
public class SignPage {

    /**
     * Zoom level at which the page fits the view. It stays 0 until setFitScale is called, and
     * clampAndSetView divides by it, so it must be set before any clamping. It is also the lower
     * bound for zoom.
     */
    private float fitScale;//页面与view尺寸计算比例
    /**
     * Set only by setBackgroundWithContext. It is passed to the background when the background is
     * first created, and clampAndSetView reads its orientation, so it must be set before that
     * method gets past its null checks.
     */
    public Context context;

    /**
     * Created lazily by updateBackground. While it is null, clampAndSetView does nothing and
     * getRect falls back to pageBounds.
     */
    private PdfPageBackground background;

    //画板数据
    public float scale = PenPreset.presets[0].value;
    /**
     * Kept in step with scale and paperStyle, both through the setters and directly at the end of
     * the stream constructor. Returned by getPageInfo.
     */
    private final PaperState settings = new PaperState();
    /**
     * Image annotations. An entry with a signDataPath is exported as vector lines read from that
     * file rather than as a bitmap.
     */
    public final LinkedList<ImageItem> images = new LinkedList<>();
    /**
     * Freehand strokes. writeToPage exports them as PDF paths and then clears this list.
     */
    public final LinkedList<StrokeItem> strokes = new LinkedList<>();
    public final LinkedList<TextAnnotation> texts = new LinkedList<>();
    /**
     * Picked areas. They follow the view transform but are not drawn, saved or cleared by
     * clearItems in this class.
     */
    public final LinkedList<PickArea> shapes = new LinkedList<>();
    /**
     * Cubic outline shapes. loadLinesFromFile also uses this list as a temporary buffer for
     * writePaths and clears it afterwards.
     */
    public final LinkedList<CubicLoopShape> paths = new LinkedList<>();
    /**
     * Final, so every constructor must assign it: from the factory for a new page, as a copy for
     * copy(), or read from the stream.
     */
    public final ElementFactory.ElementSet objectSet;
    /**
     * A fresh random id for each new page and each copy. Only the stream constructor restores a
     * saved one.
     */
    public UUID uuid;
    /**
     * Only read back from and written to the stream here.
     */
    public boolean locked = false;
    public PaperStyle paperStyle = PaperStyle.RULED;
    public ViewTransform viewState = new ViewTransform();
    /**
     * Bitmap built by updatePreview from all strokes. drawItems and drawPageContent draw it in
     * place of the individual strokes, and clearItems drops it.
     */
    public BitmapAnnotation preview;
    /**
     * Set by prepareStrokes when it converts a dirty stroke. updatePreview renders only while this
     * is true and resets it, so one conversion produces one preview render.
     */
    public boolean needsRender;
    /**
     * Set in prepareStrokes' finally block, so once it has run (even after an error) later calls
     * return at once. Nothing in this class clears it.
     */
    public boolean finished;
    //是否修改过
    public boolean modified = false;

    /**
     * Selects the horizontal branch of the non-landscape clamping in clampAndSetView. Reported by
     * isHorizontal.
     */
    private boolean horizontal;
    /**
     * Scratch rectangle reused by every draw call. It is reset to the canvas size or to the page
     * view's rectangle, and then passed to items as their drawing bounds.
     */
    private final RectF pageBounds = new RectF();

    /**
     * Holds at most one item. selectItem and clearSelection disable the old entry before replacing
     * it or emptying the list.
     */
    private LinkedList<TransformableShape> selection = new LinkedList<>();
    private ElementFactory factory;
    private float zoomBase = 0;

    /**
     * Builds an empty page with a new id and a new object set from the factory.
     */
    public SignPage(ElementFactory factory) {
        super();
        this.uuid = UUID.randomUUID();
        Log.e("新建", this.uuid.toString());
        this.factory = factory;
        this.objectSet = factory.newSet();
        // Re-applies the default style, scale and view through the setters so that settings
        // mirrors them and applyViewState runs. Every list is still empty here and there is no
        // background.
        setPaperStyle(this.paperStyle);
        setScale(this.scale);
        setViewState(this.viewState);
        modified = true;
    }

    /**
     * Returns a page that keeps the factory, a copy of the object set, the scale and the view
     * offsets. It starts with empty item lists, a new UUID and narrow-ruled paper.
     */
    public static SignPage copy(SignPage page) {
        return new SignPage(page, false);
    }

    /**
     * Only the final objectSet has to be assigned in this constructor. Everything else goes
     * through initFrom.
     */
    private SignPage(SignPage other, boolean copy) {
        this.objectSet = other.objectSet.copy();
        initFrom(other);
    }

    /**
     * Reads a page in the exact order writeTo writes it: version, uuid, object set, paper style
     * ordinal, images, a flag int, locked, scale, text count, strokes, paths, then two trailing
     * ints. Any version other than 1 throws IOException before anything else is read.
     */
    public SignPage(DataInputStream in, ElementFactory factory, File parent,
                    int pageIndex) throws IOException {
        System.out.println("page第二个页面构造方法");
        this.factory = factory;
        int version = in.readInt();
        if (version != 1) {
            throw new IOException("Unknown page version!");
        }
        this.uuid = UUID.fromString(in.readUTF());
        this.objectSet = factory.readSet(in);
        // The stored ordinal indexes PaperStyle.values(), so an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        this.paperStyle = PaperStyle.values()[in.readInt()];
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            // parent is handed to each image as it is read, so an image can resolve its data
            // relative to that directory.
            ImageItem img = new ImageItem(in, parent);
            this.images.add(img);
        }
        // writeTo always writes 0 in this slot, so a stream it produced calls setFlag(true).
        PageFlags.setFlag(in.readInt() == 0);
        Log.e("uuid", uuid.toString());
        this.locked = in.readBoolean();
        this.scale = in.readFloat();
        // 文字条目数量被读出，但条目本身不在这里解析
        count = in.readInt();
        for (int i = 0; i < count; i++) {
        }
        count = in.readInt();
        for (int i = 0; i < count; i++) {
            StrokeItem item = new StrokeItem(in);
            this.strokes.add(item);
        }
        count = in.readInt();
        for (int i = 0; i < count; i++) {
            CubicLoopShape shape = new CubicLoopShape(in);
            this.paths.add(shape);
        }
        // The two trailing ints match the two zeros at the end of writeTo. They are read only to
        // leave the stream positioned after this page.
        in.readInt();
        in.readInt();

        // settings is updated directly instead of through setScale and setPaperStyle, so a freshly
        // loaded page keeps modified false.
        this.settings.setScale(this.scale);
        this.settings.setPaperStyle(paperStyle);
    }

    /**
     * Writes paths into the page, merging consecutive shapes of the same color into one PathObject
     * and starting a new object whenever the color changes. For example, colors A, A, B, A give
     * three objects: [A, A], [B], [A]. Each object is inserted at index countObjects(0), after all
     * existing objects, and contents are regenerated after each insert. An empty list writes
     * nothing.
     */
    private void writePaths(PDFPage page) throws PDFException {
        if (paths.size() > 0) {
            PathObject obj = PathObject.create(page);
            obj.setFillMode(2);
            PDFPath path = PDFPath.create();
            int color = 0;
            for (int i = 0; i < paths.size(); i++) {
                CubicLoopShape item = paths.get(i);
                // The first shape's color seeds the comparison, so the flush branch cannot fire
                // for index 0.
                if (i == 0) {
                    color = item.getColor();
                }
                if (item.getColor() != color) {
                    /**
                     * 颜色变化时，先把当前路径写入页面，再开始新的路径
                     */
                    obj.setPathData(path);
                    obj.setStrokeState(false);
                    PageObjects pageObjects = page.getPageObjects();
                    pageObjects.insertObject(0, pageObjects.countObjects(0), obj);
                    pageObjects.generateContents();

                    obj = PathObject.create(page);
                    obj.setFillMode(2);
                    path = PDFPath.create();
                    color = item.getColor();
                }
                // Coordinates are written as the shape holds them, with an identity matrix, so
                // callers must already have mapped them into page space.
                item.exportToPdf(obj, path, new Matrix());
            }
            // The last color run is flushed here because the loop only flushes when the color
            // changes.
            obj.setPathData(path);
            obj.setStrokeState(false);
            PageObjects pageObjects = page.getPageObjects();
            pageObjects.insertObject(0, pageObjects.countObjects(0), obj);
            pageObjects.generateContents();
        }
    }
    /**
     * Writes each line of a text annotation as its own TextObject. All lines share the font size,
     * the color and a rotation about the annotation's mapped center. Each line is placed at its
     * own mapped line position.
     */
    private void writeTexts(TransformableShape item, PDFPage page, float rotate)throws PDFException{
        TextAnnotation textItem = (TextAnnotation)item;
        List<String> data = textItem.getLines();
        for (int i = 0; i < textItem.getLineCount(); i++) {
            TextObject textObject = TextObject.create(page);
            Font font;
            // With no recorded font file path, a built-in font is requested by name. Otherwise the
            // font is loaded from the file at SignConfig.lastPath. A new font is created for every
            // line.
            if (StringUtils.isEmpty(SignConfig.lastPath)) {
                font = FontManager.create("NotoSansSC", 2, 5, 134);
            } else {
                font = FontManager.createFromFile(FileHandler.create(SignConfig.lastPath, 1), 0, 134);
            }
            TextState state = new TextState();
            state.font = font;
            state.charSpace = 0f;
            state.fontSize = textItem.computeTextSize();
            // Maps the stored center and line positions into the coordinates given to the PDF
            // object.
            Matrix pageMatrix = SignConfig.getPageMatrix(page);

            float[] dxyf = new float[]{
                    textItem.center.viewPoint.x,
                    textItem.center.viewPoint.y
            };
            float[] dyf = new float[]{
                    textItem.linePositions.get(i).x,
                    textItem.linePositions.get(i).y,
            };
            pageMatrix.mapPoints(dxyf);
            pageMatrix.mapPoints(dyf);
            Matrix matrix = new Matrix();
            // The angle is the page rotation minus the annotation's rotation, about the mapped
            // center, so every line turns around the same point. For example, a page rotation of
            // 90 and an item rotation of 30 give a 60 degree turn.
            matrix.postRotate(-textItem.rotation + rotate, dxyf[0], dxyf[1]);

            state.textMatrix = matrix;
            state.textMode = 0;
            state.wordSpace = 0.0f;
            state.x = dyf[0];
            state.y = dyf[1];

            textObject.setTextState(state, false, 0);
            // Going through the hex string keeps an ARGB color with its top bit set positive. For
            // example, 0xFFFF0000 is a negative int, "ffff0000" as hex, and 4294901760 as a long.
            BigInteger color = new BigInteger(Integer.toHexString(textItem.getColor()),
                    16);
            textObject.setFillColor(color.longValue());
            textObject.setString(data.get(i));
            PageObjects objects = page.getPageObjects();
            objects.insertObject(0, objects.countObjects(0), textObject);
            objects.generateContents();
        }
    }
    /**
     * Writes an image annotation as a PDF image object. The bitmap is pre-rotated by the item's
     * own rotation plus a page-rotation angle, then placed in the item's page rectangle. It
     * returns without writing anything when the item has no bitmap.
     */
    private void writeImage(ImageItem item, PDFPage page)throws PDFException{
        ImageObject img = ImageObject.create(page);
        Bitmap bitmap = item.loadBitmap();
        if (bitmap == null) return;
        int pageRotation = page.getRotation();
        float rotate = 0;
        // The page rotation code maps 0, 1, 2, 3 to 0, 270, 180, 90 degrees. This is the reverse
        // of the 90/270 mapping used in writeToPage.
        switch (pageRotation) {
            case 0: {
                rotate = 0f;
                break;
            }
            case 1: {
                rotate = 270f;
                break;
            }
            case 2: {
                rotate = 180f;
                break;
            }
            case 3: {
                rotate = 90f;
                break;
            }
        }
        RectF dest = item.getPageRect();
        Image image = Image.load(bitmap);
        image.loadFrame(0);
        Matrix matrix = new Matrix();
        matrix.setRotate(item.getImageRotation() + rotate);
        // Creates a rotated, filtered copy, so the width and height of a 90 or 270 degree result
        // are swapped.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        img.setBitmap(bitmap, null);
        // Maps the item's rectangle in place into PDF page space.
        SignConfig.getPageMatrix(page).mapRect(dest);
        Matrix bitMatrix = new Matrix();

        // Row-major affine values that scale the image by the rectangle's width and height and
        // translate it to its left and top. For example, left 100, top 200, width 50, height 30
        // place the image from (100, 200) to (150, 230).
        float[] dst = {
                dest.width(),
                0, dest.left,
                0,
                dest.height(),
                dest.top,
                0, 0, 0
        };
        bitMatrix.setValues(dst);
        img.setMatrix(bitMatrix);

        PageObjects objects = page.getPageObjects();
        objects.insertObject(0, objects.countObjects(0), img);
        objects.generateContents();
    }
    /**
     * Turns an image annotation backed by signature data into PDF paths. It reads the JSON file at
     * signDataPath, builds one CubicLoopShape from every point group of every line, and maps each
     * control point into the item's box on the page. Read errors are only printed, and the JSON
     * parse of the empty text then fails. Only JSONException is caught here, so number-format or
     * index errors from malformed groups propagate to the caller.
     */
    private void loadLinesFromFile(ImageItem item, PDFPage page, DV_DocViewer docViewer, int pageIndex) throws PDFException {
        String filepath =item.signDataPath;
        File jsonFile = new File(filepath);
        StringBuffer sb = new StringBuffer();
        try{
            BufferedReader in = new BufferedReader(new FileReader(jsonFile));
            String string;
            while((string=in.readLine())!=null){
                sb.append(string);
            }
            in.close();
        }catch(FileNotFoundException e){
            e.printStackTrace();
            System.out.println("读取文件发生异常:"+e.toString());
        }catch(IOException e){
            e.printStackTrace();
            System.out.println("读取文件发生异常："+e.toString());
        }
        Matrix pageMatrix = SignConfig.getPageMatrix(page);
        try{
            JSONObject jsonObject = new JSONObject(sb.toString());
            JSONArray array = jsonObject.getJSONArray("lineArray");
            String bornSize = jsonObject.optString("bornRectSize");
            // bornRectSize must be "width,height": the size the signature had when it was
            // captured. It is the pivot base for rotation and the divisor for scaling.
            String[] as = bornSize.split(",");

            float width =  Float.parseFloat(as[0]);//单个签名时候的大小
            float height = Float.parseFloat(as[1]);//单个签名时候的大小

            // Scales the captured strokes to the item's target height. For example, a captured
            // height of 100 with a target of 50 gives 0.5.
            float scale = item.getTargetHeight()/height;
            Matrix matrix = new Matrix();
            // Rotates around the center of the captured rectangle, so the signature turns in place
            // before it is scaled.
            matrix.setRotate(item.rotation,width/2,height/2);
            List<CubicLoopShape>list=new LinkedList<>();
            for (int i = 0; i < array.length();i++){
                //通过索引，去取每笔签名数据
                JSONObject jb =  array.optJSONObject(i);
                JSONArray numArray = jb.optJSONArray("gridArray");//每笔采集到的点信息
                String color = jb.optString("color");//每笔线的颜色
                // The color is expected as "0xRRGGBB". For example, "0x1A2B3C" gives red 26, green
                // 43, blue 60, and Color.rgb makes it fully opaque.
                color = color.replace("0x", "");
                String r=color.substring(0,2);//颜色的RGB 转化为十进制
                String g=color.substring(2,4);
                String b=color.substring(4,6);
                int lineColor = Color.rgb(Integer.parseInt(r,16),Integer.parseInt(g,16),Integer.parseInt(b,16));
                /**
                 * 直到这个循环，才找到每一笔的开始点
                 */
                for (int a = 0 ; a < numArray.length() ; a++){
                    List<PointItem> points = new ArrayList<>();
                    String pointGroup = numArray.getString(a);//取每一组点
                    // A group looks like "(x,y)(x,y)...": it is split on ")" and each piece has
                    // its "(" removed before it is split on the comma.
                    String[] split = pointGroup.split("[)]");
                    for (int s = 0 ; s < split.length ; s++){
                        split[s] = split[s].replace("(","");
                        String[] ss = split[s].split(",");
                        PointF point = new PointF();
                        point.x = Float.parseFloat(ss[0]);
                        point.y = Float.parseFloat(ss[1]);
                        PointItem pointItem = new PointItem(point.x,point.y);
                        points.add(pointItem);
                    }
                    // Exactly the first twelve points feed one shape, each rotated by the same
                    // matrix. A group with fewer than twelve points throws
                    // IndexOutOfBoundsException.
                    float x0 = points.get(0).getX();
                    float y0 = points.get(0).getY();
                    float[] floats0 = {x0,y0};
                    matrix.mapPoints(floats0);

                    float x1 = points.get(1).getX();
                    float y1 = points.get(1).getY();
                    float[] floats1 = {x1,y1};
                    matrix.mapPoints(floats1);

                    float x2 = points.get(2).getX();
                    float y2 = points.get(2).getY();
                    float[] floats2 = {x2,y2};
                    matrix.mapPoints(floats2);
                    float x3 = points.get(3).getX();
                    float y3 = points.get(3).getY();
                    float[] floats3 = {x3,y3};
                    matrix.mapPoints(floats3);

                    float x4 = points.get(4).getX();
                    float y4 = points.get(4).getY();
                    float[] floats4 = {x4,y4};
                    matrix.mapPoints(floats4);
                    float x5 = points.get(5).getX();
                    float y5 = points.get(5).getY();
                    float[] floats5 = {x5,y5};
                    matrix.mapPoints(floats5);

                    float x6 = points.get(6).getX();
                    float y6 = points.get(6).getY();
                    float[] floats6 = {x6,y6};
                    matrix.mapPoints(floats6);
                    float x7 = points.get(7).getX();
                    float y7 = points.get(7).getY();
                    float[] floats7 = {x7,y7};
                    matrix.mapPoints(floats7);

                    float x8 = points.get(8).getX();
                    float y8 = points.get(8).getY();
                    float[] floats8 = {x8,y8};
                    matrix.mapPoints(floats8);
                    float x9 = points.get(9).getX();
                    float y9 = points.get(9).getY();
                    float[] floats9 = {x9,y9};
                    matrix.mapPoints(floats9);

                    float x10 = points.get(10).getX();
                    float y10 = points.get(10).getY();
                    float[] floats10 = {x10,y10};
                    matrix.mapPoints(floats10);
                    float x11 = points.get(11).getX();
                    float y11 = points.get(11).getY();
                    float[] floats11 = {x11,y11};
                    matrix.mapPoints(floats11);

                    CubicLoopShape shape = new CubicLoopShape(floats0[0]*scale,floats0[1]*scale,floats1[0]*scale,floats1[1]*scale,floats2[0]*scale,floats2[1]*scale,
                            floats3[0]*scale,floats3[1]*scale,floats4[0]*scale,floats4[1]*scale,floats5[0]*scale,floats5[1]*scale,floats6[0]*scale,floats6[1]*scale,
                            floats7[0]*scale,floats7[1]*scale,floats8[0]*scale,floats8[1]*scale,floats9[0]*scale,floats9[1]*scale,floats10[0]*scale,floats10[1]*scale,floats11[0]*scale,floats11[1]*scale,
                            1,lineColor,1);
                    List<TransformableShape.ControlPoint2> shapePoints = shape.points;
                    // Each control point is treated as an offset from the bottom-left corner of
                    // the item's box in page-view coordinates. The sum is converted back to
                    // document coordinates and then mapped into PDF page space. For example, a
                    // center of (300, 400) with a 120 x 60 box gives a corner of (240, 430).
                    for (TransformableShape.ControlPoint2 controlPoint2 : shapePoints){
                        TransformableShape.ControlPoint2 viewPoint = item.getCenterPoint();
                        float boxLeft = viewPoint.viewPoint.x - item.getBoxWidth()/2;
                        float boxBottom = viewPoint.viewPoint.y +item.getBoxHeight()/2;
                        PointF first = new PointF(boxLeft,boxBottom);
                        PointF last = new PointF(controlPoint2.docX,controlPoint2.docY);
                        docViewer.docToPageViewPoint(pageIndex,first);
                        last.x += first.x;
                        last.y += first.y;
                        docViewer.pageViewToDocPoint(pageIndex,last);
                        float mappedPoint[] = {
                                last.x,
                                last.y,
                        };
                        pageMatrix.mapPoints(mappedPoint);
                        controlPoint2.setPosition(new PointF(mappedPoint[0], mappedPoint[1]),false);
                    }
                    list.add(shape);
                }
            }
            // Any shapes already in paths are written along with these shapes and removed by the
            // clear that follows.
            paths.addAll(list);
            writePaths(page);
            paths.clear();
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Writes every stroke that is not yet exported and has a PDF path as its own PathObject, using
     * its color for both fill and stroke. Contents are regenerated once at the end, and then all
     * strokes are marked exported, so calling this again writes nothing new.
     */
    private void writeStrokes(PDFPage page) throws PDFException {
        PathObject obj;
        // 按颜色分组，每组最多100笔
        Map<Integer, List<List<StrokeItem>>> data = new HashMap<>();
        for (StrokeItem item : strokes) {
            int color = item.color;
            List<List<StrokeItem>> next = data.get(color);
            // When a color's current batch reaches 100 strokes, an empty batch is appended, so 250
            // red strokes give batches of 100, 100 and 50.
            if (next == null) {
                next = new ArrayList<>();
                List<StrokeItem> list = new ArrayList<>();
                list.add(item);
                next.add(list);
            } else {
                List<StrokeItem> list = next.get(next.size() - 1);
                list.add(item);
                if (list.size() >= 100) {
                    next.add(new ArrayList<StrokeItem>());
                }
            }
            data.put(color, next);
        }
        PageObjects objects = page.getPageObjects();
        // Colors come out in HashMap order, so strokes are written grouped by color and keep their
        // original order only within a color.
        for (List<List<StrokeItem>> lists : data.values()) {
            for (List<StrokeItem> list : lists) {
                if (list != null && list.size() > 0) {
                    for (StrokeItem item : list) {
                        if (!item.exported && item.pdfPath != null) {
                            obj = PathObject.create(page);
                            obj.setFillMode(2);
                            obj.setFillColor(item.color);
                            obj.setStrokeColor(item.color);
                            obj.setPathData(item.pdfPath);
                            obj.setStrokeState(false);

                            objects.insertObject(0, objects.countObjects(0), obj);
                        }
                    }
                }
            }
        }
        objects.generateContents();
        for (int i = 0; i < strokes.size(); i++) {
            strokes.get(i).exported = true;
        }
    }



    /**
     * Takes the factory, scale and view offsets from the source page but always sets narrow-ruled
     * paper. setViewState copies values, so the two pages never share a ViewTransform object.
     */
    private void initFrom(SignPage other) {
        this.uuid = UUID.randomUUID();
        this.factory = other.factory;
        setPaperStyle(PaperStyle.NARROWRULED);
        setScale(other.scale);
        setViewState(other.viewState);
        this.modified = true;
    }
    /**
     * Pushes viewState to every item in all five lists and refreshes the background bitmap with
     * it. Every change of offset or scale must end here, or items would draw at the old pan and
     * zoom.
     */
    private void applyViewState()
    {
        for (StrokeItem item : this.strokes) {
            item.setTransform(this.viewState);
        }
        for (TransformableShape item : this.paths) {
            item.setTransform(this.viewState);
        }
        for (ImageItem item : this.images) {
            item.setTransform(this.viewState);
        }
        for (TextAnnotation item : this.texts) {
            item.setTransform(this.viewState);
        }
        for (PickArea item : this.shapes) {
            item.setTransform(this.viewState);
        }
        if (background != null) {
            background.updateBitmap(background.getBitmap(), this.viewState);
        }

    }

    /**
     * Builds one SignInfo per image and then per text, with bounds from computeBounds(bitHeight)
     * and the signer's details. An image with an empty signDataPath gets type 1, otherwise 0. A
     * text with keepSize gets 9, otherwise 2. An exception on one item is printed and skips only
     * that item.
     */
    public List<SignInfo> toSignInfos(float bitHeight, int index, SignUser signer) {
        List<SignInfo> list = new ArrayList<>();
        List<TransformableShape> shapes = new ArrayList<>();
        shapes.addAll(this.images);
        shapes.addAll(this.texts);
        for (TransformableShape item : shapes) {
            try {
                SignInfo info = new SignInfo();
                RectX rect = new RectX();
                if (item instanceof ImageItem) {
                    if (StringUtils.isEmpty(((ImageItem) item).signDataPath)) {
                        info.setType(1);
                    } else {
                        info.setType(0);
                    }
                } else if (item instanceof TextAnnotation) {
                    if (((TextAnnotation) item).keepSize) {
                        info.setType(9);
                    } else {
                        info.setType(2);
                    }
                } else {
                    continue;
                }
                RectF dest = item.computeBounds(bitHeight);
                rect.setX(dest.left);
                rect.setY(dest.top);
                rect.setWidth(dest.right - dest.left);
                rect.setHeight(dest.bottom - dest.top);
                info.setSignPosition(rect);
                info.setDesc(signer.getDesc());
                info.setSignDate(DateUtils.nowString());
                info.setPageNum(index);
                info.setSignerID(signer.getUserId());
                info.setSignerName(signer.getUserName());
                list.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
    //清空元素；
    public void clearItems(){
        this.texts.clear();
        this.images.clear();
        this.paths.clear();
        this.preview = null;
    }


    /**
     * Also copies the value into settings and marks the page modified.
     */
    public void setScale(float scale) {
        this.scale = scale;
        this.modified = true;
        this.settings.setScale(scale);
    }

    /**
     * Writes into the existing viewState object rather than replacing it, so items that hold that
     * same reference see the new values before applyViewState runs.
     */
    public void setViewOffset(float x, float y, float scale) {
        this.viewState.offsetX = x;
        this.viewState.offsetY = y;
        this.viewState.scale = scale;
        applyViewState();
    }
    /**
     * Clamps a requested pan and zoom before applying them. A zoom below fitScale snaps back to
     * zero offsets at fitScale. Otherwise offsets are limited so the zoomed content cannot leave
     * the canvas. Each axis is clamped to the max first and then to the min, so when min is
     * greater than max the min wins. Nothing happens without a canvas or a background.
     */
    public void clampAndSetView(float x, float y, float scale, Canvas canvas) {
        if (canvas == null || background == null) {
            return;
        }
        if (scale < fitScale) {
            setViewOffset(0f, 0f, fitScale);
        } else {
            float limitMinX = 0;
            float limitMaxX = 0;
            float limitMinY = 0;
            float limitMaxY = 0;
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && SignConfig.enabled) {
                // In the landscape branch, z = scale / fitScale and the canvas height is H, so the
                // y limit is H - z·H. For example, H 1000, fitScale 1 and scale 2 give minY -1000
                // and minX -1.
                limitMinX = fitScale - scale;
                limitMinY = canvas.getHeight() - ((scale / fitScale) * canvas.getHeight());
                limitMaxX = 0f;
                limitMaxY = 0f;

                // When the zoomed bitmap is taller than the canvas, maxY moves down by half the
                // gap times z, and minY moves by the same amount. For example, a bitmap height of
                // 800 with z 2 gives maxY -200 and minY -800.
                if ((background.getBitmapHeight() * (scale / fitScale)) > canvas.getHeight()) {
                    limitMaxY = (-((canvas.getHeight() - background.getBitmapHeight()) / 2) * (scale / fitScale));
                    limitMinY -= limitMaxY;
                }

                if (x > limitMaxX) {
                    x = limitMaxX;
                }
                if (x < limitMinX) {
                    x = limitMinX;
                }

                if (y > limitMaxY) {
                    y = limitMaxY;
                }
                if (y < limitMinY) {
                    y = limitMinY;
                }
            } else {
                if (horizontal) {
                    limitMinX = fitScale - scale;
                    limitMinY = canvas.getHeight() - ((scale / fitScale) * canvas.getHeight());
                    limitMaxX = 0f;
                    limitMaxY = 0f;
                    // Once the background is ready, minY lets the bottom of the zoomed bitmap
                    // reach the canvas bottom. For example, -(800·2 - 1000) gives -600. Before
                    // that, the half-gap offset is used without the z factor.
                    if (background != null && background.getBitmapHeight() * (scale / fitScale) > canvas.getHeight()) {
                        if (!background.isReady()) {
                            limitMaxY = -((canvas.getHeight() - background.getBitmapHeight()) / 2);
                            limitMinY -= limitMaxY;
                        } else {
                            if (background.isReady()) {
                                limitMinY = -(background.getBitmapHeight() * (scale / fitScale) - canvas.getHeight());
                            }
                        }
                    }
                } else {
                    // In portrait, the limits come from the canvas width and height. A bitmap
                    // wider than the canvas shifts maxX by half the gap. For example, W 1000,
                    // bitmap width 900 and z 2 give maxX -50 and minX -950.
                    limitMinX = canvas.getWidth() - ((scale / fitScale) * canvas.getWidth());
                    limitMinY = canvas.getHeight() - ((scale / fitScale) * canvas.getHeight());
                    limitMaxX = 0f;
                    limitMaxY = 0f;
                    if (background != null && background.getBitmapWidth() * (scale / fitScale) > canvas.getWidth()) {
                        limitMaxX = (-((canvas.getWidth() - background.getBitmapWidth()) / 2));
                        limitMinX -= limitMaxX;
                    }
                }
                if (x > limitMaxX) {
                    x = limitMaxX;
                }
                if (x < limitMinX) {
                    x = limitMinX;
                }
                if (y > limitMaxY) {
                    y = limitMaxY;
                }
                if (y < limitMinY) {
                    y = limitMinY;
                }
            }
            setViewOffset(x, y, scale);
        }

    }
    /**
     * Exports every non-null stroke to the given page. A null document does nothing, and a
     * PDFException is only printed. Unlike writeStrokes, this does not set the exported flags.
     */
    public void applyStrokes(int pageIndex, PDFDocument document) {
        try {
            if (document == null) {
                return;
            }
            PDFPage page = document.getPage(pageIndex);
            for (StrokeItem strokeItem : strokes) {
                if (strokeItem != null) {
                    strokeItem.exportTo(page);
                }
            }

        } catch (PDFException e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is stored first so that a background created by this call receives it. The view
     * listener is updated and the bitmap is not reset.
     */
    public void setBackgroundWithContext(Bitmap background, int realHeight, Context application) {
        context = application;
        updateBackground(background, realHeight, false, true);
    }

    /**
     * Leaves context unchanged, so a first call creates the background with whatever context is
     * set at that point.
     */
    public void setBackground(Bitmap bitmap, int realHeight, boolean resetBitmap){
        updateBackground(bitmap,realHeight,resetBitmap,false);
    }

    /**
     * The first call creates the background from the current view state and realHeight. Later
     * calls only swap the bitmap, and realHeight is not passed on.
     */
    public void updateBackground(Bitmap background, int realHeight, boolean resetBitmap, boolean updateViewListener) {
        if (this.background == null) {
            this.background = new PdfPageBackground(background, getViewState(), realHeight, context);
        } else {
            this.background.setBitmap(background, getViewState(), resetBitmap, updateViewListener);
        }
        this.modified = true;
    }


    /**
     * Draws images and strokes over the whole canvas, oldest first. Texts are added to the list
     * and sorted but not drawn. Each image gets fitScale as its scale before drawing. Items whose
     * bounds are entirely off the canvas are skipped.
     */
    public void drawStrokes(Canvas canvas){
        pageBounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.save();
        List<Annotation> list = new ArrayList<>();
        list.addAll(images);
        list.addAll(strokes);
        list.addAll(texts);
        // Orders by creation time in milliseconds. Collections.sort is stable, so items with equal
        // times keep the order images, strokes, texts.
        Collections.sort(list, new Comparator<Annotation>() {
            @Override
            public int compare(Annotation lhs, Annotation rhs) {
                Date dl = lhs.getCreatedTime();
                Date dr = rhs.getCreatedTime();
                if (dl.getTime() > dr.getTime()) {
                    return 1;
                } else if (dl.getTime() < dr.getTime()) {
                    return -1;
                }
                return 0;
            }
        });
        for (Annotation item : list) {
            if (item.type == Annotation.ItemType.IMAGE) {
                TransformableShape shape = (TransformableShape)item;
                if (!canvas.quickReject(shape.getBounds(), Canvas.EdgeType.AA)) {   // 注意这里使用了快速拒绝功能
                     shape.scale = fitScale;
                    shape.draw(canvas, pageBounds);
                }
            } else if (item.type == Annotation.ItemType.FOUNTAINPEN) {
                StrokeItem stroke = (StrokeItem)item;
                if (!canvas.quickReject(stroke.getBounds(), Canvas.EdgeType.AA)) {
                    stroke.draw(canvas, pageBounds);
                }
            }
        }
        canvas.restore();
    }

    /**
     * Draws images, strokes and texts inside the page view's rectangle, oldest first. Images and
     * texts get the page view assigned before their bounds are read.
     */
    public void drawAll(Canvas canvas,DV_PageView pageView) {
        pageBounds.set(pageView.mRect.left,pageView.mRect.top,pageView.mRect.right,pageView.mRect.bottom);
        canvas.save();
        List<Annotation> list = new ArrayList<>();
        list.addAll(images);
        list.addAll(strokes);
        list.addAll(texts);
        Collections.sort(list, new Comparator<Annotation>() {
            @Override
            public int compare(Annotation lhs, Annotation rhs) {
                Date dl = lhs.getCreatedTime();
                Date dr = rhs.getCreatedTime();
                if (dl.getTime() > dr.getTime()) {
                    return 1;
                } else if (dl.getTime() < dr.getTime()) {
                    return -1;
                }
                return 0;
            }
        });
        for (Annotation item : list) {
            if (item.type == Annotation.ItemType.IMAGE) {
                TransformableShape shape = (TransformableShape)item;
                shape.pageView = pageView;
                if (!canvas.quickReject(shape.getBounds(), Canvas.EdgeType.AA)) {   // 注意这里使用了快速拒绝功能
                    shape.draw(canvas, pageBounds);
                }
            } else if (item.type == Annotation.ItemType.FOUNTAINPEN) {
                StrokeItem stroke = (StrokeItem)item;
                if (!canvas.quickReject(stroke.getBounds(), Canvas.EdgeType.AA)) {
                    stroke.draw(canvas, pageBounds);
                }
            } else if (item.type == Annotation.ItemType.TEXT) {
                TextAnnotation stroke = (TextAnnotation)item;
                stroke.pageView = pageView;
                if (!canvas.quickReject(stroke.getBounds(), Canvas.EdgeType.AA)) {
                    stroke.draw(canvas, pageBounds);
                }
            }
        }
        canvas.restore();
    }

    /**
     * Repaints only the given region. It clips to the rectangle, clears it to transparent with
     * CLEAR mode, then redraws each item whose bounds intersect it. With a null pageView,
     * pageBounds keeps its value from the previous draw.
     */
    public void drawInRect(Canvas canvas,DV_PageView pageView, RectF rect) {
        if (pageView != null) {
            pageBounds.set(pageView.mRect.left,pageView.mRect.top,pageView.mRect.right,pageView.mRect.bottom);
        }

        canvas.save();
        canvas.clipRect(rect);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        List<Annotation> list = new ArrayList<>();
        list.addAll(images);
        list.addAll(strokes);
        list.addAll(texts);
        Collections.sort(list, new Comparator<Annotation>() {
            @Override
            public int compare(Annotation lhs, Annotation rhs) {
                Date dl = lhs.getCreatedTime();
                Date dr = rhs.getCreatedTime();
                if (dl.getTime() > dr.getTime()) {
                    return 1;
                } else if (dl.getTime() < dr.getTime()) {
                    return -1;
                }
                return 0;
            }
        });
        for (Annotation item : list) {
            if (item.type == Annotation.ItemType.IMAGE) {
                TransformableShape shape = (TransformableShape)item;
                shape.pageView = pageView;
                RectF check = shape.getBounds();
                if (check.intersects(rect.left, rect.top, rect.right, rect.bottom)) {
                    shape.draw(canvas, pageBounds);
                }
            } else if (item.type == Annotation.ItemType.FOUNTAINPEN) {
                StrokeItem stroke = (StrokeItem)item;
                if (stroke.getBounds().intersects(rect.left, rect.top, rect.right, rect.bottom)) {
                    stroke.draw(canvas, pageBounds);
                }
            } else if (item.type == Annotation.ItemType.TEXT) {
                TextAnnotation textItem = (TextAnnotation)item;
                textItem.pageView = pageView;
                TextAnnotation stroke = (TextAnnotation)item;
                if (stroke.getBounds().intersects(rect.left, rect.top, rect.right, rect.bottom)) {
                    stroke.draw(canvas, pageBounds);
                }
            }
        }
        canvas.restore();
    }


    /*需要写入到签章页面里面*/
    public void writeToPage(PDFPage page,DV_DocViewer docViewer, int pageIndex) throws PDFException {
        int pageRotation = page.getRotation();
        float rotate = 0;
        // Page rotation codes map 0, 1, 2, 3 to 0, 90, 180, 270 degrees. Texts receive this angle.
        switch (pageRotation) {
            case 0: {
                rotate = 0f;
                break;
            }
            case 1: {
                rotate = 90f;
                break;
            }
            case 2: {
                rotate = 180f;
                break;
            }
            case 3: {
                rotate = 270f;
                break;
            }
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(rotate, page.getSize().getWidth() / 2f, page.getSize().getHeight() / 2f);
        List<TransformableShape> list = new ArrayList<>();
        list.addAll(this.texts);
        list.addAll(this.images);
        for (TransformableShape item : list) {
            if (item instanceof ImageItem) {
                ImageItem image = (ImageItem)item;
                // An image without signature data is written as a bitmap. Otherwise its stroke
                // data file is turned into vector paths.
                if (StringUtils.isEmpty(image.signDataPath)) {
                    writeImage(image, page);
                }else{
                    loadLinesFromFile(image,page,docViewer,pageIndex);
                }
            } else if (item instanceof TextAnnotation) {
                writeTexts(item,page,rotate);
            }
        }
        writeStrokes(page);

        //开始删除每页的笔迹数据。
        clearStrokes();
        clearItems();
    }

    /**
     * Copies the three fields into this page's own viewState, keeping its identity, and then
     * reapplies it to all items.
     */
    public void setViewState(ViewTransform other) {
        this.viewState.offsetX = other.offsetX;
        this.viewState.offsetY = other.offsetY;
        this.viewState.scale = other.scale;
        applyViewState();
    }

    /**
     * Draws nothing itself. It clamps the given offsets and scale against the canvas and applies
     * them.
     */
    public void drawWithViewState(ViewTransform viewState, Canvas canvas) {
        clampAndSetView(viewState.offsetX, viewState.offsetY, viewState.scale, canvas);
    }

    /**
     * Also mirrors the style into settings and marks the page modified.
     */
    public void setPaperStyle(PaperStyle paperStyle) {
        this.paperStyle = paperStyle;
        this.modified = true;
        this.settings.setPaperStyle(paperStyle);
    }

    /**
     * Makes item the only selection. It disables the previous selection and enables item, which
     * must not be null.
     */
    public void selectItem(TransformableShape item) {
        if (selection != null && selection.size() > 0) {
            selection.get(0).setEnabled(false);
        }
        System.out.println("设置选中点了");
        selection.clear();
        item.setEnabled(true);
        this.selection.add(item);
    }


    /**
     * New items get the current view state, so they match the page's present pan and zoom. The
     * same holds for the other add methods.
     */
    public void addText(TextAnnotation item) {
        texts.add(item);
        item.setTransform(getViewState());
        this.modified = true;
    }

    public void addImage(ImageItem item) {
        System.out.println("走page里面添加图片了");
        images.add(item);
        item.setTransform(getViewState());
        this.modified = true;
    }

    public void addPath(CubicLoopShape item) {

        paths.add(item);
        item.setTransform(getViewState());
        this.modified = true;
    }

    public void addShape(PickArea item) {
        shapes.add(item);
        item.setTransform(getViewState());
        this.modified = true;
    }

    /**
     * A null stroke is ignored, and then modified is not set.
     */
    public void addStroke(StrokeItem item) {
        if (item != null) {
            strokes.add(item);
            item.setTransform(getViewState());
            this.modified = true;
        }
    }

    /**
     * After removing the stroke, redraws only its old bounds, so the area is cleared and the items
     * under it are painted again.
     */
    public void eraseStroke (StrokeItem stroke, Canvas canvas,DV_PageView pageView) {
        strokes.remove(stroke);
        this.modified = true;
        drawInRect(canvas,pageView, stroke.getBounds());
    }


    /**
     * Runs once per page. For each dirty stroke, it converts every point from document to
     * page-view to doc-viewer coordinates and stores them as the stroke's points. xs and ys hold
     * those coordinates divided by the stroke's ratio: with a ratio of 2, (400, 600) gives 200 and
     * 300. It then sets the view thickness and exports the stroke. finished is set even on error
     * or with a null document.
     */
    public void prepareStrokes(DV_PageView view, PDFDocument document) {
        try {
            if (this.finished) {
                return;
            }
            if (document != null) {
                PDFPage page = document.getPage(view.getPageIndex());
                for (StrokeItem item : strokes) {
                    if (item.dirty) {
                        item.dirty = false;
                        // Signals updatePreview that the stroke data changed and a new preview is
                        // needed.
                        needsRender = true;
                        List<PointF> points = item.getPoints();
                        List<PointF> datas = new ArrayList<>();
                        List<Float> xx = new ArrayList<Float>();
                        List<Float> yy = new ArrayList<Float>();
                        PointF point = null;
                        if (points != null) {
                            for (int j = 0; j < points.size(); j++) {
                                point = new PointF(points.get(j).x, points.get(j).y);
                                view.docToPageViewPoint(point);
                                view.pageViewToDocViewerPoint(point);
                                datas.add(point);
                                xx.add(point.x / item.ratio);
                                yy.add(point.y / item.ratio);

                            }
                            item.setPoints(datas);
                            item.viewWidth = view.docToPageViewThickness(item.docWidth);
                            item.xs = xx;
                            item.ys = yy;
                            item.exportTo(page);
                        }
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }finally {
            this.finished = true;
        }
    }

    /**
     * Writes the binary layout read by the stream constructor, field by field in the same order,
     * with version 1.
     */
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(1);
        out.writeUTF(uuid.toString());
        objectSet.write(out);
        out.writeInt(paperStyle.ordinal());
        out.writeInt(images.size());
        for (ImageItem item : images) {
            item.write(out);
        }
        // A fixed 0 in the flag slot that the reader passes to PageFlags.
        out.writeInt(0);
        out.writeBoolean(locked);
        out.writeFloat(scale);
        out.writeInt(texts.size());
        for (TextAnnotation item : texts) {
            item.write(out);
        }
        out.writeInt(strokes.size());
        for (StrokeItem item : strokes) {
            item.write(out);
        }
        out.writeInt(paths.size());
        for (CubicLoopShape item : paths) {
            item.write(out);
        }
        // Two trailing zeros, read and discarded by the stream constructor.
        out.writeInt(0);
        out.writeInt(0);
    }


    /**
     * Renders all strokes into a half-size preview bitmap taken from the pool. When there are no
     * strokes, or no stroke has points, preview becomes null and the method returns false. A null
     * view or pool, or no pending render, returns false and leaves preview as it is. This call
     * replaces each stroke's points and draw width with preview-bitmap values.
     */
    public boolean updatePreview(DV_PageView pageView, BitmapPool pageSize) {
        if (strokes.size() == 0) {
            preview = null;
            return false;
        }
        boolean hasValidPoints = false;
        for (StrokeItem stroke : strokes) {
            if (stroke.getPoints() != null) {
                hasValidPoints = true;
                break;
            }
        }
        if (!hasValidPoints) {
            preview = null;
            return false;
        }

        if (pageView == null) {
            return false;
        }
        if (pageSize == null) {
            return false;
        }
        if (!needsRender) {
            return false;
        }
        needsRender = false;
        // The bitmap is half the matched page size. For example, 1200 x 1600 gives 600 x 800, so
        // points and widths below are halved as well.
        Bitmap bitmap = pageSize.get(pageView.getMatchPageSize().x/2,
                pageView.getMatchPageSize().y/2, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        // Starts 100,000,000,000 ms before now and moves forward to the newest stroke time later
        // than that.
        Date d = new Date(System.currentTimeMillis() - 100000000000L);
        boolean hasPoints = false;
        for (StrokeItem item : strokes) {
            Date createdTime = item.getCreatedTime();
            if (createdTime.after(d)) {
                d = createdTime;
            }
            PointF point = null;
            List<PointF> points = item.getPoints();
            List<PointF> datas = new ArrayList<>();
            if (points != null) {
                for (int j = 0; j < points.size(); j++) {
                    point = new PointF(points.get(j).x / 1f, points.get(j).y / 1f);
                    pageView.docToPageViewInitPoint(point);
                    // A page-view point at (300, 500) lands at (150, 250) in the half-size bitmap.
                    point.x /= 2f;
                    point.y /= 2f;
                    datas.add(point);
                }
                item.setPoints(datas);
                item.setDrawWidth(pageView.docToPageViewInitThickness(item.docWidth) / 2);
                hasPoints = true;
                RectF b = new RectF();
                b.set(0, 0, canvas.getWidth(), canvas.getHeight());
                item.draw(canvas, b);
            }
        }
        // Every stroke and the preview get the newest time, so the preview sorts together with the
        // latest stroke among images and texts.
        for (StrokeItem item : strokes) {
            item.setCreatedTime(d);
        }
        if (hasPoints) {
            preview = new BitmapAnnotation(bitmap, new Rect());
            preview.setCreatedTime(d);
        }
        return true;
    }
    /**
     * Builds one SignInfo of type 3 covering the bounding box of all stroke points, with y flipped
     * as bitHeight - y. For example, bitHeight 1000 and points (10, 100) and (50, 300) give x 10,
     * y 700, width 40, height 200. Returns null when there are no strokes.
     */
    public SignInfo buildSignInfo(float bitHeight, int index, SignUser signer) {
        float left = Float.MAX_VALUE;
        float top = Float.MAX_VALUE;
        float right = 0;
        float bottom = 0;
        SignInfo info = null;
        List<StrokeItem> strokeItems = this.strokes;
        if (strokeItems.size() > 0) {
            for (StrokeItem stroke : strokeItems) {
                List<PointF> pointFs = stroke.getPoints();
                for (PointF point : pointFs) {
                    float xx = point.x;
                    float yy = bitHeight - point.y;
                    if (xx < left) left = xx;
                    if (yy < top) top = yy;
                    if (xx > right) right = xx;
                    yy = bitHeight - point.y;
                    if (yy > bottom) bottom = yy;
                }
            }
            info = new SignInfo();
            info.setType(3);
            RectX rect = new RectX();
            rect.setX(left);
            rect.setY(top);
            rect.setWidth(right - left);
            rect.setHeight(bottom - top);
            info.setSignPosition(rect);
            info.setDesc(signer.getDesc());
            info.setSignDate(DateUtils.nowString());
            info.setPageNum(index);
            info.setSignerID(signer.getUserId());
            info.setSignerName(signer.getUserName());
        }
        return info;
    }
    public void clearStrokes() {
        if (strokes != null) {
            strokes.clear();
        }
    }
    /**
     * Required before clampAndSetView, which uses this value as the zoom floor and the ratio base.
     */
    public void setFitScale(float scale) {
        fitScale = scale;
    }

    /**
     * Draws the preview at the canvas origin, followed by copies of every image and text drawn
     * with their rotation, oldest first. Strokes appear only through the preview.
     */
    public void drawItems(Canvas canvas,DV_PageView pageView) {
        List<Annotation> list = new ArrayList<>();
        if (preview != null) {
            list.add(preview);
        }
        for (ImageItem image : images) {
            list.add(image.copy());
        }
        for (TextAnnotation image : texts) {
            list.add(image.copy());
        }
        Collections.sort(list, new Comparator<Annotation>() {
            @Override
            public int compare(Annotation lhs, Annotation rhs) {
                Date dl = lhs.getCreatedTime();
                Date dr = rhs.getCreatedTime();
                if (dl.getTime() > dr.getTime()) {
                    return 1;
                } else if (dl.getTime() < dr.getTime()) {
                    return -1;
                }
                return 0;
            }
        });
        for (Annotation item : list) {
            if (item.type == Annotation.ItemType.IMAGE) {
                ImageItem image = (ImageItem)item;
                image.pageView = pageView;
                image.drawRotated(canvas);
            }else if (item.type == Annotation.ItemType.BEZIER2IMAGE) {
                BitmapAnnotation image = (BitmapAnnotation)item;
                canvas.drawBitmap(image.getBitmap(),0,0,null);
            }else if(item.type == Annotation.ItemType.TEXT){
                TextAnnotation textItem = (TextAnnotation)item;
                textItem.pageView = pageView;
                textItem.drawRotated(canvas);
            }
        }
    }

    /**
     * Removes by equality and marks the page modified even when the item was not present.
     * removeImage works the same way.
     */
    public void removeText(TextAnnotation item) {
        System.out.println("走page里面的删除了");
        texts.remove(item);
        this.modified = true;
    }

    public void removeImage(ImageItem item) {
        images.remove(item);
        this.modified = true;
    }

    /**
     * Disables the selected item, if any, and then empties the selection.
     */
    public void clearSelection()
    {
        if (selection != null && selection.size() > 0) {
            selection.get(0).setEnabled(false);
        }
        selection.clear();
    }

    /**
     * Draws images, texts and the stroke preview in the page view's rectangle, oldest first.
     * Images and texts fully outside the canvas clip are skipped.
     */
    public void drawPageContent(Canvas canvas, DV_PageView pageView) {
        pageBounds.set(pageView.mRect.left,pageView.mRect.top,pageView.mRect.right,pageView.mRect.bottom);
        canvas.save();
        List<Annotation> list = new ArrayList<>();
        list.addAll(images);
        list.addAll(texts);
        if (preview != null) {
            list.add(preview);
        }
        Collections.sort(list, new Comparator<Annotation>() {
            @Override
            public int compare(Annotation lhs, Annotation rhs) {
                Date dl = lhs.getCreatedTime();
                Date dr = rhs.getCreatedTime();
                if (dl.getTime() > dr.getTime()) {
                    return 1;
                } else if (dl.getTime() < dr.getTime()) {
                    return -1;
                }
                return 0;
            }
        });
        for (Annotation item : list) {
            if (item.type == Annotation.ItemType.IMAGE) {
                TransformableShape shape = (TransformableShape)item;
                shape.pageView = pageView;
                if (!canvas.quickReject(shape.getBounds(), Canvas.EdgeType.AA)) {   // 注意这里使用了快速拒绝功能
                    shape.draw(canvas, pageBounds);
                }
            }
            else if (item.type == Annotation.ItemType.BEZIER2IMAGE) {
                BitmapAnnotation image = (BitmapAnnotation)item;
                image.drawImage(canvas);
            }
            else if(item.type == Annotation.ItemType.TEXT) {
                TextAnnotation textItem = (TextAnnotation)item;
                textItem.pageView = pageView;
                if (!canvas.quickReject(textItem.getBounds(), Canvas.EdgeType.AA)) {   // 注意这里使用了快速拒绝功能
                    textItem.draw(canvas, pageBounds);
                }
            }
        }
        canvas.restore();
    }

    public float getScale() {
        return scale;
    }

    /**
     * Returns image ids in the order of the images list.
     */
    public LinkedList<UUID> getImageIds() {
        LinkedList<UUID> list = new LinkedList<>();
        for (ImageItem item : images) {
            list.add(item.getUuid());
        }
        return list;
    }

    /**
     * Returns the live list, so changes made by the caller affect the selection directly.
     */
    public LinkedList<TransformableShape> getSelection() {
        return selection;
    }

    public float getFitScale() {
        return fitScale;
    }

    /** The page's rectangle in view coordinates (its PDF background), or the last drawn bounds. */
    public RectF getRect() {
        return background != null ? background.getBounds() : pageBounds;
    }

    /** The page's paper settings (scale and style). */
    public PaperState getPageInfo() {
        return settings;
    }

    public PdfPageBackground getBackground() {
        return background;
    }

    /**
     * Returns the live rectangle, which each draw call overwrites.
     */
    public RectF getPageBounds() {
        return pageBounds;
    }

    public LinkedList<StrokeItem> getStrokes() {
        return strokes;
    }

    /**
     * Counts texts without keepSize: the ones toSignInfos reports as type 2.
     */
    public int countPendingTexts() {
        int n = 0;
        for (TextAnnotation item : texts) {
            if (!item.keepSize) n++;
        }
        return n;
    }

    public ViewTransform getViewState() {
        return viewState;
    }

    public UUID getUuid() {
        return uuid;
    }

    /**
     * Considers texts, images and strokes but not paths. isEmpty also checks paths, and neither
     * method looks at picked areas.
     */
    public boolean hasItems() {
        return texts.size() > 0 || images.size() > 0 || strokes.size() > 0;
    }

    public boolean isEmpty() {
        return strokes.isEmpty() && paths.isEmpty() && images.isEmpty() && texts.isEmpty();
    }

    public boolean isModified() {
        return modified;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    /**
     * The only method that resets the flag, typically after the page has been saved.
     */
    public void clearModified() {
        this.modified = false;
    }
    public void markModified() {
        this.modified = true;
    }
}
