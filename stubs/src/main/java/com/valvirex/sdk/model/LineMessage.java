// Stand-in for the conferencing SDK's annotation line message (com.valvirex.sdk.model, not in the tree): the wire form of one drawn line.
package com.valvirex.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a shared annotation: its kind, ids and sequence number, and its points in relative
 * units (the first point carries the pen colour and width, the last one width 0).
 */
public class LineMessage {
    private int type;
    private String id;
    private String cid;
    private long seq;
    private List<PointInfo> p = new ArrayList<>();

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public long getSeq() {
        return seq;
    }

    public List<PointInfo> getP() {
        return p;
    }

    public static class PointInfo {
        private int x;
        private int y;
        private int w;
        private String c;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }
    }
}
