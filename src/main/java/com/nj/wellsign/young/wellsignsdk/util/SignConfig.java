/*
 * Holds process-wide mutable state for signing and document viewing in public static fields:
 * current file and user, page jump, zoom levels, log text and view geometry. Any code can read or
 * change these fields directly. The helpers derive a page matrix from a PDF page, cache the screen
 * centre, record recent files and throttle updates to every third frame.
 */
package com.nj.wellsign.young.wellsignsdk.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFPage;
import com.nj.wellsign.young.wellsignsdk.bean.SignUser;
import com.nj.wellsign.young.wellsignsdk.bean.TextDefaultShowInfo;
import com.nj.wellsign.young.wellsignsdk.entrance.SignObjectPositionCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SignConfig {
    public static boolean enabled = true;

    public static float viewScale;
    public static float pageScale;

    public static boolean autoSave; // 自动保存标志

    public static List<String> recentFiles = new ArrayList<>();  //最近
    public static String lastPath;//上次文件选择路径

    public static String currentFile; //全路径
    public static boolean pageIndexFlag = false;//on jump... 跳转页
    public static int pageIndex = 0; //当前跳转到第几页
    public static int thickness = 3;

    public static DecimalFormat decimalFormat = new DecimalFormat("##0.0000");

    //工作目录
    public static final String WORK_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wellsign";
    /**
     * Initial capacity of 16 only, with no upper limit.
     */
    public static List<String> pendingFiles = new ArrayList<>(16); //待处理队列

    //开启时每3帧处理一次
    public static boolean throttleActive = true;
    public static boolean throttleEnabled;
    public static long frameCounter;

    public static SignUser currentUser;
    public static boolean hasChanges;

    public static boolean signMode;
    public static String constant; // 显示器日志里的标记
    public static boolean pageLoaded; // 页面载入中：文本框不画旋转图标
    public static TextDefaultShowInfo defaultTextInfo;
    public static String signImagePath, signStamp, signerName, signNote, signDate;

    public static SignObjectPositionCallback positionCallback;
    public static String currentPath;

    public static StringBuilder logBuilder = new StringBuilder();

    //放大系数序列
    public static float[] zoomLevels = {4.0f, 6.0F, 10.5f, 18.0f, 25.5f, 33.0F, 40.5f, 48.0F, 50.2F, 53.5f};
    public static PointF centerPoint = new PointF();

    public static RectF visibleRect = new RectF();
    public static String pendingText = "";


    /**
     * A null page or a PDFException yields an identity matrix, so callers always get a non-null
     * Matrix. Page width and height are truncated to int.
     */
    public static Matrix getPageMatrix(PDFPage pdfPage) {

        if (pdfPage == null) {
            return new Matrix();
        }
        Matrix matrix = null;
        try {
            int pageW = (int) pdfPage.getSize().getWidth();
            int pageH = (int) pdfPage.getSize().getHeight();
            // top is pageH and bottom is 0, so this rectangle runs with y flipped, bottom-up.
            Rect pdfRect = new Rect(0, pageH, pageW, 0);
            int rotation = pdfPage.getRotation();
            Rect convertRect = pdfRect;
            //旋转90或270度时宽高互换
            if (rotation == 1 || rotation == 3) {
                convertRect = new Rect(pageW, 0, 0, pageH);
            }
            matrix = pdfPage.transformDeviceToPage(convertRect, pdfPage.getBox(0), pdfPage.getRotation());
        } catch (PDFException e) {
            e.printStackTrace();
            matrix = new Matrix();
        }
        return matrix;
    }

    //获取中心点的算法
    public static PointF getCenterPoint(Context context) {
        // The centre is computed lazily from display pixels when either coordinate is 0. A
        // 1080x1920 screen gives (540, 960).
        if (centerPoint.x == 0 || centerPoint.y == 0) {
            //中心点的值   屏幕的 高宽 一半， 正中心
            centerPoint = new PointF(context.getResources().getDisplayMetrics().widthPixels / 2f,
                    context.getResources().getDisplayMetrics().heightPixels / 2f);
        }
        // A copy is returned, so callers cannot change the cached point.
        return new PointF(centerPoint.x, centerPoint.y);
    }

    //最近 加入
    public static void addRecentFile(String path) {
        // Duplicates are appended again and the list has no size limit.
        SignConfig.currentPath = path;
        SignConfig.recentFiles.add(path);
    }

    public static boolean shouldUpdate() {
        // frameCounter is incremented on every call, even when throttling is off. With both flags
        // true, calls 1, 2 and 3 give false, false, true. If either flag is false, the result is
        // always true.
        return (++SignConfig.frameCounter % 3 == 0) || !SignConfig.throttleActive || !SignConfig.throttleEnabled;
    }

}
