/*
 * One drawn line: pen width, color, an ordered point list and a cid, plus a completion flag and a
 * timestamp.
 */
package app.whiteboard;

import android.graphics.Point;

import com.valvirex.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class LineStroke {
    public int width;
    public int color;
    public List<Point> points;
    public boolean complete = false;
    public String cid;

    public long timestamp;

    public LineStroke(int width, int color, String cid) {
        this.width = width;
        this.color = color;
        this.cid = cid;
        points = new ArrayList<>();
    }

    public void addPoint(Point point) {
        points.add(point);
    }

    /**
     * Copies width, color, cid and the point list into a new list holding the same Point objects;
     * complete and timestamp revert to false and 0.
     */
    public LineStroke copy() {
        LineStroke stroke = new LineStroke(width, color, cid);
        stroke.points.addAll(points);
        return stroke;
    }

    public String toJson() {
        return JsonUtil.toJson(this);
    }
}
