/*
 * Holds default display settings for a text item: the width to show it in, its font size, how many
 * characters to indent, and an x and y position. Fields are read and replaced through plain
 * getters and setters with no checks.
 */
package com.nj.wellsign.young.wellsignsdk.bean;

public class TextDefaultShowInfo {
    /**
     * 默认显示的宽度
     */
    private float widthSize;
    /**
     * 字体大小
     */
    private float fontSize;
    /**
     * 缩进的字数
     */
    private int indentSpaceNum;
    private float x;
    private float y;

    /**
     * All fields stay 0 until they are set.
     */
    public TextDefaultShowInfo() {
    }

    public TextDefaultShowInfo(float x,float y,float widthSize, float fontSize, int indentSpaceNum) {
        this.x = x;
        this.y = y;
        this.widthSize = widthSize;
        this.fontSize = fontSize;
        this.indentSpaceNum = indentSpaceNum;
    }
    /**
     * x and y are not set here and stay at 0.
     */
    public TextDefaultShowInfo(float widthSize, float fontSize, int indentSpaceNum) {
        this.widthSize = widthSize;
        this.fontSize = fontSize;
        this.indentSpaceNum = indentSpaceNum;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getIndentSpaceNum() {
        return indentSpaceNum;
    }

    public float getWidthSize() {
        return widthSize;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setIndentSpaceNum(int indentSpaceNum) {
        this.indentSpaceNum = indentSpaceNum;
    }

    public void setWidthSize(float widthSize) {
        this.widthSize = widthSize;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
