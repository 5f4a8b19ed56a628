/*
 * Mutable holder for where a signature image is inserted: its x and y, a fixed image height, and a
 * timestamp type, relative position and spacing. The two static fields give the position codes, 0
 * for below and 1 for right.
 */
package com.nj.wellsign.young.wellsignsdk.bean;

/**
 * 签名插入的位置类
 */
public class SignInsertPosition {
    /*
     * 时间戳在下方
     * */
    public static int TIME_STAMP_POSITION_BOTTOM = 0;
    /*
     * 时间戳在右侧
     * */
    public static int TIME_STAMP_POSITION_RIGHT = 1;


    /**
     * No unit or origin is fixed here, and x and y are kept exactly as passed in.
     */
    private float x;
    private float y;
    /*
    * 签名图片固定高度
    * */
    private float height;
    /*
     * 时间戳类型
     * */
    private int timestampType;
    /*
     * 时间戳相对位置
    * */
    private int timestampPosition;
    /*
     * 时间戳显示上下间隔值
    * */
    private float timestampMargin;

    /**
     * Values are stored as given with no checks, so timestampPosition may hold a code other than
     * the two constants.
     */
    public SignInsertPosition(float x, float y, float height, int timestampType, int timestampPosition, float timestampMargin) {
        this.x = x;
        this.y = y;
        this.height = height;
        this.timestampType = timestampType;
        this.timestampPosition = timestampPosition;
        this.timestampMargin = timestampMargin;
    }

    public float getHeight() {
        return height;
    }

    public float getTimestampMargin() {
        return timestampMargin;
    }

    public int getTimestampPosition() {
        return timestampPosition;
    }

    public int getTimestampType() {
        return timestampType;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setTimestampMargin(float timestampMargin) {
        this.timestampMargin = timestampMargin;
    }

    public void setTimestampPosition(int timestampPosition) {
        this.timestampPosition = timestampPosition;
    }

    public void setTimestampType(int timestampType) {
        this.timestampType = timestampType;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
