/*
 * Converts whiteboard lines between on-screen strokes and LineMessage form. toLineMessage scales
 * pixel points to a 0–1000 grid and marks the first and last points, while handleLineMessage
 * rebuilds incoming lines that arrive whole or in pieces, caching unfinished ones in pendingLines
 * by seq. buildStroke scales points back to this view's size before each finished stroke goes to
 * paletteView.
 */
package app.whiteboard;

import app.permission.ListUtils;

import android.graphics.Color;
import android.graphics.Point;
import android.log.L;
import android.util.LongSparseArray;

import androidx.annotation.Nullable;

import com.valvirex.sdk.model.LineMessage;
import com.jalrovik.uisdk.annotation.PaletteView;

public class PalettePresenter {

    //绘制线条使用相对像素，按照1000相对宽高
    private final int BASE = 1000;


    public PaletteView paletteView;
    public boolean enabled = false;
    /**
     * Unfinished lines keyed by seq: later pieces append points to the cached head message, and
     * the entry is removed when the end arrives, which frees that seq.
     */
    public LongSparseArray<LineMessage> pendingLines;


    public PalettePresenter(PaletteView paletteView) {
        this.paletteView = paletteView;
        pendingLines = new LongSparseArray<>();
    }


    /**
     * Routes on the first point's width, which is positive for a head, negative for a continuation
     * and zero for an end, and on whether the last point's width is 0, which marks the end. Pieces
     * with no cached head are logged and dropped.
     */
    public void handleLineMessage(LineMessage message) {
        if (message == null || ListUtils.isEmpty(message.getP())) {
            L.i("PalettePresenter", "message is null or point is empty!");
            return;
        }

        LineMessage preLine  = pendingLines.get(message.getSeq());

        if (message.getP().get(0).getW() > 0) {
            LineMessage.PointInfo lastPoint = message.getP().get(message.getP().size()-1);
            // A last-point width of 0 in two or more points means head and end share one message,
            // e.g. widths [3, …, 0]; such a line is drawn at once and never cached.
            if (message.getP().size() >=2 && lastPoint.getW() == 0) {//head and foot
                LineStroke lineStroke = buildStroke(message);
                paletteView.addRemoteLine(lineStroke);
            } else {//already first message
                if (preLine == null) {//local cache not have
                    pendingLines.put(message.getSeq(), message);
                } else {//error handle
                    L.i("PalettePresenter", "receive repeat line head , seq:" + message.getSeq());
                }
            }

        } else if (message.getP().get(0).getW() < 0) {

            LineMessage.PointInfo lastPoint = message.getP().get(message.getP().size()-1);
            if (message.getP().size() >=2 && lastPoint.getW() == 0) {
                if (preLine != null) {
                    //线条结束，组合余下部分
                    preLine.getP().addAll(message.getP());
                    // preLine was looked up by this seq, so only the id test can fail; when the
                    // ids match, the tail's cid replaces the head's.
                    if (message.getSeq() == preLine.getSeq() && message.getId().equals(preLine.getId())) {
                        preLine.setCid(message.getCid());
                    }

                    LineStroke stroke = buildStroke(preLine);
                    paletteView.addRemoteLine(stroke);
                    pendingLines.remove(message.getSeq());

                } else {//not first message
                    L.i("PalettePresenter", "receive not head foot line, seq:" + message.getSeq());
                }

            } else {

                if (preLine != null) {
                    //线条中间部分
                    preLine.getP().addAll(message.getP());

                } else {//not first message
                    L.i("PalettePresenter", "receive not head middle line, seq:" + message.getSeq());
                }
            }


        } else {
            // A zero first width counts as an end piece without any check on the last point or on
            // the point count.
            if (preLine != null) {
                //线条结束，组合余下部分
                preLine.getP().addAll(message.getP());
                LineStroke stroke = buildStroke(preLine);
                paletteView.addRemoteLine(stroke);
                pendingLines.remove(message.getSeq());
            } else {//not first message
                L.i("PalettePresenter", "receive not head foot line, seq:" + message.getSeq());
            }
        }
    }

    /**
     * Drops the color's alpha and appends one chosen by width, matching setPenStyle: 30 (eraser)
     * gives 00, 18 (translucent) gives 80 and any other width gives ff. Example: 0xFF181818 at
     * width 3 formats as ff181818 and returns #181818ff.
     */
    public final String toHexColor(int color, int width) {
        String colorString = String.format("%08x", color);
        if (color == 0) {
            colorString = "00000000";
        }

        if (width == 30) {

            return "#" + colorString.substring(2)+"00";
        }

        if (width == 18) {
            return "#" + colorString.substring(2)+"80";
        }
        return "#" + colorString.substring(2)+"ff";
    }

    public LineMessage toLineMessage(LineStroke lineStroke) {
        //生成线条消息
        LineMessage lineMessage = new LineMessage();
        lineMessage.setType(1);
        lineMessage.setCid(lineStroke.cid);
        // In a one-point stroke the single point gets the color and width, then width 0.
        for (int i = 0 ; i < lineStroke.points.size(); i++) {
            Point point = lineStroke.points.get(i);
            LineMessage.PointInfo pointInfo = new LineMessage.PointInfo();
            // Example: x = 960 in a 1920-pixel-wide view becomes (int)(960*1000f/1920) = 500; the
            // cast truncates.
            pointInfo.setX((int)(point.x*(float)BASE/paletteView.getWidth()));
            pointInfo.setY((int)(point.y*(float)BASE/paletteView.getHeight()));
            //线条第一个点携带自身信息和画笔信息，后续线条多个点不携带，最后一个点携带画笔消失信息，表示画笔抬起
            if (i == 0) {
                pointInfo.setC(toHexColor(lineStroke.color, lineStroke.width));
                pointInfo.setW(lineStroke.width);
            }

            if (i == lineStroke.points.size()-1) {
                pointInfo.setW(0);
            }

            lineMessage.getP().add(pointInfo);
        }

        return lineMessage;
    }

    /**
     * Returns null for fewer than two points. The head point alone sets the stroke's color and
     * width, with width equal to the head width times the view's rate, e.g. 18 × 1.5 = 27.
     */
    @Nullable
    public final LineStroke buildStroke(LineMessage lineMessage) {
        if (lineMessage == null || lineMessage.getP() == null || lineMessage.getP().size() < 2) {
            L.i("PalettePresenter", "not a complete line");
            return null;
        }
        LineMessage.PointInfo head = lineMessage.getP().get(0);

        String color = head.getC();
        //颜色 #RRGGBBAA 转为 #AARRGGBB
        if (head.getC().length() == 9) {
            color = head.getC().substring(1,7);
            color = String.format("#%s%s", head.getC().substring(7),color);
        }
        if (head.getC().length() == 2) {//消失笔不需要颜色
            color = "#00000000";
        }

        int linecolor = Color.parseColor("#2081bf");
        try {
            linecolor = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
            L.i("PalettePresenter", "parse color error, color:"+color+",msg:"+e.getMessage());
        }
        int width = (int)(head.getW() * paletteView.getLineWidthRate());
        LineStroke lineStroke = new LineStroke(width, linecolor, lineMessage.getCid());

        for (LineMessage.PointInfo info :lineMessage.getP()) {
            // Example: 500 in a 1280-pixel-wide view maps to (int)(500/1000f*1280) = 640.
            lineStroke.addPoint(new Point((int)(info.getX()/(float)BASE*paletteView.getWidth()), (int)(info.getY()/(float)BASE*paletteView.getHeight())));
        }

        return lineStroke;
    }

    public float getLineWidthRate() {
        return paletteView.getLineWidthRate();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The new rate is stored before the current front pen width is passed back to the view.
     */
    public void setLineWidthRate(float rate) {
        paletteView.setLineWidthRate(rate);
        paletteView.setFrontPenWidth(paletteView.getFrontPenWidth());
    }
}
